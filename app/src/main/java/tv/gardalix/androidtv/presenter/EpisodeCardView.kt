package tv.gardalix.androidtv.presenter

import android.content.Context
import android.view.ContextThemeWrapper
import androidx.leanback.widget.ImageCardView
import tv.gardalix.androidtv.R

/**
 * Builds an ImageCardView under a theme wrapper of the episode card style, so that style's
 * attributes shape the card.
 */
class EpisodeCardView(context: Context) : ImageCardView(ContextThemeWrapper(context, R.style.Widget_Shortcut_ImageCardView_Episode))
