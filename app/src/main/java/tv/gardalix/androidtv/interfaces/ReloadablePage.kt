/*
 * Contract for a page that can reload its own content when asked.
 */
package tv.gardalix.androidtv.interfaces

interface ReloadablePage {
    fun reloadPage()
}
