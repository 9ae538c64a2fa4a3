/*
 * Turns one search group into a CategoryItem. Each result is mapped by the list-item builder for
 * its kind. The scope picks the content library type, and a LoaderItem is appended when the server
 * holds more results than were returned.
 */
package lv.shortcut.features.search

import javax.inject.Inject
import lv.shortcut.features.channel.CreateChannelListItemAction
import lv.shortcut.features.contentlibrary.model.CategoryItem
import lv.shortcut.features.event.CreateEventListItemAction
import lv.shortcut.features.vod.CreateVodListItemAction
import lv.shortcut.model.ContentLibraryCategory
import lv.shortcut.model.ContentLibraryCategoryItem
import lv.shortcut.model.LoaderItem
import lv.shortcut.model.SearchCategory

/** A group of search results as a row (or grid), ending in a "more" tile when the group has more. */
class CreateSearchCategoryItemAction @Inject constructor(
    private val createVodListItemAction: CreateVodListItemAction,
    private val createEventListItemAction: CreateEventListItemAction,
    private val createChannelListItemAction: CreateChannelListItemAction,
) {
    /**
     * Results of kind MyContent have no list item and are dropped by mapNotNull.
     */
    operator fun invoke(category: SearchCategory): CategoryItem {
        val items: List<Any> = category.items.mapNotNull { item ->
            when (item) {
                is ContentLibraryCategoryItem.Movie -> createVodListItemAction(item)
                is ContentLibraryCategoryItem.Series -> createVodListItemAction(item)
                is ContentLibraryCategoryItem.Epg -> createEventListItemAction(item.event)
                is ContentLibraryCategoryItem.Channel -> createChannelListItemAction(item.channel)
                is ContentLibraryCategoryItem.MyContent -> null
            }
        }
        // The when is exhaustive over the scope, so a new scope won't compile until it is mapped
        // here.
        val type = when (category.scope) {
            SearchCategory.Scope.VOD -> ContentLibraryCategory.Type.VOD
            SearchCategory.Scope.EPG -> ContentLibraryCategory.Type.EPG
            SearchCategory.Scope.CHANNELS -> ContentLibraryCategory.Type.ALL_CHANNELS
        }
        // The check counts the raw results, not the mapped ones. With 10 results of 25 in total, a
        // LoaderItem is added, and a dropped MyContent result still counts toward the 10.
        val more = if (category.items.size < category.totalItems) listOf(LoaderItem()) else emptyList()
        // The raw results and the total travel with the row, and the scope's enum name, such as
        // "VOD", is passed as the first value.
        val asCategory = ContentLibraryCategory(category.scope.name, category.title, type, category.items, category.totalItems, null)
        return CategoryItem(category.title, items + more, type, asCategory)
    }
}
