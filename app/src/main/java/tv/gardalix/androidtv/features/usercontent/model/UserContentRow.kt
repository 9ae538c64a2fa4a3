/*
 * Holds one titled row of user content items for display.
 */
package tv.gardalix.androidtv.features.usercontent.model

import lv.shortcut.android.Text
import lv.shortcut.features.usercontent.model.UserContentListItem

data class UserContentRow(
    val title: Text,
    val items: List<UserContentListItem>
)
