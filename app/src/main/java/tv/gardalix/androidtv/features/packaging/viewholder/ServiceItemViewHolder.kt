/*
 * Base for the service card holders: it routes focus changes to updateTitleVisibility and supplies
 * helpers that switch a background drawable and the points text colour between active and inactive
 * looks.
 */
package tv.gardalix.androidtv.features.packaging.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import tv.gardalix.androidtv.R

abstract class ServiceItemViewHolder(view: View) : Presenter.ViewHolder(view) {
    init {
        // This only registers the listener; each subclass sets the initial title state in its own
        // init, because its binding property is not yet assigned while this constructor runs.
        view.setOnFocusChangeListener { _, _ -> updateTitleVisibility() }
    }

    abstract fun updateTitleVisibility()

    protected fun bindBackgroundIsActive(backgroundView: View, isActive: Boolean) {
        backgroundView.setBackgroundResource(
            if (isActive) {
                R.drawable.item_service_background_active
            } else {
                R.drawable.item_service_background
            }
        )
    }

    protected fun bindPointsIsActive(pointsView: TextView, isActive: Boolean) {
        pointsView.setTextColor(ContextCompat.getColor(pointsView.context, if (isActive) {
            R.color.mint_on_dark
        } else {
            R.color.light_grey
        }))
    }
}
