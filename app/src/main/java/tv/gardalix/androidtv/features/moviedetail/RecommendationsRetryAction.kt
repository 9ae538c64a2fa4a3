package tv.gardalix.androidtv.features.moviedetail

class RecommendationsRetryAction(
    private val model: MovieFragmentViewModel,
) : () -> Unit {
    /**
     * Runs the row handlers again, so the recommendations are fetched anew.
     */
    override fun invoke() {
        model.observeVodActions()
    }
}
