package lv.shortcut.data.cwt

import lv.shortcut.model.Vod

/** The positions (seconds) the player reached in this run, before the backend has them. */
interface CwtCacheRepository {

    operator fun get(vodId: Vod.Id): Int?

    operator fun set(vodId: Vod.Id, position: Int)
}
