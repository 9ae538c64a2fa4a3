package lv.shortcut.data.time

/**
 * The clock and the calendar, in epoch milliseconds and the device's time zone.
 */
interface Time {

    fun now(): Long

    /** The first millisecond of the day the moment falls on. */
    fun getDayStart(millis: Long): Long

    /** The last millisecond of the day the moment falls on. */
    fun getDayEnd(millis: Long): Long

    fun plusDays(millis: Long, days: Int): Long

    fun minusDays(millis: Long, days: Int): Long

    /** The moment in a SimpleDateFormat pattern, in the app language. */
    fun formatDate(millis: Long, pattern: String): String
}
