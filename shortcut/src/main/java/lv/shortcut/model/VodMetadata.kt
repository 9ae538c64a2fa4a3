package lv.shortcut.model

/** The details of a film or series shown on its details screen. */
interface VodMetadata {
    val vodId: Vod.Id
/** A film's or a series' details as the details screen shows them; duration in seconds. */
sealed class VodMetadata : Vod() {
    abstract val vodId: Vod.Id
    abstract val duration: Int
/** The details of a film or an episode, or of a series. */
sealed interface VodMetadata {
    val vodId: Vod.Id

    /** In seconds. */
    val duration: Int
}
