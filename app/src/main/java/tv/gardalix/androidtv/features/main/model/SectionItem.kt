/*
 * Defines the fixed set of main-screen sections as singleton objects, each pairing a numeric id
 * with the string resource used as its tab title.
 */
package tv.gardalix.androidtv.features.main.model

import androidx.annotation.StringRes
import tv.gardalix.androidtv.R

/**
 * Ids are set by hand rather than derived from declaration order; they run 0 to 9 with no 6, so
 * any code that matches on an id must use these exact values.
 */
sealed class SectionItem(val id: Long, @StringRes val titleResId: Int) {
    object Start : SectionItem(
        id = 0L,
        titleResId = R.string.tab_home,
    )
    object Movies : SectionItem(
        id = 1L,
        titleResId = R.string.tab_films_secondary,
    )
    object Shows : SectionItem(
        id = 2L,
        titleResId = R.string.tab_series,
    )
    object Kids : SectionItem(
        id = 3L,
        titleResId = R.string.tab_kids,
    )
    object Premiere : SectionItem(
        id = 4L,
        titleResId = R.string.tab_movie_rental,
    )
    object Live : SectionItem(
        id = 5L,
        titleResId = R.string.tab_live,
    )
    object Epg : SectionItem(
        id = 7L,
        titleResId = R.string.tab_tv_guide,
    )
    object Archive : SectionItem(
        id = 8L,
        titleResId = R.string.tab_archive,
    )
    object Account : SectionItem(
        id = 9L,
        titleResId = R.string.tab_account,
    )
}
