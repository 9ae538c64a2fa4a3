/*
 * Forwards a favourite flag to the model's updateFavouritesState, as a reusable function object.
 */
package tv.gardalix.androidtv.features.moviedetail

class UpdateFavouritesStateReference(
    private val receiver: MovieFragmentViewModel,
) : (Boolean) -> Unit {
    override fun invoke(isFavourite: Boolean) = receiver.updateFavouritesState(isFavourite)
}
