/*
 * Forwards each favourite flag it receives to the model's updateFavouritesState.
 */
package tv.gardalix.androidtv.features.moviedetail

class FavouritesStateHandler(private val model: MovieFragmentViewModel) : (Boolean) -> Unit {
    override operator fun invoke(isFavourite: Boolean) {
        model.updateFavouritesState(isFavourite)
    }
}
