/*
 * Discards the Boolean input and returns the action it was built with.
 */
package tv.gardalix.androidtv.features.moviedetail

class ActionMapper(
    private val action: Actions,
) : (Boolean) -> Actions {
    override fun invoke(it: Boolean): Actions = action
}
