/*
 * Handles a VodMetadata change reported by the player, given the id of the VOD that was opened. It
 * either refreshes the watch state from cache or reloads the VOD through MovieFragmentViewModel.
 */
package tv.gardalix.androidtv.features.moviedetail

import lv.shortcut.features.vod.model.VodInput
import lv.shortcut.model.MovieDetails
import lv.shortcut.model.SeriesDetails
import lv.shortcut.model.Vod
import lv.shortcut.model.VodMetadata

private class PlayerMovieChangedHandler(
    private val openedVodId: Vod.Id,
    private val viewModel: MovieFragmentViewModel
) : (VodMetadata) -> Unit {
    override fun invoke(metadata: VodMetadata) {
        val isCurrentTvod = when (metadata) {
            is MovieDetails -> Vod.Rights.TVOD in metadata.rights
            is SeriesDetails -> false
        }
        val endTime = when (metadata) {
            is MovieDetails -> metadata.content?.end
            is SeriesDetails -> metadata.openedEpisode.content?.end
        }
        // The cache update applies only when the same VOD is still shown, it lacks the TVOD right
        // and an end time is known. A series never counts as TVOD, so anything else triggers a
        // reload.
        if (metadata.vodId == openedVodId && !isCurrentTvod && endTime != null) {
            viewModel.updateWatchStateFromCache(openedVodId, endTime)
        } else {
            val vodInput = when (metadata) {
                is SeriesDetails -> VodInput.Series(
                    metadata.id,
                    openedVodId
                )
                is MovieDetails -> VodInput.Unknown(openedVodId)
            }
            viewModel.loadVod(vodInput, true)
        }
    }
}
