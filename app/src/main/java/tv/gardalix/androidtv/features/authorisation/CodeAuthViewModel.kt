/*
 * Runs a device-code sign-in loop. It fetches a code from the repository, publishes it on codeObs,
 * then waits on requestToken for that code and emits on restartObs once that completes. onStart
 * starts the chain, and onStop and onCleared tear it down through the shared CompositeDisposable,
 * so the loop runs only between start and stop of the lifecycle this observer is registered with.
 * Both outputs are BehaviorSubjects, so a new subscriber at once receives the latest code or
 * completion signal.
 */
package tv.gardalix.androidtv.features.authorisation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lv.shortcut.data.deviceauth.DeviceAuthRepository
import lv.shortcut.exceptions.login.CodeNotValidException
import lv.shortcut.rx.SchedulerProvider
import timber.log.Timber

class CodeAuthViewModel @Inject constructor(
    private val deviceAuthRepository: DeviceAuthRepository,
    private val schedulerProvider: SchedulerProvider,
) : ViewModel(), DefaultLifecycleObserver {

    companion object {
        private val TAG = "DeviceAuthTest CodeAuthViewModel"
    }

    val restartObs: Observable<Unit> get() = restartSubject
    private val restartSubject = BehaviorSubject.create<Unit>()

    val codeObs: Observable<String> get() = codeSubject
    private val codeSubject = BehaviorSubject.create<String>()

    private val subscriptions = CompositeDisposable()

    private fun requestCode() {
        // retryWhen resubscribes the whole chain from getCode, so this reset to an empty string
        // also runs before each retried code and clears the stale one on screen.
        deviceAuthRepository.getCode().doOnSubscribe {
            Timber.tag(TAG).d("Requesting code")
            codeSubject.onNext("")
        }.flatMapCompletable { code ->
            Timber.tag(TAG).d("Requesting token for code: $code")
            // The code is published before requestToken is subscribed, so it is visible for as
            // long as the token request is pending.
            codeSubject.onNext(code)
            deviceAuthRepository.requestToken(code)
                .andThen(Completable.fromAction {
                    Timber.tag(TAG).d("COMPLETED token fetching")
                    // Emitted only after requestToken completes without error; an invalid code
                    // skips this and goes to retryWhen.
                    restartSubject.onNext(Unit)
                })
        }.retryWhen { errors ->
            // An invalid code is retried after a delay; any other error ends the stream
            errors.doOnNext { Timber.tag(TAG).d("Something wrong with the code") }
                .flatMapSingle { throwable ->
                    if (throwable is CodeNotValidException) {
                        // The timer's success triggers the resubscription after three seconds;
                        // Single.error instead passes the throwable to the onError in subscribeBy.
                        Single.timer(3, TimeUnit.SECONDS).doOnSuccess {
                            Timber.tag(TAG).d("Requesting new code")
                        }
                    } else Single.error(throwable)
                }
        }
            .subscribeOn(schedulerProvider.io).observeOn(schedulerProvider.main)
            .subscribeBy(onError = { Timber.tag(TAG).w(it, it.message ?: "No message ") })
            .addTo(subscriptions)
    }

    /**
     * A new code is requested on every start, and onStop drops the pending one, so returning to
     * the screen shows a fresh code.
     */
    override fun onStart(owner: LifecycleOwner) {
        requestCode()
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear rather than dispose keeps the container usable for the subscription added by the
        // next onStart.
        subscriptions.clear()
        super.onStop(owner)
    }

    override fun onCleared() {
        subscriptions.clear()
        super.onCleared()
    }
}
