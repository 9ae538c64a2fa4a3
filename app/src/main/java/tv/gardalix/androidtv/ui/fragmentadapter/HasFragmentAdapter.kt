/*
 * Lets a fragment expose a header-visibility flag and react when it changes.
 */
package tv.gardalix.androidtv.ui.fragmentadapter

interface HasFragmentAdapter {
    var headersShown: Boolean
    fun onHeaderVisibilityChange()
}
