package lv.shortcut.data.profile

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import lv.shortcut.model.Avatar
import lv.shortcut.model.LocalLanguage
import lv.shortcut.model.Profile
import lv.shortcut.util.Optional

/**
 * The signed-in user's profiles and the one the session is on (the current, or active, profile).
 */
interface ProfileRepository {

    /** The profiles, from the device unless invalidateCache or none are known there. */
    fun getProfiles(invalidateCache: Boolean = false): Single<List<Profile>>

    /** The profiles once known, then each change. */
    fun getProfilesObservable(): Observable<List<Profile>>

    fun getProfileCount(): Single<Int>

    /** The profile once known, then each change. */
    fun observeProfile(profileId: String): Observable<Profile>

    fun getActiveProfileObservable(): Observable<Profile>

    fun getCurrentProfileId(): String?

    fun observeCurrentProfileId(): Observable<String>

    /** The current profile's id, none for a guest, then each change. */
    fun observeOptionalCurrentProfileId(): Observable<Optional<String>>

    fun switchProfile(profileId: String): Completable

    fun createProfile(title: String, avatarId: String?): Single<Profile>

    /** Language lists left null keep the profile's. */
    fun editProfile(
        id: String,
        title: String,
        avatarId: String?,
        selectedAudios: List<String>? = null,
        selectedSubtitles: List<String>? = null,
    ): Single<Profile>

    fun deleteProfile(profileId: String): Completable

    fun getAvatars(): Single<List<Avatar>>

    /** The current profile's audio languages, most preferred first. */
    fun getCurrentProfileAudioLanguages(): Single<List<LocalLanguage>>

    /** The current profile's subtitle languages, most preferred first. */
    fun getCurrentProfileSubtitleLanguages(): Single<List<LocalLanguage>>
}
