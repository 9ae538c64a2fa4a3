package lv.shortcut.model

/** A channel and the event on it now, if any. */
data class ChannelEvent(val channel: Channel, val event: Event?)
