/*
 * Analytics helpers for page view models: each derives the screen from the collection page through
 * Screen.from and records a more-button tap, a content selection or a banner selection.
 */
package tv.gardalix.androidtv.analytics

import lv.shortcut.analytics.Screen
import lv.shortcut.analytics.Trackable
import lv.shortcut.analytics.events.SelectItemEvent
import lv.shortcut.data.contentlibrary.ContentLibraryCollectionPage
import lv.shortcut.features.banners.BannerItem
import lv.shortcut.model.ContentLibraryCategory
import tv.gardalix.androidtv.base.page.PageViewModel

fun PageViewModel.trackOpenMore(page: ContentLibraryCollectionPage, category: ContentLibraryCategory) {
    analyticsTracker.trackItemSelection(SelectItemEvent.Button.MORE_BUTTON, Screen.from(page), category)
}

/**
 * Items that are not Trackable produce no event.
 */
fun PageViewModel.tryTrackingContentSelection(page: ContentLibraryCollectionPage, item: Any) {
    if (item is Trackable) {
        analyticsTracker.trackContentSelection(item, Screen.from(page))
    }
}

fun PageViewModel.tryTrackingBannerSelection(page: ContentLibraryCollectionPage, item: BannerItem) {
    val contentType = item.contentType
    // Banners without a content type are not tracked, since the event needs its value.
    if (contentType != null) {
        analyticsTracker.trackBannerSelection(item, Screen.from(page), contentType.value)
    }
}
