package lv.shortcut.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Times as the app shows them, and rounding of times to a step.
 */
object DateUtil {

    /** "21:05" */
    @JvmStatic
    fun toDefaultTimeFormat(millis: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(millis))

    /** "24.12 21:05" */
    @JvmStatic
    fun toDefaultDateTimeFormat(millis: Long): String =
        SimpleDateFormat("dd.MM HH:mm", Locale.getDefault()).format(Date(millis))

    /** The last multiple of unit at or before time. */
    @JvmStatic
    fun floorTime(time: Long, unit: Long): Long = time - time % unit

    /** The first multiple of unit after time, so a timer posted at it always waits. */
    @JvmStatic
    fun ceilTime(time: Long, unit: Long): Long = floorTime(time, unit) + unit
}
