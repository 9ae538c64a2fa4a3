package lv.shortcut.interfaces

/**
 * An entry of a settings list the user orders, adds to and deletes from.
 */
interface ReorderableSettingsItem {
    val title: String
}
