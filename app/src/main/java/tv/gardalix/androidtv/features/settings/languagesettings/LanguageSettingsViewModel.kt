/*
 * Supplies a language settings screen with the current profile's audio and subtitle languages and
 * the selectable language lists. Each read is a Single that does its work on the IO scheduler and
 * delivers on the Android main thread, and the caller subscribes to it. Only saveProfile
 * subscribes here: it reads the active profile once and writes the reordered languages back for
 * the given type. That save subscription is kept in a shared CompositeDisposable, which is cleared
 * with the ViewModel.
 */
package tv.gardalix.androidtv.features.settings.languagesettings

import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import lv.shortcut.data.languages.usecase.GetSelectableAudioLanguagesQuery
import lv.shortcut.data.languages.usecase.GetSelectableSubtitleLanguagesQuery
import lv.shortcut.data.profile.ProfileRepository
import lv.shortcut.interfaces.ReorderableSettingsItem
import lv.shortcut.model.LocalLanguage
import timber.log.Timber

class LanguageSettingsViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val getSelectableAudioLanguagesQuery: GetSelectableAudioLanguagesQuery,
    private val getSelectableSubtitleLanguagesQuery: GetSelectableSubtitleLanguagesQuery
) : ViewModel() {

    /**
     * Tracks only save subscriptions; the Singles returned by the getters are disposed by whoever
     * subscribes to them.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposing here stops a save that is still in flight from reaching its log callbacks.
        disposables.clear()
    }

    fun getProfileAudioLanguages(): Single<List<LocalLanguage>> {
        return profileRepository.getCurrentProfileAudioLanguages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getProfileSubtitleLanguages(): Single<List<LocalLanguage>> {
        return profileRepository.getCurrentProfileSubtitleLanguages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSettingsAudioLanguages(): Single<List<LocalLanguage>> {
        return getSelectableAudioLanguagesQuery.asStreamLanguages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getSettingsSubtitleLanguages(): Single<List<LocalLanguage>> {
        return getSelectableSubtitleLanguagesQuery.asStreamSubtitles()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Every item must be a LocalLanguage. Any other ReorderableSettingsItem fails the cast inside
     * flatMap, and RxJava routes that failure to onError.
     */
    fun saveProfile(
        items: List<ReorderableSettingsItem>,
        type: LanguageSettingsFragment.Type?
    ) {
        // firstOrError takes one snapshot of the active profile; if the stream completes without a
        // value, the save ends in onError.
        profileRepository.getActiveProfileObservable()
            .firstOrError()
            .flatMap {
                if (type == LanguageSettingsFragment.Type.AUDIOS) {
                    // The list keeps the order of items, so items ordered [A, B] store A's
                    // titleShort first.
                    profileRepository.editProfile(
                        id = it.id,
                        title = it.title,
                        avatarId = it.avatar?.id,
                        selectedAudios = items.map { item -> (item as LocalLanguage).titleShort }
                    )

                } else if (type == LanguageSettingsFragment.Type.SUBTITLES) {
                    profileRepository.editProfile(
                        id = it.id,
                        title = it.title,
                        avatarId = it.avatar?.id,
                        selectedSubtitles = items.map { item -> (item as LocalLanguage).titleShort }
                    )

                } else {
                    // A null or unmatched type writes nothing but still logs "Profile saved".
                    Single.just(it)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.w(it, "Error saving profile data")
                },
                onSuccess = {
                    Timber.d("Profile saved")
                }
            ).addTo(disposables)
    }
}
