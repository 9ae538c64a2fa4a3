/*
 * Implements the clock and calendar with java.util.Calendar in the device's default time zone. Day
 * bounds and day shifts share one calendar helper, and dates are formatted in the app language.
 */
package lv.shortcut.data.time

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import lv.shortcut.android.StringProvider
import lv.shortcut.manager.applanguage.AppLanguageManager

class TimeImpl @Inject constructor(
    private val appLanguageManager: AppLanguageManager,
    @Suppress("UNUSED_PARAMETER") stringProvider: StringProvider,
) : Time {

    override fun now(): Long = System.currentTimeMillis()

    /**
     * Zeroes the time-of-day fields, so any moment of a day gives the same start.
     */
    override fun getDayStart(millis: Long): Long = calendar(millis).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * The next day's start minus 1 ms, so a 23-hour daylight-saving day still ends at
     * 23:59:59.999.
     */
    override fun getDayEnd(millis: Long): Long = plusDays(getDayStart(millis), 1) - 1

    // Calendar arithmetic, so a day across a daylight-saving change keeps its length in hours
    // on the wall clock rather than 24 h of milliseconds.
    override fun plusDays(millis: Long, days: Int): Long =
        calendar(millis).apply { add(Calendar.DAY_OF_YEAR, days) }.timeInMillis

    override fun minusDays(millis: Long, days: Int): Long = plusDays(millis, -days)

    /**
     * Builds a new formatter on each call, with the Locale made from the app language code.
     */
    override fun formatDate(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale(appLanguageManager.getAppLanguage())).format(Date(millis))

    private fun calendar(millis: Long): Calendar = Calendar.getInstance().apply { timeInMillis = millis }
}
