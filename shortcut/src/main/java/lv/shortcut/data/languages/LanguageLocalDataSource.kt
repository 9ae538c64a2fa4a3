package lv.shortcut.data.languages

/** The languages' names once read, by the app language they are in. */
interface LanguageLocalDataSource {

    fun getLanguageNames(appLanguage: String): Map<String, String>?

    fun saveLanguageNames(appLanguage: String, names: Map<String, String>)
}
