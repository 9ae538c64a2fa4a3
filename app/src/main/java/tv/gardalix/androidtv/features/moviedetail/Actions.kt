/*
 * Enumerates detail-screen actions, each with a fixed Long id.
 */
package tv.gardalix.androidtv.features.moviedetail

enum class Actions (val id: Long) {
    PLAY(0),
    PURCHASE(1),
    PLAY_TRAILER(2),
    RECOMMENDATIONS(3),
    EPISODES(4),
    FAVOURITES(5),
    RATE(6);
}
