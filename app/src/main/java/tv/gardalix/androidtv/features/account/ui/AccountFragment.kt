/*
 * Shows the account screen as a single Leanback list row of account items and turns the view
 * model's events into navigation. Dagger injection in onAttach supplies the navigator and the view
 * model factory, so the lazily built view model must not be read before then. Once the view
 * exists, the state and event streams are observed on the main thread. A new state replaces the
 * row's items through a diff callback, while each event leads to a navigator call, a guided step,
 * a fragment shown over the main one, a dialog, the login activity or a toast. Item clicks go back
 * to the view model, closing the loop.
 */
package tv.gardalix.androidtv.features.account.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import lv.shortcut.di.ViewModelProviderFactory
import lv.shortcut.extensions.getStringWithAppLocale

import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseRowsSupportFragment
import tv.gardalix.androidtv.features.about.AboutFragment
import tv.gardalix.androidtv.features.account.model.AccountItem
import tv.gardalix.androidtv.features.account.ui.adapter.AccountItemDiffCallback
import tv.gardalix.androidtv.features.account.ui.adapter.AccountItemPresenter
import tv.gardalix.androidtv.features.account.ui.dialog.ConfirmLogoutDialog
import tv.gardalix.androidtv.features.authorisation.CodeAuthActivity
import tv.gardalix.androidtv.features.main.MainNavigator
import tv.gardalix.androidtv.features.settings.AppLanguageFragment
import tv.gardalix.androidtv.features.settings.languagesettings.LanguageSettingsFragment
import tv.gardalix.androidtv.features.subscriptions.SubscriptionsFragment

class AccountFragment : BaseRowsSupportFragment() {

    @Inject
    lateinit var mainNavigator: MainNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory

    /**
     * Holds the state and event subscriptions; it is cleared rather than disposed in
     * onDestroyView, so the same container can take new subscriptions if the view is created again
     * while the fragment lives on.
     */
    private val disposables = CompositeDisposable()

    /**
     * Built on first access, which happens in onViewCreated, after onAttach has injected
     * viewModelFactory.
     */
    private val viewModel: AccountViewModel by viewModels { viewModelFactory }

    private val accountItemDiffCallback = AccountItemDiffCallback()
    private val accountItemAdapter = ArrayObjectAdapter(AccountItemPresenter())
    private val accountItemListRow = ListRow(accountItemAdapter)
    /**
     * The outer adapter holds exactly one row; later state changes only touch that row's inner
     * adapter.
     */
    private val rowsAdapter = ArrayObjectAdapter(ListRowPresenter()).apply { add(accountItemListRow) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the rows fragment already has its adapter when its view is built.
        adapter = rowsAdapter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, so requireActivity returns the host activity for the
        // subcomponent.
        Application.tvAppComponent
            .accountSubcomponentBuilder()
            .activity(requireActivity())
            .build()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = ::onStateChanged)
            .addTo(disposables)
        viewModel.events
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = ::onEventReceived)
            .addTo(disposables)
        // Clicks on anything that is not an AccountItem return early through the label instead of
        // failing the cast.
        onItemViewClickedListener = OnItemViewClickedListener listener@{ _, item, _, _ -> viewModel.onItemClicked(item as? AccountItem ?: return@listener) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops both streams so they no longer call into a view that has been destroyed.
        disposables.clear()
    }

    private fun onStateChanged(state: AccountState) {
        // The diff callback lets the adapter compare old and new lists and notify only the changed
        // entries; for example, if one item in a list of five changes, only that position is
        // rebound.
        accountItemAdapter.setItems(state.items, accountItemDiffCallback)
    }

    private fun onEventReceived(event: AccountEvent) {
        // Each event maps to exactly one action.
        when (event) {
            AccountEvent.OpenProfileEditor -> openProfileEditor()
            AccountEvent.OpenPackagingView -> openPackagingView()
            AccountEvent.OpenFavouritesView -> openFavouritesView()
            AccountEvent.OpenContinueView -> openContinueView()
            AccountEvent.OpenSubscriptionsView -> openSubscriptionsView()
            AccountEvent.OpenLanguageOrderView -> openLanguageOrderView()
            AccountEvent.OpenSubtitleOrderView -> openSubtitleOrderView()
            AccountEvent.OpenAppLanguageView -> openAppLanguageView()
            AccountEvent.OpenAboutView -> openAboutView()
            AccountEvent.ShowConfirmLogoutDialog -> showConfirmLogOutDialog()
            AccountEvent.OpenLogInView -> openLogInView()
            AccountEvent.ShowNoConnectionMessage -> showNoConnectionMessage()
        }
    }

    private fun openProfileEditor() {
        mainNavigator.openProfileSelectionView()
    }

    private fun openPackagingView() {
        mainNavigator.openPackagingView()
    }

    private fun openFavouritesView() {
        mainNavigator.openFavouritesView()
    }

    private fun openContinueView() {
        mainNavigator.openContinueView()
    }

    private fun openSubscriptionsView() {
        switchMainFragment(SubscriptionsFragment.newInstance(), TAG_SUBSCRIPTIONS)
    }

    private fun openLanguageOrderView() {
        // If the fragment is detached, activity is null and the request is dropped without effect;
        // the same holds for the other guided-step openers below.
        activity?.supportFragmentManager
            ?.let { fm ->
                GuidedStepSupportFragment.add(fm, LanguageSettingsFragment.newInstance(LanguageSettingsFragment.Type.AUDIOS))
            }
    }

    private fun openSubtitleOrderView() {
        activity?.supportFragmentManager
            ?.let { fm ->
                GuidedStepSupportFragment.add(fm, LanguageSettingsFragment.newInstance(LanguageSettingsFragment.Type.SUBTITLES))
            }
    }

    private fun openAppLanguageView() {
        activity?.supportFragmentManager
            ?.let { fm ->
                GuidedStepSupportFragment.add(fm, AppLanguageFragment.newInstance())
            }
    }

    private fun openAboutView() {
        switchMainFragment(AboutFragment.newInstance(), TAG_ABOUT)
    }

    // Hides the main fragment and shows the given one on top of it, reachable via back.
    private fun switchMainFragment(showFragment: Fragment, tag: String) {
        activity?.supportFragmentManager
            ?.let { fm ->
                fm.beginTransaction().run {
                    // If no main fragment is found, the new fragment is still added, just without
                    // hiding anything.
                    val main = fm.findFragmentByTag(MainNavigator.MAIN_FRAGMENT_TAG)
                    if (main != null) {
                        hide(main)
                    }
                    add(R.id.activity_main_root, showFragment, tag)
                    // The tag names the back stack entry, so Back reverses this whole transaction
                    // and shows the main fragment again.
                    addToBackStack(tag)
                    commit()
                }
            }
    }

    private fun showConfirmLogOutDialog() {
        // Guards requireContext below, which would throw when the fragment is not attached.
        if (!isAdded) {
            return
        }
        // Logout goes ahead only through the dialog's confirm callback, which forwards to the view
        // model.
        ConfirmLogoutDialog(requireContext()) {
            viewModel.onLogOutConfirmed()
        }.show()
    }

    private fun openLogInView() {
        activity?.let { CodeAuthActivity.open(it) }
    }

    private fun showNoConnectionMessage() {
        // Returns without showing a toast when the fragment has no context.
        val context = context ?: return
        Toast.makeText(context, context.getStringWithAppLocale(R.string.msg_no_connection), Toast.LENGTH_SHORT).show()
    }

    companion object {

        /**
         * These tags serve both as fragment tags and as back stack entry names in
         * switchMainFragment.
         */
        private const val TAG_ABOUT = "aboutFragment"
        private const val TAG_SUBSCRIPTIONS = "subscriptionsFragment"

        fun newInstance(): AccountFragment {
            return AccountFragment()
        }
    }
}
