/*
 * Logs one screen's playback session through Timber under a fixed tag. `start` subscribes on the
 * main scheduler to MediaManager's media stream. Each new media closes the entry for the previous
 * one with the seconds since its start, then logs a start line with the current profile id, login
 * state and app language. `release` logs the end of whatever is current and drops the
 * subscription, so a later `start` is needed before new media are logged again.
 */
package plus.tet.player

import android.content.Context
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import lv.shortcut.app.App
import lv.shortcut.data.configuration.ConfigurationRepository
import lv.shortcut.data.profile.ProfileRepository
import lv.shortcut.data.time.Time
import lv.shortcut.data.user.UserRepository
import lv.shortcut.di.qualifiers.ApplicationContext
import lv.shortcut.manager.applanguage.AppLanguageManager
import lv.shortcut.rx.SchedulerProvider
import plus.tet.player.di.PlaybackScope
import plus.tet.player.model.Media
import timber.log.Timber

/**
 * The playback session of one screen: each media watched, for how long, by which profile in which
 * language, and the track choices. Logged only; nothing leaves the device.
 */
@PlaybackScope
class PlaybackAnalytics @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userRepository: UserRepository,
    private val profileRepository: ProfileRepository,
    private val schedulers: SchedulerProvider,
    private val configurationRepository: ConfigurationRepository,
    private val mediaManager: MediaManager,
    private val appLanguageManager: AppLanguageManager,
    private val time: Time,
    private val app: App,
) {
    /**
     * Holds the media subscription; clear() in release leaves it usable for another start().
     */
    private val disposables = CompositeDisposable()
    /**
     * The media whose start line was logged last; null before the first media and after release.
     */
    private var current: Media? = null
    /**
     * Set from time.now() when each media starts; logEnd uses it to work out the duration.
     */
    private var startedAt = 0L

    /**
     * Calling this twice adds a second subscription, so each media would then be logged twice.
     */
    fun start() {
        mediaManager.media.observeOn(schedulers.main)
            .subscribeBy(onNext = ::onMedia)
            .addTo(disposables)
    }

    /**
     * Only logs the choice; nothing here stores it.
     */
    fun onTrackChosen(type: String, language: String) {
        Timber.tag(TAG).i("track %s %s", type, language)
    }

    fun release() {
        // Logging the end before clearing `current` means a second release logs nothing more.
        current?.let(::logEnd)
        current = null
        disposables.clear()
    }

    /**
     * If a media arrives while another is current, the earlier one is closed first, so durations
     * never overlap.
     */
    private fun onMedia(media: Media) {
        current?.let(::logEnd)
        current = media
        startedAt = time.now()
        Timber.tag(TAG).i(
            "start %s profile=%s logged-in=%s language=%s",
            media, profileRepository.getCurrentProfileId(), userRepository.isLoggedIn(), appLanguageManager.getAppLanguage(),
        )
    }

    private fun logEnd(media: Media) {
        // Integer division truncates: startedAt 1,000,000 and now 1,045,900 give 45,900 / 1000 =
        // 45 s.
        Timber.tag(TAG).i("end %s after %d s", media, (time.now() - startedAt) / 1000)
    }

    private companion object {
        const val TAG = "PlaybackAnalytics"
    }
}
