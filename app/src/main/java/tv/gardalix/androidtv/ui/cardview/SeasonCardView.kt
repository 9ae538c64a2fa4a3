/*
 * Card that shows a season label in a single text view on a fixed background color, with setters
 * for the text and its color.
 */
package tv.gardalix.androidtv.ui.cardview

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.leanback.widget.BaseCardView
import tv.gardalix.androidtv.R

class SeasonCardView(context: Context) : BaseCardView(context) {
    private val seasonRoot: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.season_card_view, this)
        seasonRoot = findViewById(R.id.seasonRoot)

        isFocusable = true
        // The card is focusable for D-pad navigation but not set clickable, and it starts
        // deactivated.
        isActivated = false
        setBackgroundColor(ContextCompat.getColor(context, R.color.cardViewSeasonBackground))
    }

    fun setText(text: String?) {
        seasonRoot.text = text
    }

    fun setTextColor(@ColorInt color: Int) {
        seasonRoot.setTextColor(color)
    }
}
