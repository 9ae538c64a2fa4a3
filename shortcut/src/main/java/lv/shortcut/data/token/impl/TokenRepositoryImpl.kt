/*
 * State lives in three pieces guarded by this object's lock: the token subject, the shared
 * in-flight fetch and a generation counter. getToken serves a token more than 30 s from expiry;
 * otherwise fetch builds one cached Single that later callers reuse until it ends. saveToken and
 * clear bump the generation, so a fetch already under way neither overwrites their state nor
 * clears pending for it.
 */
package lv.shortcut.data.token.impl

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lv.shortcut.connectivityNotifier.ConnectivityNotifier
import lv.shortcut.data.time.Time
import lv.shortcut.data.token.SessionExpiredException
import lv.shortcut.data.token.Token
import lv.shortcut.data.token.TokenFactory
import lv.shortcut.data.token.TokenLocalDataSource
import lv.shortcut.data.token.TokenRemoteDataSource
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.data.token.TokenResponse
import lv.shortcut.di.qualifiers.ApplicationContext
import lv.shortcut.network.UserAgentProvider
import lv.shortcut.rx.SchedulerProvider
import lv.shortcut.util.Optional
import timber.log.Timber

/**
 * Keeps the session on the device. With none, a guest's session is fetched; an expired one is
 * renewed first. When the backend refuses to renew a signed-in user's session, it ends here:
 * observeTokenExpired emits and a guest's session follows. Backend calls wait for a connection,
 * and one call serves every request made meanwhile.
 */
class TokenRepositoryImpl @Inject constructor(
    @Suppress("UNUSED_PARAMETER") @ApplicationContext context: Context,
    private val connectivityNotifier: ConnectivityNotifier,
    private val localDataSource: TokenLocalDataSource,
    private val remoteDataSource: TokenRemoteDataSource,
    private val schedulers: SchedulerProvider,
    private val tokenFactory: TokenFactory,
    private val time: Time,
    private val userAgentProvider: UserAgentProvider,
) : TokenRepository {

    /**
     * Seeded from the stored tokens at construction, so the first value reflects the previous run;
     * the decoding happens on the constructing thread.
     */
    private val token = BehaviorSubject.createDefault(
        Optional(localDataSource.getToken()?.let { tokenFactory.create(it.accessToken, it.refreshToken) })
    )
    private val tokenExpired = PublishSubject.create<Unit>()
    /**
     * The shared in-flight fetch; null when none is running.
     */
    private var pending: Single<Token>? = null
    /**
     * Incremented by saveToken and clear; a fetch remembers the value it started under and touches
     * shared state only while it is unchanged.
     */
    private var generation = 0

    override fun getToken(): Single<String> = Single.defer {
        val current = token.value?.getOrNull()
        // E.g. with expiry at 100 000 ms and now at 75 000, 100 000 - 30 000 = 70 000 is not past
        // now, so the token is renewed.
        if (current != null && current.expiresAt - EXPIRY_MARGIN_MILLIS > time.now()) {
            Single.just(current)
        } else {
            fetch(current)
        }
    }.map { it.accessToken }

    /**
     * Synchronized so concurrent misses get the same pending Single. cache() replays its one
     * upstream call to every subscriber, and the call starts only on the first subscription, on
     * io. doFinally clears pending after success or error, but only while the generation is
     * unchanged, so a failure is retried on the next getToken.
     */
    @Synchronized
    private fun fetch(current: Token?): Single<Token> = pending ?: generation.let { started ->
        connectivityNotifier.awaitConnection()
            .andThen(if (current == null) newSession() else renew(current, started))
            .map { response ->
                synchronized(this) {
                    // If saveToken or clear ran meanwhile, the response is not saved; the caller
                    // gets the current token, or, when there is none, a Token read from the
                    // response.
                    if (generation == started) save(response)
                    else token.value?.getOrNull() ?: tokenFactory.create(response.accessToken, response.refreshToken)
                }
            }
            .doFinally { synchronized(this) { if (generation == started) pending = null } }
            .subscribeOn(schedulers.io)
            .cache()
            .also { pending = it }
    }

    private fun newSession(): Single<TokenResponse> = remoteDataSource.createSession(userAgentProvider.userAgent)

    private fun renew(current: Token, started: Int): Single<TokenResponse> = remoteDataSource.refresh(current.refreshToken)
        .onErrorResumeNext { error: Throwable ->
            if (error !is SessionExpiredException) return@onErrorResumeNext Single.error(error)
            Timber.tag(TAG).w(error, "Session expired")
            // The clearing is skipped if saveToken or clear ran since the fetch began, so a newer
            // session survives.
            synchronized(this) {
                if (generation == started) {
                    localDataSource.clear()
                    token.onNext(Optional.empty())
                    // A guest session's expiry is silent; only a signed-in user's loss is
                    // announced.
                    if (!current.isAnonymous) tokenExpired.onNext(Unit)
                }
            }
            // The new guest session replaces the refused one, and its response then passes the
            // same generation check in fetch.
            newSession()
        }

    /**
     * Decodes, persists and only then publishes, so observers see a token after it is stored.
     */
    private fun save(response: TokenResponse): Token {
        val saved = tokenFactory.create(response.accessToken, response.refreshToken)
        localDataSource.saveToken(response)
        token.onNext(Optional(saved))
        return saved
    }

    override fun saveToken(accessToken: String, refreshToken: String): Completable =
        Completable.fromAction {
            synchronized(this) {
                // Bumping the generation makes any fetch in flight drop its result, and clearing
                // pending lets the next getToken see the saved token; all of this runs only when
                // the Completable is subscribed.
                generation++
                pending = null
                save(TokenResponse(accessToken, refreshToken))
            }
        }

    override fun clear(): Completable = Completable.fromAction {
        synchronized(this) {
            // Like saveToken, this cuts off any fetch in flight; with no token left, the next
            // getToken starts a fresh guest session.
            generation++
            pending = null
            localDataSource.clear()
            token.onNext(Optional.empty())
        }
    }

    /**
     * A PublishSubject, so subscribers get only the expiries that happen after they subscribe.
     */
    override fun observeTokenExpired(): Observable<Unit> = tokenExpired

    /**
     * The BehaviorSubject replays its current value to each new subscriber.
     */
    override fun observeToken(): Observable<Optional<Token>> = token

    private companion object {
        const val TAG = "TokenRepository"

        /** A token this close to its expiry is renewed before use. */
        val EXPIRY_MARGIN_MILLIS = TimeUnit.SECONDS.toMillis(30)
    }
}
