package lv.shortcut.extensions

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import java.util.Locale
import lv.shortcut.app.App

/**
 * The string in the app language (App.appLanguageCode), which may differ from the device's.
 */
fun Context.getStringWithAppLocale(@StringRes id: Int, vararg args: Any): String =
    withAppLocale().getString(id, *args)

fun getStringWithAppLocale(context: Context, @StringRes id: Int): String = context.getStringWithAppLocale(id)

/** The styled text in the app language. */
fun Context.getTextWithAppLocale(@StringRes id: Int): CharSequence = withAppLocale().getText(id)

private fun Context.withAppLocale(): Context {
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(Locale(App.appLanguageCode.value ?: Locale.getDefault().language))
    return createConfigurationContext(configuration)
}
