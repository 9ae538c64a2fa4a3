package lv.shortcut.data.vod

/** The VOD library. */
interface VodRepository
