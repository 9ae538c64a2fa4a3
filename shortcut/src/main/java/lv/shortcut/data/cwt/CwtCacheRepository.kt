package lv.shortcut.data.cwt

import lv.shortcut.model.Vod

/** The positions saved in this run, in seconds, for screens that show them at once. */
interface CwtCacheRepository {
    operator fun get(vodId: Vod.Id): Int?
    operator fun set(vodId: Vod.Id, positionSeconds: Int)
}
