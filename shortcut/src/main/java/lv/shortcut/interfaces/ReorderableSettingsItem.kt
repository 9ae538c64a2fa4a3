package lv.shortcut.interfaces

/**
 * An entry of a settings list the user orders, adds to and deletes from; item is the text it shows.
 */
interface ReorderableSettingsItem {
    val item: String
}
