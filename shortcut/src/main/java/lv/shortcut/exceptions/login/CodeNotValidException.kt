package lv.shortcut.exceptions.login

import lv.shortcut.billing.v2.ShortcutException

/**
 * The device code is not (or no longer) one the backend knows: a new code is needed.
 */
class CodeNotValidException(message: String? = null, cause: Throwable? = null) : ShortcutException(message, cause)
