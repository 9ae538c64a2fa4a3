package lv.shortcut.data.cwt

import lv.shortcut.model.Vod

/** The positions (seconds) the player reached in this run, before the backend has them. */
interface CwtCacheRepository {

    operator fun get(vodId: Vod.Id): Int?

    operator fun set(vodId: Vod.Id, position: Int)
/** The positions saved in this run, in seconds, for screens that show them at once. */
interface CwtCacheRepository {
    operator fun get(vodId: Vod.Id): Int?
    operator fun set(vodId: Vod.Id, positionSeconds: Int)
}
