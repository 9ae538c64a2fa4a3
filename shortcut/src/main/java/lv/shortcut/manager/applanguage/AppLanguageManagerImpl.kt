/*
 * Keeps the language in a BehaviorSubject seeded from the stored pick, else the device locale's
 * language, so direct reads and observers see the same value.
 */
package lv.shortcut.manager.applanguage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale
import javax.inject.Inject
import lv.shortcut.manager.SharedPreferencesManager

/**
 * The app language the user picked, kept on the device; the device's language until they pick one.
 */
class AppLanguageManagerImpl @Inject constructor(
    private val preferences: SharedPreferencesManager,
) : AppLanguageManager {

    /**
     * Seeding at construction gives each new subscriber the current language at once, and the
     * non-null seed keeps value!! from failing.
     */
    private val language = BehaviorSubject.createDefault(preferences.getString(KEY) ?: Locale.getDefault().language)

    override fun getAppLanguage(): String = language.value!!

    /**
     * Setting the same code twice, e.g. "lv" then "lv", emits only once.
     */
    override fun observeAppLanguage(): Observable<String> = language.distinctUntilChanged()

    override fun setAppLanguage(languageCode: String) {
        // Stored before emitting, so an observer that calls isAppLanguageSelected already sees
        // true.
        preferences.putString(KEY, languageCode)
        language.onNext(languageCode)
    }

    override fun isAppLanguageSelected(): Boolean = preferences.getString(KEY) != null

    private companion object {
        const val KEY = "app_language"
    }
}
