/*
 * Subclasses the shared language selection activity and turns on its initial-focus setting during
 * construction, before any lifecycle callback runs.
 */
package tv.gardalix.androidtv.features.firstapplanguage

import lv.shortcut.features.firstapplanguage.FirstAppLanguageSelectionActivity

class TVFirstAppLanguageSelectionActivity : FirstAppLanguageSelectionActivity() {
    init {
        setSetInitialFocus(true)
    }
}
