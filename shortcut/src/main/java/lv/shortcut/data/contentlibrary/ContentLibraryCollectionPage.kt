package lv.shortcut.data.contentlibrary

/** The content library's pages, one per main menu section. */
enum class ContentLibraryCollectionPage {
    START,
    FILMS,
    SERIES,
    FOR_KIDS,
    ARCHIVE,
    PREMIERE,
}
