/*
 * Activity that hosts what MainNavigator opens and reacts to MainViewModel's contentState, where
 * each Loaded state carries one ViewAction. onCreate injects dependencies, builds the view model,
 * hands it the launch intent and subscribes on the main thread. onResume calls observeShouldUpdate
 * each time the activity comes back, and onDestroy drops the subscription. Key events reach
 * fragments that implement KeyInterceptor before the activity.
 */
package tv.gardalix.androidtv.features.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import lv.shortcut.di.ViewModelProviderFactory
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.state.ViewState
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseActivity
import tv.gardalix.androidtv.databinding.ActivityMainBinding
import tv.gardalix.androidtv.features.firstapplanguage.TVFirstAppLanguageSelectionActivity
import tv.gardalix.androidtv.interfaces.KeyInterceptor
import tv.gardalix.androidtv.ui.InfoDialog
import tv.gardalix.androidtv.ui.OutdatedVersionDialog

/**
 * The launcher: runs MainViewModel's launch checks and carries out each ViewAction it emits.
 */
class MainActivity : BaseActivity() {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    @Inject
    lateinit var navigator: MainNavigator

    private lateinit var binding: ActivityMainBinding
    private lateinit var viewModel: MainViewModel
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are already set when
        // super.onCreate restores fragments.
        Application.tvAppComponent.mainSubcomponentBuilder().activity(this).build().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this, viewModelProviderFactory)[MainViewModel::class.java]
        // The intent is handed over before subscribing; an intent built by
        // getStartAfterTokenExpired carries ACTION_TOKEN_EXPIRED as its action.
        viewModel.intent = intent
        // States other than Loaded are ignored, and a Loaded state whose content is not a
        // ViewAction throws at the cast. Actions run on the main thread because they change views
        // and fragments.
        viewModel.contentState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = { state -> if (state is ViewState.Loaded<*>) onAction(state.content as ViewAction) })
            .addTo(disposables)
    }

    override fun onResume() {
        super.onResume()
        viewModel.observeShouldUpdate()
    }

    override fun onDestroy() {
        // Clearing stops actions from arriving after the activity is destroyed; unlike dispose,
        // clear leaves the container usable.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Fragments implementing KeyInterceptor (the profile picker, the language order steps...) see each key
     * first; the first that returns true consumes it.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        supportFragmentManager.fragments.forEach {
            if (it is KeyInterceptor && it.onKeyEvent(event)) return true
        }
        return super.dispatchKeyEvent(event)
    }

    private fun onAction(action: ViewAction) {
        when (action) {
            ViewAction.ShowMainContentView -> navigator.openMainContentView()
            // The picker is added at once, so the main content that comes right after it finds it
            // and stays hidden.
            ViewAction.ShowProfileSelectionView -> {
                navigator.openProfileSelectionView()
                supportFragmentManager.executePendingTransactions()
            }
            ViewAction.ShowOutdatedVersionDialog -> OutdatedVersionDialog(this).show()
            ViewAction.HideNoConnectionView -> binding.noConnectionContainer.root.visibility = View.GONE
            ViewAction.ShowNoConnectionView -> binding.noConnectionContainer.root.visibility = View.VISIBLE
            ViewAction.StartLanguageSelectorActivity ->
                startActivity(Intent(this, TVFirstAppLanguageSelectionActivity::class.java))
            ViewAction.ShowTokenExpiredDialog ->
                InfoDialog(this, getStringWithAppLocale(R.string.token_expired)).show()
        }
    }

    companion object {
        const val ACTION_TOKEN_EXPIRED = "tv.latetelecom.shortcut.ACTION_TOKEN_EXPIRED"

        /**
         * NEW_TASK with CLEAR_TASK finishes every activity in the existing task and starts this
         * one as its root. It also lets the intent be started from a non-activity context.
         */
        fun getStartIntent(context: Context): Intent = Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        fun getStartAfterTokenExpired(context: Context): Intent = getStartIntent(context).setAction(ACTION_TOKEN_EXPIRED)
    }
}
