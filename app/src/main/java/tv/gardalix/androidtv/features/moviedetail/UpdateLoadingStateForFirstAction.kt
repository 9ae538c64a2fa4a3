/*
 * Forwards a loading flag to the model's updateLoadingState; identical to the second-action
 * variant.
 */
package tv.gardalix.androidtv.features.moviedetail

class UpdateLoadingStateForFirstAction(
    private val receiver: MovieFragmentViewModel,
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) = receiver.updateLoadingState(isLoading)
}
