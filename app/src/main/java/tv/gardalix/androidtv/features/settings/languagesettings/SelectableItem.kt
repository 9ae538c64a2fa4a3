/*
 * Pairs a reorderable settings item with a toggleable selected flag.
 */
package tv.gardalix.androidtv.features.settings.languagesettings

import lv.shortcut.interfaces.ReorderableSettingsItem

data class SelectableItem(val item: ReorderableSettingsItem, var selected: Boolean)
