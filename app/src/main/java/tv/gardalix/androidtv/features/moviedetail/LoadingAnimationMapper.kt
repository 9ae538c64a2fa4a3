/*
 * Maps a loading flag to the animation state: true gives Visible and false gives Gone.
 */
package tv.gardalix.androidtv.features.moviedetail

object LoadingAnimationMapper : (Boolean) -> MovieFragmentState.LoadingAnimation {
    override fun invoke(isLoading: Boolean): MovieFragmentState.LoadingAnimation {
        return if (isLoading) {
            MovieFragmentState.LoadingAnimation.Visible
        } else {
            MovieFragmentState.LoadingAnimation.Gone
        }
    }
}
