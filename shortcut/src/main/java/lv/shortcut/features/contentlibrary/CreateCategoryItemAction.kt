package lv.shortcut.features.contentlibrary

import javax.inject.Inject
import lv.shortcut.features.channel.CreateChannelItemAction
import lv.shortcut.features.channel.CreateChannelListItemAction
import lv.shortcut.features.contentlibrary.model.CategoryItem
import lv.shortcut.features.event.CreateChannelEventItemAction
import lv.shortcut.features.event.CreateEventListItemAction
import lv.shortcut.features.vod.CreateVodListItemAction
import lv.shortcut.model.ContentLibraryCategory
import lv.shortcut.model.ContentLibraryCategoryItem
import lv.shortcut.model.LoaderItem

/**
 * A category's row: films and series as VOD cards, programmes as event cards, channels as channel
 * cards (with the programme on air in a live category; as the guide's channel in a grid), and a
 * "more" tile at the end when the category has more items than it brought.
 */
class CreateCategoryItemAction @Inject constructor(
    private val createChannelEventItemAction: CreateChannelEventItemAction,
    private val createVodListItemAction: CreateVodListItemAction,
    private val createChannelItemAction: CreateChannelItemAction,
    private val createEventListItemAction: CreateEventListItemAction,
    private val createChannelListItemAction: CreateChannelListItemAction,
) {
    operator fun invoke(category: ContentLibraryCategory, asGrid: Boolean = false): CategoryItem {
        val items: List<Any> = category.items.mapNotNull { item ->
            when (item) {
                is ContentLibraryCategoryItem.Movie -> createVodListItemAction(item)
                is ContentLibraryCategoryItem.Series -> createVodListItemAction(item)
                is ContentLibraryCategoryItem.Epg -> createEventListItemAction(item.event)
                is ContentLibraryCategoryItem.Channel -> when {
                    category.type == ContentLibraryCategory.Type.LIVE_CHANNELS ->
                        createChannelEventItemAction(item.channel, item.event)
                    asGrid -> createChannelItemAction(item.channel)
                    else -> createChannelListItemAction(item.channel)
                }
                is ContentLibraryCategoryItem.MyContent -> null
            }
        }
        val more = if (category.hasMoreItems) listOf(LoaderItem()) else emptyList()
        return CategoryItem(category.title, items + more, category.type, category)
    }
}
