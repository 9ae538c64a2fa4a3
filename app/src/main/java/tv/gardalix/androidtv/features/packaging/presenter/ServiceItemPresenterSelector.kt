/*
 * Picks the presenter for each card by ServiceItem subtype, mapping Channel, ChannelBundle and
 * VodService to their own presenter.
 */
package tv.gardalix.androidtv.features.packaging.presenter

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import lv.shortcut.features.packaging.model.ServiceItem

class ServiceItemPresenterSelector : PresenterSelector() {
    /**
     * Each presenter is created once per selector, so every item of a type shares that instance.
     */
    private val channelPresenter = ServiceItemChannelPresenter()
    private val channelBundlePresenter = ServiceItemChannelBundlePresenter()
    private val vodPresenter = ServiceItemVodPresenter()

    /**
     * Any other item type throws IllegalStateException, so the adapter may only hold these three
     * subtypes.
     */
    override fun getPresenter(item: Any) = when (item) {
        is ServiceItem.Channel -> channelPresenter
        is ServiceItem.ChannelBundle -> channelBundlePresenter
        is ServiceItem.VodService -> vodPresenter
        else -> throw IllegalStateException("Unknown item for ServiceItemPresenterSelector: $item")
    }

    override fun getPresenters(): Array<Presenter> =
        arrayOf(channelPresenter, channelBundlePresenter, vodPresenter)
}
