/*
 * Gives the player language codes in preference order, and display names for codes, each as a
 * Single that falls back instead of failing. A signed-in user's order comes from the current
 * profile, fetched on the io scheduler once a connection is there. A guest, or a failed fetch,
 * gets the fixed list the caller passes. Name lookups map each language found to its title and
 * fall back to an empty map.
 */
package plus.tet.player

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.app.AppScope
import lv.shortcut.connectivityNotifier.ConnectivityNotifier
import lv.shortcut.data.languages.usecase.GetAudioLanguagesQuery
import lv.shortcut.data.languages.usecase.GetSubtitleLanguagesQuery
import lv.shortcut.data.profile.ProfileRepository
import lv.shortcut.data.user.UserRepository
import lv.shortcut.manager.applanguage.AppLanguageManager
import lv.shortcut.model.LocalLanguage
import lv.shortcut.rx.SchedulerProvider

/**
 * Which audio and subtitle languages the player prefers: the profile's order when signed in, else
 * the app language (audio only), and what the languages are called.
 */
@AppScope
class PlayerLanguageManager @Inject constructor(
    private val appLanguageManager: AppLanguageManager,
    private val userRepository: UserRepository,
    private val profileRepository: ProfileRepository,
    private val getAudioLanguagesQuery: GetAudioLanguagesQuery,
    private val getSubtitleLanguagesQuery: GetSubtitleLanguagesQuery,
    private val schedulers: SchedulerProvider,
    private val connectivityNotifier: ConnectivityNotifier,
) {
    /**
     * The guest list is the app language alone, read when this is called. It also replaces the
     * profile's list when fetching that fails.
     */
    fun getPreferredAudioLanguages(): Single<List<String>> =
        preferred({ profileRepository.getCurrentProfileAudioLanguages() }, listOf(appLanguageManager.getAppLanguage()))

    /**
     * A guest, or a failed fetch, prefers no subtitle language, so the list is then empty.
     */
    fun getPreferredSubtitleLanguages(): Single<List<String>> =
        preferred({ profileRepository.getCurrentProfileSubtitleLanguages() }, emptyList())

    /** The names of the languages of these codes that are known. */
    fun getAudioLanguageNames(codes: List<String>): Single<Map<String, String>> = names(getAudioLanguagesQuery(codes))

    fun getSubtitleLanguageNames(codes: List<String>): Single<Map<String, String>> = names(getSubtitleLanguagesQuery(codes))

    /**
     * Login is checked when the Single is built, not when it is subscribed. A Single kept and
     * subscribed after signing in or out still follows the earlier state.
     */
    private fun preferred(profileLanguages: () -> Single<List<LocalLanguage>>, guest: List<String>): Single<List<String>> =
        if (userRepository.isLoggedIn()) {
            // Single.defer holds the profile call until awaitConnection completes. Each language's
            // titleShort becomes a code in the profile's order, e.g. profile [lv, en] gives ["lv",
            // "en"].
            connectivityNotifier.awaitConnection()
                .andThen(Single.defer { profileLanguages() })
                .map { languages -> languages.map { it.titleShort } }
                .subscribeOn(schedulers.io)
                .onErrorReturnItem(guest)
        } else {
            Single.just(guest)
        }

    /**
     * associate keeps the last title for a repeated titleShort. On error the map is empty, so
     * callers must cope with codes that have no name.
     */
    private fun names(languages: Single<List<LocalLanguage>>): Single<Map<String, String>> =
        languages.map { list -> list.associate { it.titleShort to it.title } }
            .subscribeOn(schedulers.io)
            .onErrorReturnItem(emptyMap())
}
