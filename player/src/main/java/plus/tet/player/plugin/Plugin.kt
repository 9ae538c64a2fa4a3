package plus.tet.player.plugin

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/** A part of the player's work, started and released with the player. */
abstract class Plugin {

    protected val disposables = CompositeDisposable()

    open fun start() {}

    open fun release() = disposables.clear()
}

/** A plugin whose state the screen shows. */
abstract class StatePlugin<S : Any>(initial: S) : Plugin() {

    private val subject = BehaviorSubject.createDefault(initial)

    val state: Observable<S> = subject.distinctUntilChanged()

    val currentState: S get() = subject.value!!

    protected fun setState(state: S) = subject.onNext(state)
}
