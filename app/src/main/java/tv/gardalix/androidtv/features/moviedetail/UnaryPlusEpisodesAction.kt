/*
 * Callback that calls the model's unaryPlus with the EPISODES action.
 */
package tv.gardalix.androidtv.features.moviedetail

class UnaryPlusEpisodesAction(
    private val model: MovieFragmentViewModel,
) : () -> Unit {
    override fun invoke() {
        model.unaryPlus(Actions.EPISODES)
    }
}
