package tv.gardalix.androidtv.features.moviedetail

class FavouritesUpdateHandler(private val model: MovieFragmentViewModel) : (Boolean) -> Unit {
    /**
     * Forwards the favourite flag a favourites update ends with to the view model.
     */
    override operator fun invoke(isFavourite: Boolean) {
        model.updateFavouritesState(isFavourite)
    }
}
