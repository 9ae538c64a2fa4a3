/*
 * Profiles are kept per user by the local source. Reads go through getProfiles, which returns that
 * list or fetches and saves a fresh one. Observers follow the token stream and switch to that
 * user's stored list, so a new session moves them to the new user's profiles. Create, edit and
 * delete go to the remote source and then fetch the list again so observers see the change.
 * Lookups of the current profile read the latest token by blocking.
 */
package lv.shortcut.data.profile

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import lv.shortcut.billing.v2.ShortcutException
import lv.shortcut.data.languages.usecase.GetAudioLanguagesQuery
import lv.shortcut.data.languages.usecase.GetSubtitleLanguagesQuery
import lv.shortcut.data.profile.ProfileServiceV2.ProfileRequest
import lv.shortcut.data.token.Token
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.model.Avatar
import lv.shortcut.model.LocalLanguage
import lv.shortcut.model.Profile
import lv.shortcut.rx.SchedulerProvider
import lv.shortcut.util.Optional
import timber.log.Timber

/**
 * The session's user's profiles: the device's copy serves until a change or invalidateCache asks
 * the backend again, as does each return of the app to the foreground. The current profile is the
 * one the session's token is on.
 */
class ProfileRepositoryImpl @Inject constructor(
    private val local: ProfileLocalDataSource,
    private val remote: ProfileRemoteDataSource,
    private val tokenRepository: TokenRepository,
    private val schedulers: SchedulerProvider,
    processLifecycleOwner: LifecycleOwner,
    private val getAudioLanguagesQuery: GetAudioLanguagesQuery,
    private val getSubtitleLanguagesQuery: GetSubtitleLanguagesQuery,
) : ProfileRepository {

    /**
     * The observer is added on the main scheduler because a Lifecycle accepts observers only on
     * the main thread.
     */
    init {
        val refreshOnStart = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Skips an anonymous token and a missing one: `!= false` is true both for null and
                // for true.
                if (currentToken()?.isAnonymous != false) return
                // The refresh is not awaited. A failure is only logged, and the stored list stays
                // as it was.
                getProfiles(invalidateCache = true).subscribeOn(schedulers.io)
                    .subscribeBy(onError = { Timber.tag(TAG).w(it, "Error refreshing profiles") })
            }
        }
        schedulers.main.scheduleDirect { processLifecycleOwner.lifecycle.addObserver(refreshOnStart) }
    }

    /**
     * Deferred so that the user id and the stored list are read at subscription. With no signed-in
     * user, currentUserId throws and the Single fails with a ShortcutException.
     */
    override fun getProfiles(invalidateCache: Boolean): Single<List<Profile>> = Single.defer {
        val userId = currentUserId()
        // The local source answers only for the user whose list it saved, so another user's list
        // reads as null and forces a fetch.
        val known = local.getProfiles(userId)
        if (known != null && !invalidateCache) {
            Single.just(known)
        } else {
            // Saving emits to the local observers, which is how the observing methods here receive
            // the fresh list.
            remote.getProfiles().doOnSuccess { local.saveProfiles(userId, it) }
        }
    }

    /**
     * switchMap drops the previous user's stream when the token changes. A token without a user
     * gives nothing until the next token arrives.
     */
    override fun getProfilesObservable(): Observable<List<Profile>> = observeSession()
        .switchMap { token -> token.userId?.let(local::observeProfiles) ?: Observable.empty() }

    /**
     * Counts the stored list when there is one, so the count can lag the backend until a refresh.
     */
    override fun getProfileCount(): Single<Int> = getProfiles().map { it.size }

    /**
     * Flattens each list to the matching profile, skips lists that lack it, and drops a profile
     * equal to the last one emitted.
     */
    override fun observeProfile(profileId: String): Observable<Profile> = getProfilesObservable()
        .concatMapIterable { profiles -> profiles.filter { it.id == profileId } }
        .distinctUntilChanged()

    /**
     * Matches the token's profileId against its user's stored list. A list without that profile
     * emits nothing.
     */
    override fun getActiveProfileObservable(): Observable<Profile> = observeSession()
        .switchMap { token ->
            val userId = token.userId ?: return@switchMap Observable.empty<Profile>()
            local.observeProfiles(userId).concatMapIterable { profiles -> profiles.filter { it.id == token.profileId } }
        }
        .distinctUntilChanged()

    override fun getCurrentProfileId(): String? = currentToken()?.profileId

    /**
     * Drops the empty values, so a session without a profile emits nothing here.
     */
    override fun observeCurrentProfileId(): Observable<String> = observeOptionalCurrentProfileId()
        .concatMapIterable { listOfNotNull(it.getOrNull()) }

    override fun observeOptionalCurrentProfileId(): Observable<Optional<String>> = tokenRepository.observeToken()
        .map { Optional(it.getOrNull()?.profileId) }
        .distinctUntilChanged()

    /**
     * Leaves the stored list untouched; only the session's token changes.
     */
    override fun switchProfile(profileId: String): Completable = remote.switchProfile(profileId)

    /**
     * Hands back the created profile only after the list has been fetched and saved again.
     */
    override fun createProfile(title: String, avatarId: String?): Single<Profile> =
        remote.createProfile(title, avatarId).flatMap(::afterChange)

    /**
     * Language lists left null are sent as null, and the service keeps those values as they were.
     */
    override fun editProfile(
        id: String,
        title: String,
        avatarId: String?,
        selectedAudios: List<String>?,
        selectedSubtitles: List<String>?,
    ): Single<Profile> = remote.editProfile(id, ProfileRequest(title, avatarId, selectedAudios, selectedSubtitles))
        .flatMap(::afterChange)

    /**
     * Fetches the list again after the deletion so observers lose the profile. The fetched list
     * itself is discarded.
     */
    override fun deleteProfile(profileId: String): Completable =
        remote.deleteProfile(profileId).andThen(getProfiles(invalidateCache = true)).ignoreElement()

    override fun getAvatars(): Single<List<Avatar>> = remote.getAvatars()

    /**
     * Passes the current profile's audioLanguages to the query, which turns them into
     * LocalLanguage values.
     */
    override fun getCurrentProfileAudioLanguages(): Single<List<LocalLanguage>> =
        currentProfile().flatMap { getAudioLanguagesQuery(it.audioLanguages) }

    override fun getCurrentProfileSubtitleLanguages(): Single<List<LocalLanguage>> =
        currentProfile().flatMap { getSubtitleLanguagesQuery(it.subtitleLanguages) }

    /** The current profile from the device's list, fetched when the device has none; errors when it is absent. */
    private fun currentProfile(): Single<Profile> = getProfiles().map { profiles ->
        val profileId = getCurrentProfileId()
        // A profile id missing from the stored list fails here; the list is not fetched again to
        // find it.
        profiles.firstOrNull { it.id == profileId } ?: throw ShortcutException("No current profile")
    }

    /** The changed profile, once the device's list has been fetched again. */
    private fun afterChange(profile: Profile): Single<Profile> = getProfiles(invalidateCache = true).map { profile }

    /**
     * Drops the empty token values, so downstream sees only existing sessions.
     */
    private fun observeSession(): Observable<Token> = tokenRepository.observeToken()
        .concatMapIterable { listOfNotNull(it.getOrNull()) }

    /**
     * Blocks until observeToken emits its first value, and returns null when that value is empty.
     */
    private fun currentToken(): Token? = tokenRepository.observeToken().blockingFirst().getOrNull()

    /**
     * Throws instead of returning, so a caller inside defer or map turns the throw into an error
     * signal.
     */
    private fun currentUserId(): String =
        currentToken()?.userId ?: throw ShortcutException("Profiles need a signed-in user")

    private companion object {
        const val TAG = "ProfileRepository"
    }
}
