package plus.tet.player.ui

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import plus.tet.player.PlayerController
import plus.tet.player.PluginManager

/** The screen's side of one plugin: its state (a default while there is no player), kept until release. */
abstract class PluginDelegate<S : Any>(
    protected val controller: PlayerController,
    default: S,
    select: (PluginManager) -> Observable<S>,
) {
    private val subject = BehaviorSubject.createDefault(default)
    private val subscription: Disposable = controller.observePlugin(default, select).subscribe(subject::onNext)

    val state: S get() = subject.value!!

    fun observeState(): Observable<S> = subject

    fun release() = subscription.dispose()
}
