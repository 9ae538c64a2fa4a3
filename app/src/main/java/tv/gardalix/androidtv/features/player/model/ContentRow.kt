/*
 * Describes a content row that has either loaded items or nothing.
 */
package tv.gardalix.androidtv.features.player.model

import androidx.annotation.StringRes

sealed class ContentRow<out T> {
    data class Loaded<T>(
        @StringRes val titleResId: Int,
        val items: List<T>,
        val initialPosition: Int
    ) : ContentRow<T>()

    /**
     * Because T is declared out, this single Nothing-typed object fits a row of any item type.
     */
    object Empty : ContentRow<Nothing>()
}
