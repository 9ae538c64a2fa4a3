package lv.shortcut.analytics

import lv.shortcut.data.contentlibrary.ContentLibraryCollectionPage

/** The screens analytics events are reported under. */
enum class Screen {
    APP_LANGUAGE_SWITCH,
    CATEGORY,
    EPG_ALL,
    EVENT,
    FILTER_GROUP,
    INDEX_PAGE,
    ONE_CHANNEL_EPG,
    PROFILE,
    PROFILE_LANGUAGE_SWITCH,
    PROFILE_SUBTITLES_SWITCH,
    SEARCH,
    SEARCH_FILTER,
    SETTINGS,
    SVOD_KIDS,
    SVOD_MOVIE,
    SVOD_MOVIES,
    SVOD_SERIES,
    TVOD,
    TV_ALL,
    TV_ARCHIVE,
    UNKNOWN;

    companion object {
        /** The screen of a content library page, as the main menu names its section. */
        fun from(page: ContentLibraryCollectionPage): Screen = when (page) {
            ContentLibraryCollectionPage.START -> INDEX_PAGE
            ContentLibraryCollectionPage.FILMS -> SVOD_MOVIES
            ContentLibraryCollectionPage.SERIES -> SVOD_SERIES
            ContentLibraryCollectionPage.FOR_KIDS -> SVOD_KIDS
            ContentLibraryCollectionPage.ARCHIVE -> TV_ARCHIVE
            ContentLibraryCollectionPage.PREMIERE -> TVOD
        }
    }
}
