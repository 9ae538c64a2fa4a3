/*
 * Holds whether the controls show. Each show() restarts the hide timer, so the controls stay up
 * until showMillis passes without another call.
 */
package plus.tet.player.ui

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lv.shortcut.rx.SchedulerProvider

/** The playback controls: shown on a key press, hidden again after a while without one. */
class ControlsVisibility @Inject constructor(
    private val schedulers: SchedulerProvider,
) {
    private val subject = BehaviorSubject.createDefault(false)
    /**
     * Stays 0 until start(), so a show() before then hides again with no delay.
     */
    private var showMillis = 0L
    /**
     * Starts disposed, so the first dispose() is a no-op.
     */
    private var timer: Disposable = Disposables.disposed()

    val visibility: Observable<Boolean> = subject.distinctUntilChanged()

    val isVisible: Boolean get() = subject.value == true

    fun start(showMillis: Long) {
        this.showMillis = showMillis
        show()
    }

    fun show() {
        subject.onNext(true)
        timer.dispose()
        timer = Observable.timer(showMillis, TimeUnit.MILLISECONDS, schedulers.computation)
            .observeOn(schedulers.main)
            .subscribe { subject.onNext(false) }
    }

    fun hide() {
        timer.dispose()
        subject.onNext(false)
    }

    /**
     * Cancels the timer without changing visibility, so shown controls stay shown.
     */
    fun stop() = timer.dispose()
}
