package lv.shortcut.billing.v2

/** The action needs the network, which is down. */
class ConnectivityIsDownException : ShortcutException("No internet connection")
