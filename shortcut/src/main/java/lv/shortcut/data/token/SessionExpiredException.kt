package lv.shortcut.data.token

import lv.shortcut.billing.v2.ShortcutException

/**
 * The backend no longer renews the session.
 */
class SessionExpiredException(message: String?, cause: Throwable? = null) : ShortcutException(message, cause)
