package lv.shortcut.manager.applanguage

import io.reactivex.Observable

/**
 * The language the app's own texts and the backend's answers are in (an ISO 639-1 code).
 */
interface AppLanguageManager {

    fun getAppLanguage(): String

    /** The current language, then each change. */
    fun observeAppLanguage(): Observable<String>

    fun setAppLanguage(languageCode: String)

    /** False until the user has picked a language once. */
    fun isAppLanguageSelected(): Boolean
}
