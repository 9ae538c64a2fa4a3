package lv.shortcut.util

/**
 * A value or none, for RxJava 2 streams, which can't carry null.
 */
data class Optional<out T : Any>(private val value: T?) {

    fun getOrNull(): T? = value

    companion object {
        fun <T : Any> of(value: T): Optional<T> = Optional(value)

        fun <T : Any> empty(): Optional<T> = Optional(null)
    }
}
