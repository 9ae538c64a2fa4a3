/*
 * Turns a clicked language action back into a language code and passes it to AppLanguageManager.
 */
package tv.gardalix.androidtv.features.settings

import android.content.Context

import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import lv.shortcut.di.qualifiers.ApplicationContext
import lv.shortcut.manager.applanguage.AppLanguageManager

import tv.gardalix.androidtv.R

class AppLanguageFragmentViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appLanguageManager: AppLanguageManager
) : ViewModel() {

    //region ui logic
    fun onGuidedActionClicked(action: GuidedAction) {
        val languageCodes = context.resources
            .getStringArray(R.array.preference_key_languages_values)

        // The action id is the array index assigned in AppLanguageFragment, so id 2 selects the
        // third code; an id outside the array would throw.
        appLanguageManager.setAppLanguage(languageCodes[action.id.toInt()])
    }
    //endregion
}
