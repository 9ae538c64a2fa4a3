/*
 * Shows season labels, given as plain strings, as SeasonCardView cards whose colors follow focus.
 * Each card is wrapped in a SeasonViewHolder whose bind sets the text, makes the card focusable in
 * both key and touch mode and stores the string in the view's tag. One focus listener is shared by
 * all cards of a presenter and swaps background and text colors between the focused and normal
 * color resources. Items that are not strings, or holders of another type, are not bound.
 */
package tv.gardalix.androidtv.presenter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.ui.cardview.SeasonCardView

class SeasonPresenter : Presenter() {


    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return with(SeasonCardView(parent.context)) {
            SeasonViewHolder(this)
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        if (viewHolder !is SeasonViewHolder) return
        // Only String items are shown; anything else leaves the card as it was.
        if (item !is String) return
        viewHolder.bind(item, onFocusListener)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        // nothing to do here
    }

    /**
     * Shared by every card this presenter binds; the cast to SeasonCardView holds for those views
     * since onCreateViewHolder only creates SeasonCardView.
     */
    private val onFocusListener = View.OnFocusChangeListener { view, hasFocus ->
        val seasonCardView = view as SeasonCardView
        val context = seasonCardView.context
        if (hasFocus) {
            seasonCardView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.cardViewSeasonHasFocusBackground
                )
            )
            seasonCardView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.cardViewSeasonHasFocusTextColor
                )
            )
        } else {
            seasonCardView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.cardViewSeasonBackground
                )
            )
            seasonCardView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.cardViewSeasonTextColor
                )
            )
        }
    }

    private class SeasonViewHolder(private val itemView: SeasonCardView) : ViewHolder(itemView) {
        fun bind(seasonNr: String, onFocusChangeListener: View.OnFocusChangeListener) {
            itemView.setText(seasonNr)
            itemView.setOnFocusChangeListener(onFocusChangeListener)
            itemView.isFocusable = true
            itemView.isFocusableInTouchMode = true
            // Keeps the season string on the view itself, readable from the tag.
            itemView.tag = seasonNr
        }
    }
}
