package tv.gardalix.androidtv.features.moviedetail

/**
 * Forwards the purchase in-progress state to the viewmodel's in-progress dialog.
 */
class PurchasePromptHandler(private val viewModel: MovieFragmentViewModel) : (Boolean) -> Unit {
    /**
     * Forwards each flag as received, with no filtering of repeated values.
     */
    override fun invoke(inProgress: Boolean) = viewModel.showInProgressDialog(inProgress)
}
