/*
 * Leanback presenter that builds settings-styled ImageCardView cards and fills them from
 * AccountItem values. Items of any other type, and holders of another class, are skipped silently.
 * Unbinding does nothing, so a card keeps its last content until it is bound again.
 */
package tv.gardalix.androidtv.features.account.ui.adapter

import android.view.ContextThemeWrapper
import android.view.ViewGroup

import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter

import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.features.account.model.AccountItem

class AccountItemPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val cardView = ImageCardView(ContextThemeWrapper(parent.context, R.style.ImageCardView_SettingsTheme))
        return AccountItemViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val accountItem = item as? AccountItem ?: return
        (viewHolder as? AccountItemViewHolder)?.bind(accountItem)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) = Unit
}
