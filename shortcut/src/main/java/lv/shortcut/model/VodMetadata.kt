package lv.shortcut.model

/** The details of a film or an episode, or of a series. */
sealed interface VodMetadata {
    val vodId: Vod.Id

    /** In seconds. */
    val duration: Int
}
