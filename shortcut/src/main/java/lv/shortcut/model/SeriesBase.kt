package lv.shortcut.model

/** An episode as a plain film card shows it, titled by its series. */
class SeriesBase(
    id: String,
    title: String?,
    titleLocalized: String,
    year: Int?,
    length: String?,
    imageUrl: String,
    isPremium: Boolean,
    isSubscription: Boolean,
    val seriesName: String?,
) : Movie(id, title, titleLocalized, year, length, imageUrl, isPremium, isSubscription)
