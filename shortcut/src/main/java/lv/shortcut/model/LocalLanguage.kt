package lv.shortcut.model

import lv.shortcut.interfaces.ReorderableSettingsItem

/**
 * A language by its name in the app language (title) and its code (titleShort, e.g. "lv").
 */
data class LocalLanguage(
    val title: String,
    val titleShort: String,
) : ReorderableSettingsItem {
    override val item: String
        get() = title
}
