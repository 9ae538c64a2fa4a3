/*
 * Wraps one private SharedPreferences file with typed reads and writes; each write goes through
 * the KTX edit block, which applies asynchronously by default.
 */
package lv.shortcut.manager

import android.content.Context
import androidx.core.content.edit
import javax.inject.Inject
import lv.shortcut.di.qualifiers.ApplicationContext

/**
 * The app's key-value store on the device (one SharedPreferences file).
 */
class SharedPreferencesManager @Inject constructor(@ApplicationContext context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Null when the key is absent.
     */
    fun getString(key: String): String? = preferences.getString(key, null)

    /**
     * A null value removes the key, as SharedPreferences.Editor.putString does.
     */
    fun putString(key: String, value: String?) = preferences.edit { putString(key, value) }

    /**
     * The default is returned only when the key is absent.
     */
    fun getBoolean(key: String, default: Boolean = false): Boolean = preferences.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = preferences.edit { putBoolean(key, value) }

    fun remove(key: String) = preferences.edit { remove(key) }

    private companion object {
        const val PREFERENCES_NAME = "shortcut_preferences"
    }
}
