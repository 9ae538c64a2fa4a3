/*
 * Decides whether two VOD metadata values count as the same item; mixed kinds, such as a movie
 * against a series, always return false.
 */
package tv.gardalix.androidtv.features.moviedetail

object SameVodComparator : (lv.shortcut.model.VodMetadata, lv.shortcut.model.VodMetadata) -> Boolean {
    override fun invoke(old: lv.shortcut.model.VodMetadata, new: lv.shortcut.model.VodMetadata): Boolean {
        return when {
            old is lv.shortcut.model.MovieDetails && new is lv.shortcut.model.MovieDetails -> {
                old.id == new.id
            }
            old is lv.shortcut.model.SeriesDetails && new is lv.shortcut.model.SeriesDetails -> {
                // Series match by their opened episode, so the same series with a different
                // episode opened counts as different.
                old.openedEpisode.id == new.openedEpisode.id
            }
            else -> false
        }
    }
}
