/*
 * Callback that calls the model's unaryPlus with the RECOMMENDATIONS action.
 */
package tv.gardalix.androidtv.features.moviedetail

class UnaryPlusRecommendationsAction(
    private val model: MovieFragmentViewModel,
) : () -> Unit {
    override fun invoke() {
        model.unaryPlus(Actions.RECOMMENDATIONS)
    }
}
