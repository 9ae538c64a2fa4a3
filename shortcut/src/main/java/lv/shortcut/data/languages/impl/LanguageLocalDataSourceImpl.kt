/*
 * A concurrent in-memory map from app language to its name map. Nothing outlives the process, and
 * saving again for a language replaces the earlier map.
 */
package lv.shortcut.data.languages.impl

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import lv.shortcut.data.languages.LanguageLocalDataSource

class LanguageLocalDataSourceImpl @Inject constructor() : LanguageLocalDataSource {

    private val names = ConcurrentHashMap<String, Map<String, String>>()

    override fun getLanguageNames(appLanguage: String): Map<String, String>? = names[appLanguage]

    override fun saveLanguageNames(appLanguage: String, names: Map<String, String>) {
        this.names[appLanguage] = names
    }
}
