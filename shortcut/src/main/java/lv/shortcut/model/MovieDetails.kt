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
    /** The service that gives access to it, if any. */
    val serviceId: String? = null,
    /** The recap of earlier episodes and the opening titles, which the player lets skip. */
    val recap: Section? = null,
    val intro: Section? = null,
) : VodMetadata(), Trackable {

    /** A part of the video, in seconds. */
    @Parcelize
    data class Section(val start: Int, val end: Int) : android.os.Parcelable

    @IgnoredOnParcel
    override val vodId: Vod.Id get() = id

    val isTvod: Boolean get() = Vod.Rights.TVOD in rights

    override fun analyticsName(): String = title
}
