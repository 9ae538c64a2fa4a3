package lv.shortcut.analytics.events

/**
 * The button a select_item event reports: one of the fixed [Button]s or a [SelectItemEventButton].
 */
sealed interface SelectItemEvent {

    val params: Map<String, String>

    enum class Button : SelectItemEvent {
        ADD_RECORD,
        REMOVE_RECORD,
        MORE_BUTTON;

        override val params: Map<String, String>
            get() = mapOf("button" to name.lowercase())
    }
}
