package lv.shortcut.billing.v2

/**
 * Base of the errors the data layer reports, such as an error answer from the backend.
 */
open class ShortcutException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
