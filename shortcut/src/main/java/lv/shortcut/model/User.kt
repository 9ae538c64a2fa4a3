package lv.shortcut.model

/**
 * The signed-in account.
 */
data class User(
    val id: String,
    val email: String,
)
