/*
 * Holds positions in a concurrent map, so any thread may read or write; a later set for the same
 * id replaces the earlier position.
 */
package lv.shortcut.data.cwt

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import lv.shortcut.model.Vod

class CwtCacheRepositoryImpl @Inject constructor() : CwtCacheRepository {

    private val positions = ConcurrentHashMap<Vod.Id, Int>()

    override fun get(vodId: Vod.Id): Int? = positions[vodId]

    override fun set(vodId: Vod.Id, position: Int) {
        positions[vodId] = position
    }
}
