/*
 * Lists subscription options on a TV screen and turns a chosen option into a purchase after a
 * confirmation dialog. Dagger injects both factories on attach. On every start the fragment
 * subscribes to the view model's content, loading and event streams and asks it to load
 * subscriptions; on stop it drops those subscriptions. A click goes to the view model, which may
 * emit an event that opens the switch dialog, and that dialog's result returns under a request key
 * and passes the chosen budget option back to the view model for purchase.
 */
package tv.gardalix.androidtv.features.subscriptions

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import lv.shortcut.android.Text
import lv.shortcut.billing.v2.paymentUseCases.SubscriptionViewData
import lv.shortcut.di.ViewModelProviderFactory
import lv.shortcut.features.packaging.SubscriptionDialogParamFactory
import lv.shortcut.model.BudgetOption
import lv.shortcut.ui.TetPlusDialogParams
import lv.shortcut.ui.setTetPlusDialogResultListener
import timber.log.Timber
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseFragment
import tv.gardalix.androidtv.databinding.SubscriptionsFragmentBinding
import tv.gardalix.androidtv.ui.TetPlusDialog
import javax.inject.Inject

class SubscriptionsFragment : BaseFragment(R.layout.subscriptions_fragment) {

    companion object {
        const val TAG = "subscriptionsFragmentTag"

        /**
         * The switch dialog's params and the result listener in onCreate both use these two keys,
         * so renaming one side means the result is no longer matched.
         */
        const val REQUEST_KEY_SWITCH_SUBSCRIPTION = "switchSubscription"
        /**
         * Although named for view data, this key holds the item's BudgetOption, and the listener
         * reads it back as BudgetOption.
         */
        const val EXTRA_SUBSCRIPTION_VIEW_DATA = "subscriptionViewData"

        fun newInstance() = SubscriptionsFragment()
    }

    /**
     * Set only between onViewCreated and onDestroyView; the loading callback reads it with a safe
     * call, so an emission while no view exists changes nothing.
     */
    private var binding: SubscriptionsFragmentBinding? = null

    @Inject
    lateinit var subscriptionDialogParamFactory: SubscriptionDialogParamFactory

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory
    /**
     * The factory producer runs on first access to viewModel, which must come after onAttach has
     * injected viewModelProviderFactory.
     */
    private val viewModel by viewModels<SubscriptionsViewModel>(
        factoryProducer = {
            viewModelProviderFactory
        }
    )

    /**
     * Cleared, not disposed, in onStop, so the same container can take new subscriptions on the
     * next onStart.
     */
    private val disposables = CompositeDisposable()
    /**
     * The lambda reads viewModel only when an item is clicked, so building the adapter during
     * construction does not touch the uninjected factory.
     */
    private val subscriptionsAdapter = SubscriptionsAdapter { viewModel.onSubscriptionClicked(it) }
    private val agreement = SubscriptionsAgreement(R.string.purchases_agreement_tv)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Application.tvAppComponent
            .subscriptionsFragmentSubcomponentBuilder()
            .activity(requireActivity())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this fragment as lifecycle owner, results are delivered only while it is active; a
        // null bundle or missing extra buys nothing.
        childFragmentManager.setTetPlusDialogResultListener(
            REQUEST_KEY_SWITCH_SUBSCRIPTION,
            this,
            { bundle ->
                bundle?.getParcelable<BudgetOption>(EXTRA_SUBSCRIPTION_VIEW_DATA)
                    ?.let { viewModel.buySubscription(it) }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SubscriptionsFragmentBinding.bind(view).also {
            it.subscriptions.adapter = subscriptionsAdapter
        }
    }

    override fun onStart() {
        super.onStart()
        // Observers are attached before the load request, and every return to the started state
        // loads the list again.
        observeContentState()
        observeLoadingState()
        observeEvents()
        viewModel.loadSubscriptions()
    }

    override fun onStop() {
        // Clearing before super.onStop ends all three streams so no callback runs on a stopped
        // fragment.
        disposables.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun observeLoadingState() {
        viewModel.getLoadingState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = ::onLoadingStateChanged)
            .addTo(disposables)
    }

    private fun observeContentState() {
        viewModel.getState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = ::onContentStateChanged)
            .addTo(disposables)
    }

    private fun observeEvents() {
        viewModel.getEvent()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = ::onEventChanged)
            .addTo(disposables)
    }

    private fun onContentStateChanged(state: SubscriptionState) {
        Timber.d("On content state changed ${state::class.java.simpleName}")
        // States other than Loaded are only logged; progress is driven by the separate loading
        // stream.
        if (state is SubscriptionState.Loaded) {
            showSubscriptions(state.subscriptions)
        }
    }

    private fun onLoadingStateChanged(state: LoadingState) {
        Timber.d("On loading state changed ${state::class.java.simpleName}")
        binding?.progressBar?.isVisible = state.showLoader
    }

    private fun onEventChanged(event: SubscriptionEvent) {
        Timber.d("On event changed ${event::class.java.simpleName}")
        // Events other than these two are ignored here.
        when (event) {
            is SubscriptionEvent.OpenSwitchDialog -> {
                openSubscriptionSwitchDialog(event.item)
            }
            is SubscriptionEvent.OpenPurchasedInOtherPlatformDialog -> {
                openPurchasedInOtherPlatformDialog()
            }
            else -> Unit
        }
    }

    private fun showSubscriptions(subscriptions: List<SubscriptionViewData>) {
        subscriptionsAdapter.submitList(subscriptions, agreement)
    }

    private fun openSubscriptionSwitchDialog(item: SubscriptionViewData) {
        // The message is filled from the budget title and the item's price; the budget is put in
        // data under the extra key that the onCreate listener reads.
        val params = TetPlusDialogParams(
            requestKey = REQUEST_KEY_SWITCH_SUBSCRIPTION,
            title = Text.Res(R.string.tv_packs_change_subscription),
            message = Text.ResArgs(
                R.string.tv_packs_switch_subscription_message,
                item.budget.title,
                item.price
            ),
            primaryButtonText = Text.Res(R.string.tv_packs_subscribe),
            secondaryButtonText = Text.Res(R.string.cancel),
            isCancelable = true,
            data = bundleOf(EXTRA_SUBSCRIPTION_VIEW_DATA to item.budget)
        )
        // Shown on the child fragment manager, the same one the result listener is registered on,
        // with no tag.
        TetPlusDialog.newInstance(params).show(childFragmentManager, null)
    }

    private fun openPurchasedInOtherPlatformDialog() {
        TetPlusDialog.newInstance(
            subscriptionDialogParamFactory.subscriptionBoughtFromOtherPlatform()
        ).show(childFragmentManager, null)
    }
}
