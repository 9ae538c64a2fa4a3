package lv.shortcut.model

/** The details of a film or series shown on its details screen. */
interface VodMetadata {
    val vodId: Vod.Id
}
