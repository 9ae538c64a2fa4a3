/*
 * Fetches the settings, takes their audio or subtitle code list, and pairs each code with a
 * display name. Names come from the local holder for the current app language. Otherwise they are
 * loaded from the bundled source on the io scheduler and saved under that language, so switching
 * language triggers a new load. Settings are fetched on every call.
 */
package lv.shortcut.data.languages.impl

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.app.AppScope
import lv.shortcut.connectivityNotifier.ConnectivityNotifier
import lv.shortcut.data.languages.LanguageDataSource
import lv.shortcut.data.languages.LanguageLocalDataSource
import lv.shortcut.data.languages.LanguageRepository
import lv.shortcut.data.settings.SettingsRepository
import lv.shortcut.data.time.Time
import lv.shortcut.manager.SharedPreferencesManager
import lv.shortcut.manager.applanguage.AppLanguageManager
import lv.shortcut.model.LocalLanguage
import lv.shortcut.rx.SchedulerProvider

/**
 * The stream languages the backend's settings list, in their order, named in the app language; a
 * code with no known name keeps the code as its name.
 */
@AppScope
class LanguageRepositoryImpl @Inject constructor(
    @Suppress("UNUSED_PARAMETER") preferences: SharedPreferencesManager,
    private val appLanguageManager: AppLanguageManager,
    @Suppress("UNUSED_PARAMETER") time: Time,
    private val localDataSource: LanguageLocalDataSource,
    private val remoteDataSource: LanguageDataSource,
    private val settingsRepository: SettingsRepository,
    @Suppress("UNUSED_PARAMETER") connectivityNotifier: ConnectivityNotifier,
    private val schedulers: SchedulerProvider,
) : LanguageRepository {

    override fun getAudioLanguages(): Single<List<LocalLanguage>> =
        settingsRepository.getSettings().flatMap { named(it.audioLanguages) }

    override fun getSubtitleLanguages(): Single<List<LocalLanguage>> =
        settingsRepository.getSettings().flatMap { named(it.subtitleLanguages) }

    /**
     * The order and duplicates of codes are kept. For example, codes en and xx with only en known
     * give LocalLanguage(English, en) and LocalLanguage(xx, xx).
     */
    private fun named(codes: List<String>): Single<List<LocalLanguage>> =
        languageNames().map { names -> codes.map { LocalLanguage(names[it] ?: it, it) } }

    /**
     * defer reads the app language at subscription, so a name map saved for an older language is
     * never used. Two overlapping first calls may both load and save.
     */
    private fun languageNames(): Single<Map<String, String>> = Single.defer {
        val appLanguage = appLanguageManager.getAppLanguage()
        localDataSource.getLanguageNames(appLanguage)?.let { Single.just(it) }
            ?: remoteDataSource.getLanguageNames()
                .subscribeOn(schedulers.io)
                .doOnSuccess { localDataSource.saveLanguageNames(appLanguage, it) }
    }
}
