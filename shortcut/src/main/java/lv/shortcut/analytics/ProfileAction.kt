/*
 * The action trackProfileEvent reports, by name, in profile events.
 */
package lv.shortcut.analytics

enum class ProfileAction {
    CREATE,
    SWITCH,
}
