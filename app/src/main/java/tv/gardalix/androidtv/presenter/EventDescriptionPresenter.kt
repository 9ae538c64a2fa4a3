/*
 * Fills the Leanback details description area from an EventUIDetails item, and ignores items of
 * any other type. It shows a title, a description body, a date in its own text view and a channel
 * logo, and hides the standard subtitle. The date view is inflated from a ViewStub on the first
 * bind and looked up by id on later binds. When a description is present, clicking the body opens
 * an alert with the full text and an OK button.
 */
package tv.gardalix.androidtv.presenter

import android.content.DialogInterface
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.AbstractDetailsDescriptionPresenter
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.model.ImageUrl
import lv.shortcut.ui.ImageLoader
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseAlertDialog
import tv.gardalix.androidtv.features.event.EventUIDetails

class EventDescriptionPresenter : AbstractDetailsDescriptionPresenter() {

    companion object {
        const val TAG = "EventDescriptionPresenter"
    }

    override fun onBindDescription(vh: ViewHolder, item: Any) {
        val details = item as? EventUIDetails ?: return
        // On the first bind the stub exists and is inflated. Inflating removes it from the
        // hierarchy, so later binds find null and fall back to the eventInfo id, which the
        // inflated view must carry or the cast fails.
        val dateView =
            vh.view.findViewById<ViewStub?>(R.id.eventInfoStub)?.let { it.inflate() as TextView }
                ?: vh.view.findViewById<View>(R.id.eventInfo) as TextView
        val logoView = vh.view.findViewById<View>(R.id.eventChannelLogo) as ImageView

        // Subtitle is not used; the date is shown in its own view
        vh.subtitle.visibility = View.GONE

        bindTitle(vh, details.title)
        bindDescription(vh, details.description)
        bindDate(dateView, details.date)
        bindChannelLogo(logoView, details.channelLogoUrl)
    }

    private fun bindTitle(vh: ViewHolder, title: String?) {
        vh.title.text = title
    }

    private fun bindDescription(vh: ViewHolder, description: String?) {
        val body = vh.body

        // Null and blank descriptions are treated alike: the body is emptied and hidden, and no
        // click listener is set.
        if ((description ?: "").isNotBlank()) {
            body.visibility = View.VISIBLE
            body.text = description
            // The listener is replaced on every bind, so the dialog always shows this item's
            // description.
            body.setOnClickListener {
                val builder = BaseAlertDialog.CustomBuilder(vh.view.context)
                val dialog = builder.create()

                // The neutral button only dismisses the dialog.
                dialog.setButton(
                    DialogInterface.BUTTON_NEUTRAL,
                    vh.view.context.getStringWithAppLocale(R.string.ok),
                    DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int ->
                        dialogInterface.dismiss()
                    }
                )
                dialog.setMessage(description)
                dialog.show()
            }
        } else {
            // The text is cleared as well as hidden, so a reused holder keeps no earlier
            // description.
            body.text = ""
            body.visibility = View.GONE
        }
    }

    private fun bindDate(dateView: TextView, date: String?) {
        // A null or blank date hides the view, and a non-blank one is shown as given without
        // formatting.
        if ((date ?: "").isNotBlank()) {
            dateView.text = date
            dateView.visibility = View.VISIBLE
        } else {
            dateView.text = ""
            dateView.visibility = View.GONE
        }
    }

    /**
     * The logo view is made visible even when the URL is null, unlike in EventListItemPresenter,
     * so what appears then depends on ImageLoader.
     */
    private fun bindChannelLogo(logoView: ImageView, channelLogoUrl: ImageUrl?) = logoView.run {
        visibility = View.VISIBLE
        ImageLoader.load(this, channelLogoUrl) {
            placeholder(R.drawable.placeholder_channel_square_transparent)
        }
    }
}
