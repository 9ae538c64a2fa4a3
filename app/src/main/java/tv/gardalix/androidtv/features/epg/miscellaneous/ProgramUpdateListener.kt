/*
 * Callback with no arguments, meant to signal that a program was updated.
 */
package tv.gardalix.androidtv.features.epg.miscellaneous

interface ProgramUpdateListener {
    fun onProgramUpdated()
}
