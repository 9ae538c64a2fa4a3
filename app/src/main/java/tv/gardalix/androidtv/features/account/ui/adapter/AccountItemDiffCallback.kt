package tv.gardalix.androidtv.features.account.ui.adapter

import androidx.leanback.widget.DiffCallback
import tv.gardalix.androidtv.features.account.model.AccountItem

/**
 * Each type appears once in the account row, so the type identifies an item.
 */
class AccountItemDiffCallback : DiffCallback<AccountItem>() {
    override fun areItemsTheSame(oldItem: AccountItem, newItem: AccountItem): Boolean = oldItem.type == newItem.type

    override fun areContentsTheSame(oldItem: AccountItem, newItem: AccountItem): Boolean = oldItem == newItem
}
