/*
 * Shows an agreement card's text by resolving its string resource through getTextWithAppLocale.
 */
package tv.gardalix.androidtv.features.subscriptions

import androidx.recyclerview.widget.RecyclerView
import lv.shortcut.extensions.getTextWithAppLocale
import tv.gardalix.androidtv.databinding.SubscriptionsAgreementCardViewBinding

class SubscriptionsAgreementViewHolder(
    private val viewBinding: SubscriptionsAgreementCardViewBinding,
) : RecyclerView.ViewHolder(viewBinding.root) {

    internal fun bind(
        subscriptionsAgreement: SubscriptionsAgreement,
    ) {
        // The text is resolved from the context on each bind, so a rebound holder shows the
        // current entry's resource.
        viewBinding.agreement.text = viewBinding.root.context?.getTextWithAppLocale(
            subscriptionsAgreement.textRes
        )
    }
}
