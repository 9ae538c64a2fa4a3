package lv.shortcut.model

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import lv.shortcut.analytics.Trackable

/**
 * A film's (or an episode's) details. A TVOD one is rented by its SKU; isPurchased tells whether
 * the user has rented it.
 */
@Parcelize
data class MovieDetails(
    val id: Vod.Id,
    val title: String,
    val originalTitle: String?,
    val description: String?,
    val year: Int?,
    override val duration: Int,
    val imdbRating: Double?,
    val genres: List<String>,
    val audioLanguages: List<String>,
    val subtitleLanguages: List<String>,
    val maturityRating: Int?,
    val directors: List<String>,
    val actors: List<String>,
    val hasTrailer: Boolean,
    val rights: List<Vod.Rights>,
    val sku: Sku?,
    val isPurchased: Boolean,
    val watchState: VodWatchState,
    val content: Vod.Content?,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
) : VodMetadata(), Trackable {

    @IgnoredOnParcel
    override val vodId: Vod.Id get() = id

    val isTvod: Boolean get() = Vod.Rights.TVOD in rights

    override fun analyticsName(): String = title
}
