/*
 * Feeds a RecyclerView a mixed list: subscription cards followed by one trailing agreement card.
 * submitList replaces the whole content. getItemViewType maps each entry's runtime type to its
 * layout id, and onCreateViewHolder inflates the binding that matches that id. onBindViewHolder
 * then casts the entry back according to the holder's type. Clicks on a subscription card go to
 * the callback passed to the constructor.
 */
package tv.gardalix.androidtv.features.subscriptions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lv.shortcut.billing.v2.paymentUseCases.SubscriptionViewData
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.databinding.SubscriptionCardViewBinding
import tv.gardalix.androidtv.databinding.SubscriptionsAgreementCardViewBinding

class SubscriptionsAdapter(
    private val onSubscriptionClicked: (SubscriptionViewData) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds SubscriptionViewData and SubscriptionsAgreement entries side by side, so its element
     * type is Any.
     */
    private val items = mutableListOf<Any>()

    internal fun submitList(
        subscriptionList: List<SubscriptionViewData>,
        agreement: SubscriptionsAgreement,
    ) {
        items.clear()
        items.addAll(subscriptionList)
        // The agreement always goes last. With an empty subscription list it is the only item, so
        // the count is at least 1 after any submit.
        items.add(agreement)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.subscription_card_view -> {
                val viewBinding = SubscriptionCardViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                SubscriptionsViewHolder(viewBinding)
            }
            R.layout.subscriptions_agreement_card_view -> {
                val viewBinding = SubscriptionsAgreementCardViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                SubscriptionsAgreementViewHolder(viewBinding)
            }
            else -> {
                throw IllegalStateException("Item view type not found!")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SubscriptionsViewHolder -> holder.bind(
                items[position] as SubscriptionViewData,
                onSubscriptionClicked = onSubscriptionClicked,
            )
            is SubscriptionsAgreementViewHolder -> holder.bind(items[position] as SubscriptionsAgreement)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Layout ids double as view type ids. An entry of any other type yields 0, which
        // onCreateViewHolder rejects by throwing.
        return when (items[position]) {
            is SubscriptionViewData -> R.layout.subscription_card_view
            is SubscriptionsAgreement -> R.layout.subscriptions_agreement_card_view
            else -> 0
        }
    }

    override fun getItemCount(): Int = items.size
}
