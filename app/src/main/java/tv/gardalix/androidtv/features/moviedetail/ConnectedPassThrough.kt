/*
 * Filter predicate that keeps a connectivity value only when it is true.
 */
package tv.gardalix.androidtv.features.moviedetail

object ConnectedPassThrough : (Boolean) -> Boolean {
    override fun invoke(isConnected: Boolean): Boolean = isConnected
}
