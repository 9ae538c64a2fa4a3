/*
 * Decides, for Leanback adapters that hold mixed item types, whether two items are the same entry,
 * whether their shown content changed, and what partial-update payload to send. Identity is
 * checked per matching type pair, in order, and a pair with no matching branch is never the same.
 * Once classes match, content counts as unchanged except for LiveTitle (compared by title),
 * ChannelEventItem.Event and ListRow. Those last two always report a change, so the framework
 * rebinds them. For an Event that keeps its channel and event ids, getChangePayload then turns
 * that rebind into a progress-bar-only update.
 */
package tv.gardalix.androidtv.presenter

import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.ListRow
import com.gustavofao.jsonapi.Models.Resource
import lv.shortcut.features.channel.model.ChannelListItem
import lv.shortcut.features.event.model.ChannelEventItem
import lv.shortcut.features.event.model.EventListItem
import lv.shortcut.features.usercontent.model.UserContentListItem
import lv.shortcut.features.vod.model.VodListItem
import lv.shortcut.model.Event
import lv.shortcut.model.SeriesEpisodeItem
import tv.gardalix.androidtv.features.live.title.LiveTitle

class DiffUtilCallback : DiffCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        when {
            oldItem is Resource && newItem is Resource -> areResourcesTheSame(oldItem, newItem)
            // LiveTitle identity rests on size alone, and its title is compared later in
            // areContentsTheSame.
            oldItem is LiveTitle && newItem is LiveTitle -> oldItem.size == newItem.size
            oldItem is Event && newItem is Event -> oldItem.id == newItem.id
            oldItem is VodListItem.MovieItem && newItem is VodListItem.MovieItem -> oldItem.id == newItem.id
            oldItem is VodListItem.SeriesItem && newItem is VodListItem.SeriesItem -> oldItem.id == newItem.id
            // Every ChannelEventItem subtype is matched by channelId only, so two different
            // subtypes on the same channel count as the same entry here.
            oldItem is ChannelEventItem && newItem is ChannelEventItem -> oldItem.channelId == newItem.channelId
            oldItem is UserContentListItem.EpgItem && newItem is UserContentListItem.EpgItem -> oldItem.item.id == newItem.item.id
            oldItem is UserContentListItem.VodItem.MovieItem && newItem is UserContentListItem.VodItem.MovieItem -> oldItem.item.id == newItem.item.id
            oldItem is UserContentListItem.VodItem.SeriesItem && newItem is UserContentListItem.VodItem.SeriesItem -> oldItem.item.id == newItem.item.id
            oldItem is SeriesEpisodeItem && newItem is SeriesEpisodeItem -> oldItem.id == newItem.id
            oldItem is ChannelListItem && newItem is ChannelListItem -> oldItem.id == newItem.id
            oldItem is EventListItem && newItem is EventListItem -> oldItem.id == newItem.id
            oldItem is ListRow && newItem is ListRow -> oldItem.id == newItem.id

            else -> false
        }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        when {
            oldItem is LiveTitle && newItem is LiveTitle -> oldItem.title == newItem.title
            // This catches same-entry pairs of different concrete classes, such as two
            // ChannelEventItem subtypes sharing a channelId, and reports them changed.
            oldItem::class != newItem::class -> false
            // Always reporting a change makes the diff ask getChangePayload, which is how a kept
            // event gets its progress refreshed on every update.
            oldItem is ChannelEventItem.Event && newItem is ChannelEventItem.Event -> false
            oldItem is ListRow && newItem is ListRow -> false
            else -> true
        }

    // The same event on the same channel only needs its progress bar refreshed
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return if (
            oldItem is ChannelEventItem.Event && newItem is ChannelEventItem.Event &&
            oldItem.channelId == newItem.channelId && oldItem.eventId == newItem.eventId
        ) ChannelEventItemPresenter.PAYLOAD_PROGRESS_BAR else null
    }

    /**
     * Both type and id must match, and two null resources compare equal because both safe calls
     * yield null.
     */
    private fun areResourcesTheSame(oldResource: Resource?, newResource: Resource?): Boolean {
        return oldResource?.type == newResource?.type && oldResource?.id == newResource?.id
    }
}
