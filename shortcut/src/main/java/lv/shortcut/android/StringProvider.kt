/*
 * Resolves string resources in the app language rather than the device's. getString builds a
 * context whose locale is the app language, and fromText resolves a Text through getString.
 */
package lv.shortcut.android

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import java.util.Locale
import javax.inject.Inject
import lv.shortcut.di.qualifiers.ApplicationContext
import lv.shortcut.manager.applanguage.AppLanguageManager

/**
 * The app's strings in the app language, for code that holds no Activity.
 */
class StringProvider @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appLanguageManager: AppLanguageManager,
) {

    fun getString(@StringRes id: Int, vararg args: Any): String {
        // The configuration is copied, so setting the locale leaves the application's own
        // resources untouched.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale(appLanguageManager.getAppLanguage()))
        // A new configuration context is created on every call.
        return context.createConfigurationContext(configuration).getString(id, *args)
    }

    fun fromText(text: Text): String = when (text) {
        is Text.Res -> getString(text.resId)
        is Text.ResArgs -> getString(text.resId, *text.args.toTypedArray())
    }
}
