/*
 * Each call sets a one-shot Timber tag and then logs at one level; @JvmStatic lets Java call these
 * without INSTANCE.
 */
package lv.shortcut.log

import timber.log.Timber

/**
 * Tagged logging for Java callers, through Timber.
 */
object Logger {

    @JvmStatic
    fun v(tag: String, msg: String) = Timber.tag(tag).v(msg)

    @JvmStatic
    fun d(tag: String, msg: String) = Timber.tag(tag).d(msg)

    @JvmStatic
    @JvmOverloads
    fun w(tag: String, msg: String, t: Throwable? = null) = Timber.tag(tag).w(t, msg)
}
