package lv.shortcut.model

/** A service (a product) the user has; its id is what a channel's restriction names. */
data class Service(val id: String)
