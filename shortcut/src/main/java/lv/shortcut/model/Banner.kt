package lv.shortcut.model

/** A banner of a content library page. */
class Banner {

    /** What opening a banner shows; value as the backend names it. */
    enum class ActionType(val value: String) {
        VOD("vod"),
        TV_CHANNEL("tv_channel"),
        EPG("epg"),
    }
}
