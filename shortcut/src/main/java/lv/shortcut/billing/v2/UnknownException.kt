package lv.shortcut.billing.v2

/** An error without more to tell. */
/** An error with no more telling cause, for the generic error dialog. */
class UnknownException : ShortcutException()
