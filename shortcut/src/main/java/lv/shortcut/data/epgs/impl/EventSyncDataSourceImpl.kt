/*
 * Records, per language and day start, when that day's events were fetched. isSynced turns true
 * only after setSynced, and it stays true until an hour has passed on the injected clock; clear
 * makes every day unsynced again.
 */
package lv.shortcut.data.epgs.impl

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lv.shortcut.data.epgs.EventSyncDataSource
import lv.shortcut.data.time.Time

/** A day's events stay synced for an hour after they were fetched. */
class EventSyncDataSourceImpl @Inject constructor(
    private val time: Time,
) : EventSyncDataSource {

    private val syncedAt = ConcurrentHashMap<String, Long>()

    /**
     * A key that was never set gives false, and a mark exactly SYNC_MILLIS old already counts as
     * stale.
     */
    override fun isSynced(dayStart: Long, language: String): Boolean =
        syncedAt["$language/$dayStart"]?.let { time.now() - it < SYNC_MILLIS } ?: false

    override fun setSynced(dayStart: Long, language: String) {
        syncedAt["$language/$dayStart"] = time.now()
    }

    override fun clear() = syncedAt.clear()

    private companion object {
        val SYNC_MILLIS = TimeUnit.HOURS.toMillis(1)
    }
}
