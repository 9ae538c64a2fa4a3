package lv.shortcut.data.epgs

/** Which days' events were fetched in which language, and whether that is recent enough. */
interface EventSyncDataSource {

    fun isSynced(dayStart: Long, language: String): Boolean

    fun setSynced(dayStart: Long, language: String)

    /** Every day is to be fetched again. */
    fun clear()
}
