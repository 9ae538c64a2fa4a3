package lv.shortcut.billing.v2

/** An error with no more telling cause, for the generic error dialog. */
class UnknownException : ShortcutException()
