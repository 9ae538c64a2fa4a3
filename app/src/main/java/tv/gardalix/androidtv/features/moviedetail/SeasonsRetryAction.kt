package tv.gardalix.androidtv.features.moviedetail

class SeasonsRetryAction(
    private val model: MovieFragmentViewModel,
) : () -> Unit {
    /**
     * Runs the row handlers again, so the seasons and episodes are fetched anew.
     */
    override fun invoke() {
        model.observeVodActions()
    }
}
