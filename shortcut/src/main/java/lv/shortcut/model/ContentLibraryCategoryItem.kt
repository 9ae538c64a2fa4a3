package lv.shortcut.model

/** One item of a content library category or of a search result. */
sealed class ContentLibraryCategoryItem {

    data class Movie(val id: Vod.Id, val title: String, val isTvod: Boolean) : ContentLibraryCategoryItem()

    data class Series(val id: Vod.Id, val title: String) : ContentLibraryCategoryItem()

    data class Epg(val event: Event) : ContentLibraryCategoryItem()

    /** A channel, with the programme on air now when the category shows live channels. */
    data class Channel(val channel: lv.shortcut.model.Channel, val event: Event?) : ContentLibraryCategoryItem()

    /** A tile of the user's own content (a MY_CONTENT category). */
    data class MyContent(val kind: Kind) : ContentLibraryCategoryItem() {
        enum class Kind { CONTINUE_WATCHING, FAVOURITES, PROFILES }
    }
}
