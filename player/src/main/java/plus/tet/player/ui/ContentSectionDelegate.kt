/*
 * Polls the content-section plugin for the skip button each second and forwards presses to it.
 */
package plus.tet.player.ui

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lv.shortcut.rx.SchedulerProvider
import plus.tet.player.PlayerController
import plus.tet.player.ui.model.SkipButtonState

/** The skip button, checked against the position each second. */
class ContentSectionDelegate @Inject constructor(
    private val controller: PlayerController,
    schedulers: SchedulerProvider,
) {
    /**
     * Emits at once, then every second. With no plugin manager the button is hidden, and only
     * changes pass on, such as forceShow turning false ten seconds into a section.
     */
    val skipButtonState: Observable<SkipButtonState> =
        Observable.interval(0, 1, TimeUnit.SECONDS, schedulers.computation)
            .observeOn(schedulers.main)
            .map { controller.pluginManager?.contentSectionPlugin?.skipButtonState() ?: SkipButtonState.Hide }
            .distinctUntilChanged()

    fun onSkipButtonPressed() {
        controller.pluginManager?.contentSectionPlugin?.skip()
    }

    /** Nothing is held between subscriptions. */
    fun release() {}
}
