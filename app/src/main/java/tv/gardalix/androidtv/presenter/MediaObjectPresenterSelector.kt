/*
 * Routes each content item to the presenter for its type and lets the owner wire listeners into
 * those presenters. The constructor flags are read once to choose the loader card style, whether
 * channels use the archive card, and what event cards show. Each presenter is built once and
 * shared by every item of its type, so a listener set through the setters applies to all cards
 * that presenter draws.
 */
package tv.gardalix.androidtv.presenter

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import lv.shortcut.features.banners.BannerItem
import lv.shortcut.features.channel.model.ChannelItem
import lv.shortcut.features.channel.model.ChannelListItem
import lv.shortcut.features.event.model.ChannelEventItem
import lv.shortcut.features.event.model.EventListItem
import lv.shortcut.features.usercontent.model.UserContentListItem
import lv.shortcut.features.vod.model.VodListItem
import lv.shortcut.model.LoaderItem
import lv.shortcut.model.Movie
import lv.shortcut.model.YouTubeMovie
import tv.gardalix.androidtv.interfaces.OnItemViewLongClickedListener

class MediaObjectPresenterSelector(
    alternateLoaderView: Boolean = false,
    channelArchiveCard: Boolean = false,
    showEventProgressBar: Boolean = false,
    showEventChannelLogo: Boolean = true
) : PresenterSelector() {

    private val movieCardPresenter = MovieCardPresenter()
    private val youTubeMovieCardPresenter = YouTubeMovieCardPresenter()
    private val vodListItemPresenter = VodListItemPresenter()
    /**
     * channelArchiveCard chooses ChannelArchiveCardPresenter instead of ChannelCardPresenter, and
     * both are held as CustomItemPresenter. The choice is made on first access.
     */
    private val channelCardPresenter: CustomItemPresenter by lazy {
        when (channelArchiveCard) {
            true -> ChannelArchiveCardPresenter()
            else -> ChannelCardPresenter()
        }
    }
    private val bannerCardPresenter = BannerCardPresenter()
    private val loaderItemCardPresenter = LoaderItemCardPresenter(alternateLoaderView)
    private val channelEventItemPresenter = ChannelEventItemPresenter(showEventProgressBar, showEventChannelLogo)
    private val channelListItemPresenter = ChannelListItemPresenter()
    private val eventListItemPresenter = EventListItemPresenter()

    override fun getPresenter(item: Any): Presenter? {
        // The first matching branch wins, so YouTubeMovie is tested before Movie and still reaches
        // its own presenter if it is a Movie subtype. The UserContentListItem cases reuse the
        // event, VOD and loader presenters, and unknown items yield null.
        return when (item) {
            is YouTubeMovie -> youTubeMovieCardPresenter
            is Movie -> movieCardPresenter
            is ChannelItem -> channelCardPresenter
            is BannerItem -> bannerCardPresenter
            is LoaderItem -> loaderItemCardPresenter
            is VodListItem -> vodListItemPresenter
            is ChannelEventItem -> channelEventItemPresenter
            is UserContentListItem.EpgItem -> channelEventItemPresenter
            is UserContentListItem.VodItem -> vodListItemPresenter
            is UserContentListItem.LoadingItem -> loaderItemCardPresenter
            is ChannelListItem -> channelListItemPresenter
            is EventListItem -> eventListItemPresenter
            else -> null
        }
    }

    override fun getPresenters(): Array<Presenter> {
        // These are the same instances getPresenter returns. Reading channelCardPresenter here
        // creates it if it has not been built yet.
        return arrayOf(
            movieCardPresenter,
            channelCardPresenter,
            youTubeMovieCardPresenter,
            loaderItemCardPresenter,
            vodListItemPresenter,
            channelEventItemPresenter,
            channelListItemPresenter,
            eventListItemPresenter
        )
    }

    /**
     * Sets one long-click listener on six presenters: the movie, YouTube movie, channel, banner,
     * VOD and event card presenters. The loader, channel list and event list presenters do not get
     * it, and calling again replaces the earlier listener.
     */
    fun setOnItemViewLongClickedListener(listener: OnItemViewLongClickedListener) {
        with(movieCardPresenter) {
            onItemViewLongClickedListener = listener
        }
        with(youTubeMovieCardPresenter) {
            onItemViewLongClickedListener = listener
        }
        with(channelCardPresenter) {
            onItemViewLongClickedListener = listener
        }
        with(bannerCardPresenter) {
            onItemViewLongClickedListener = listener
        }
        with(vodListItemPresenter) {
            onItemViewLongClickedListener = listener
        }
        with(channelEventItemPresenter) {
            onItemViewLongClickedListener = listener
        }
    }

    /**
     * Only the loader card presenter gets this callback, so it fires for LoaderItem and
     * UserContentListItem.LoadingItem binds alike.
     */
    fun setOnLoaderItemBindListener(onBind: () -> Unit) {
        loaderItemCardPresenter.onBind = onBind
    }
}
