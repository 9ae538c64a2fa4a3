/*
 * Reads and parses the raw JSON resource each time the Single is subscribed, on the subscribing
 * thread, with no caching here. It keeps one name per language code: the app-language entry, else
 * the English one. Codes with neither are dropped.
 */
package lv.shortcut.data.languages.impl

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.R
import lv.shortcut.data.languages.LanguageDataSource
import lv.shortcut.di.qualifiers.ApplicationContext
import lv.shortcut.manager.applanguage.AppLanguageManager

/**
 * The languages' names from res/raw/languages.json (for each code, its name in each app language),
 * in the app language; where that name is missing, in English.
 */
class LanguageDataSourceImpl @Inject constructor(
    private val appLanguageManager: AppLanguageManager,
    @ApplicationContext private val context: Context,
    private val gson: Gson,
) : LanguageDataSource {

    override fun getLanguageNames(): Single<Map<String, String>> = Single.fromCallable {
        val appLanguage = appLanguageManager.getAppLanguage()
        val type = object : TypeToken<Map<String, Map<String, String>>>() {}.type
        val names: Map<String, Map<String, String>> =
            context.resources.openRawResource(R.raw.languages).reader().use { gson.fromJson(it, type) }
        // For example, with app language fr, an entry de with only an en name gives de to that
        // English name, and an entry with neither fr nor en is left out.
        names.mapNotNull { (code, byLanguage) ->
            (byLanguage[appLanguage] ?: byLanguage[FALLBACK_LANGUAGE])?.let { code to it }
        }.toMap()
    }

    private companion object {
        const val FALLBACK_LANGUAGE = "en"
    }
}
