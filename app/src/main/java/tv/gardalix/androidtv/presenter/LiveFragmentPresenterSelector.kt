/*
 * Picks presenters for the live screen. LiveTitle items get the title presenter, and
 * ChannelEventItem items get the event presenter with both flags on. Any other item gets null, and
 * each presenter is created once and shared by all matching items.
 */
package tv.gardalix.androidtv.presenter

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import lv.shortcut.features.event.model.ChannelEventItem
import tv.gardalix.androidtv.features.live.title.LiveTitle

class LiveFragmentPresenterSelector : PresenterSelector() {

    private val liveTitlePresenter = LiveTitlePresenter()
    private val channelEventItemPresenter = ChannelEventItemPresenter(true, true)

    override fun getPresenter(item: Any?): Presenter? =
        when (item) {
            is LiveTitle -> liveTitlePresenter
            is ChannelEventItem -> channelEventItemPresenter
            else -> null
        }
}
