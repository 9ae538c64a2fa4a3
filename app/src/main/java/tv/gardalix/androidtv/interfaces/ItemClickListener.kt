/*
 * Callback that reports a click by item position; as a fun interface, it accepts a lambda.
 */
package tv.gardalix.androidtv.interfaces

fun interface ItemClickListener {
    fun onClick(position: Int)
}
