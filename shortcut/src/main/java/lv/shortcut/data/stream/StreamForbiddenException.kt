package lv.shortcut.data.stream

import lv.shortcut.billing.v2.ShortcutException

/** The backend refused the stream: the user has no right to the content (reason: its words). */
class StreamForbiddenException(reason: String?) : ShortcutException(reason ?: "No access to the content")
