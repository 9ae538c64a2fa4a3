/*
 * Card that only inflates a loading layout into itself, with no state or setters.
 */
package tv.gardalix.androidtv.ui.cardview

import android.content.Context
import android.view.LayoutInflater
import androidx.leanback.widget.BaseCardView
import tv.gardalix.androidtv.R

class LoaderItemView(context: Context) : BaseCardView(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.loader_item_card_view, this)
    }
}
