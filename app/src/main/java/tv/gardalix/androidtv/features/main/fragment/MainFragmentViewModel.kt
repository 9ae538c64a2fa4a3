/*
 * Holds the main screen's section list and reload signals, fed by Rx streams of login state,
 * active profile and app language. The state is a BehaviorSubject with a starting value, so a new
 * subscriber gets the latest MainState at once. The events stream is a PublishSubject, so a
 * ReloadCurrentPage sent before anyone subscribes is lost. Both observers start in init and are
 * held in one CompositeDisposable, which onCleared empties to stop them.
 */
package tv.gardalix.androidtv.features.main.fragment

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import lv.shortcut.data.profile.ProfileRepository
import lv.shortcut.data.user.UserRepository
import lv.shortcut.manager.applanguage.AppLanguageManager
import lv.shortcut.rx.SchedulerProvider
import tv.gardalix.androidtv.features.main.model.SectionItem

class MainFragmentViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val userRepository: UserRepository,
    private val schedulers: SchedulerProvider,
    private val appLanguageManager: AppLanguageManager
) : ViewModel() {

    /**
     * The starting value uses the logged-out list, which is the same as any later list because
     * getSections returns the same sections for both states.
     */
    private val _state = BehaviorSubject.createDefault(MainState(getSections(false)))
    val state: Observable<MainState>
        get() = _state

    private val _events = PublishSubject.create<MainEvent>()
    val events: Observable<MainEvent>
        get() = _events

    private val disposables = CompositeDisposable()

    init {
        observeLogInState()
        observeProfileChanges()
    }

    private fun observeLogInState() {
        // combineLatest waits for one value from each source and then emits on every change, so a
        // language switch alone sends the same sections again as a new MainState.
        Observables.combineLatest(
            userRepository.isLoggedInObs(),
            appLanguageManager.observeAppLanguage()
        )
            .subscribeOn(schedulers.io)
            .subscribeBy(onNext = { (isLoggedIn) ->
                _state.onNext(MainState(getSections(isLoggedIn)))
            })
            .addTo(disposables)
    }

    private fun observeProfileChanges() {
        // Any change of login state or active profile, including the first pair of values, sends a
        // reload event; a login change therefore also updates the state above.
        Observables.combineLatest(
            userRepository.isLoggedInObs(),
            profileRepository.getActiveProfileObservable()
        )
            .subscribeOn(schedulers.io)
            .subscribeBy(onNext = {
                reloadPage()
            })
            .addTo(disposables)
    }

    private fun reloadPage() {
        _events.onNext(MainEvent.ReloadCurrentPage)
    }

    // All sections are listed regardless of the login state
    private fun getSections(isLoggedIn: Boolean): List<SectionItem> {
        return listOfNotNull(
            SectionItem.Start,
            SectionItem.Movies,
            SectionItem.Shows,
            SectionItem.Kids,
            SectionItem.Premiere,
            SectionItem.Live,
            SectionItem.Epg,
            SectionItem.Archive,
            SectionItem.Account
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
