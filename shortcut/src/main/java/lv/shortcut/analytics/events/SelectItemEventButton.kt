package lv.shortcut.analytics.events

/** A named switch, reported with the state it was switched to. */
data class SelectItemEventButton(val name: String, val enabled: Boolean) : SelectItemEvent {

    override val params: Map<String, String>
        get() = mapOf("button" to name, "enabled" to enabled.toString())
}
