/*
 * Holds one account entry: its Type, a title, a subtitle that may be null, and an icon image.
 */
package tv.gardalix.androidtv.features.account.model

import lv.shortcut.android.Image

data class AccountItem(
    val type: Type,
    val title: String,
    val subtitle: String?,
    val icon: Image
) {

    enum class Type {
        PROFILE,
        PACKAGING,
        FAVOURITES,
        CONTINUE,
        SUBSCRIPTIONS,
        LANGUAGE_ORDER,
        SUBTITLE_ORDER,
        APP_LANGUAGE,
        ABOUT,
        LOG_OUT,
        LOG_IN
    }
}
