/*
 * Passes the first-start language picker's reads and writes straight to AppLanguageManager and
 * holds no state of its own.
 */
package lv.shortcut.features.firstapplanguage

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import lv.shortcut.manager.applanguage.AppLanguageManager

class FirstAppLanguageSelectionViewModel @Inject constructor(
    private val appLanguageManager: AppLanguageManager,
) : ViewModel() {

    /** The language to focus first: the current one. */
    val currentLanguage: String
        get() = appLanguageManager.getAppLanguage()

    /**
     * Stores the picked code as the app language; the activity finishes right after calling this.
     */
    fun onLanguageSelected(languageCode: String) = appLanguageManager.setAppLanguage(languageCode)
}
