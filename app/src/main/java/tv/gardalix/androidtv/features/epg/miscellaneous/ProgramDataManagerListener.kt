/*
 * ProgramDataManager calls showErrorDialog when an event request fails.
 */
package tv.gardalix.androidtv.features.epg.miscellaneous

interface ProgramDataManagerListener {

    fun showErrorDialog()

    fun showProgram()

}
