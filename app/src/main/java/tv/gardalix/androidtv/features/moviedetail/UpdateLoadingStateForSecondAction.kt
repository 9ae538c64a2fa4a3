/*
 * Forwards a loading flag to the model's updateLoadingState, the same as the first-action variant.
 */
package tv.gardalix.androidtv.features.moviedetail

class UpdateLoadingStateForSecondAction(
    private val receiver: MovieFragmentViewModel,
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) = receiver.updateLoadingState(isLoading)
}
