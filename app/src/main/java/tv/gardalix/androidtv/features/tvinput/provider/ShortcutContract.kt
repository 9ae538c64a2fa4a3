/*
 * Defines the content URI, MIME types and search-suggestion column layout for movies, and turns a
 * Movie into one cursor row. toCursorRow walks COLUMNS in order, so each added column needs a
 * matching when branch or its value is null.
 */
package tv.gardalix.androidtv.features.tvinput.provider

import android.app.SearchManager
import android.net.Uri
import android.provider.BaseColumns
import android.text.TextUtils

import java.util.concurrent.TimeUnit

import lv.shortcut.model.Movie

object ShortcutContract {

    const val AUTHORITY = "tv.gardalix.androidtv"

    val CONTENT_URI: Uri = Uri.parse("content://$AUTHORITY")

    object Movies {

        const val CONTENT_TYPE =
            "vnd.android.cursor.dir/vnd.tv.gardalix.androidtv.content_movie"

        const val CONTENT_ITEM_TYPE =
            "vnd.android.cursor.item/vnd.tv.gardalix.androidtv.content_movie"

        val CONTENT_URI: Uri = Uri.withAppendedPath(ShortcutContract.CONTENT_URI, "movie")

        @JvmField
        val COLUMNS = arrayOf(
            BaseColumns._ID,
            SearchManager.SUGGEST_COLUMN_TEXT_1,
            SearchManager.SUGGEST_COLUMN_TEXT_2,
            SearchManager.SUGGEST_COLUMN_CONTENT_TYPE,
            SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR,
            SearchManager.SUGGEST_COLUMN_DURATION,
            SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE,
            SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID,
        )

        @JvmStatic
        fun toCursorRow(movie: Movie): Array<Any?> = COLUMNS.map<String, Any?> {
            when (it) {
                BaseColumns._ID -> movie.id
                // Falls back to the localized title when the title is null or empty.
                SearchManager.SUGGEST_COLUMN_TEXT_1 ->
                    if (TextUtils.isEmpty(movie.title)) movie.titleLocalized else movie.title
                // The year fills both the second text line and the production year column.
                SearchManager.SUGGEST_COLUMN_TEXT_2 -> movie.year
                SearchManager.SUGGEST_COLUMN_CONTENT_TYPE -> CONTENT_ITEM_TYPE
                SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR -> movie.year
                // Length is read as minutes, with null treated as 0; "95" becomes 5,700,000 ms,
                // and a non-numeric string throws NumberFormatException.
                SearchManager.SUGGEST_COLUMN_DURATION ->
                    TimeUnit.MINUTES.toMillis((movie.length ?: "0").toInt().toLong())
                SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE -> movie.imageUrl
                SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID -> movie.id
                else -> null
            }
        }.toTypedArray()
    }
}
