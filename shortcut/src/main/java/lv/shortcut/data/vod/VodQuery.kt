/*
 * Sends one GraphQL query for an item by id and decodes the answer into Data, whose vod is null
 * when the backend returns no item. The shared field list is spliced into the document twice: once
 * for the item and once for each episode of each season. That is why an episode decodes into the
 * same Vod class as its series. Episodes ask for no seasons of their own, so seasons is set only
 * on the top-level item when the backend returns them.
 */
package lv.shortcut.data.vod

import com.apollographql.apollo3.api.Query
import lv.shortcut.network.GraphQLQuery

/**
 * A film, series or episode by id, with the user's rental and watch state; a series with its
 * seasons and their episodes.
 */
class VodQuery(id: String) : GraphQLQuery<VodQuery.Data>(DOCUMENT, Data::class.java, mapOf("id" to id)) {

    data class Data(val vod: Vod?) : Query.Data

    data class Vod(
        val id: String,
        val type: String,
        val title: String,
        val originalTitle: String?,
        val description: String?,
        val year: Int?,
        val duration: Int,
        val creditsStart: Int?,
        val imdbRating: Double?,
        val genres: List<String>,
        val audioLanguages: List<String>,
        val subtitleLanguages: List<String>,
        val maturityRating: Int?,
        val directors: List<String>,
        val actors: List<String>,
        val hasTrailer: Boolean,
        val rights: List<String>,
        val sku: String?,
        val purchased: Boolean,
        val watchState: String,
        val seriesId: String?,
        val seasonNumber: Int?,
        val episodeNumber: Int?,
        val serviceId: String?,
        val recap: lv.shortcut.model.MovieDetails.Section?,
        val intro: lv.shortcut.model.MovieDetails.Section?,
        val seasons: List<Season>?,
    )

    data class Season(val number: Int, val episodes: List<Vod>)

    private companion object {
        /**
         * A property added to Vod is fetched only once it is listed here as well. The same list
         * serves both the item and its episodes, and recap and intro select their start and end.
         */
        const val FIELDS = """id type title originalTitle description year duration creditsStart imdbRating
    genres audioLanguages subtitleLanguages maturityRating directors actors hasTrailer rights sku purchased
    watchState seriesId seasonNumber episodeNumber serviceId recap { start end } intro { start end }"""
        const val DOCUMENT = """query Vod(${'$'}id: ID!) {
  vod(id: ${'$'}id) {
    $FIELDS
    seasons { number episodes { $FIELDS } }
  }
}"""
    }
}
