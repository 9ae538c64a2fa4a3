package lv.shortcut.model

/** A film's or a series' details as the details screen shows them; duration in seconds. */
sealed class VodMetadata : Vod() {
    abstract val vodId: Vod.Id
    abstract val duration: Int
}
