package lv.shortcut.billing.v2

/** An error without more to tell. */
class UnknownException : ShortcutException()
