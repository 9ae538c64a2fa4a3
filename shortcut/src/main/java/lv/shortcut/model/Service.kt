package lv.shortcut.model

/**
 * A service (a product) of the catalogue: a channel, a bundle of channels or a VOD service. Its id is
 * what a channel's restriction names. A packaged one costs its value in points of the subscription;
 * a static one comes with the subscription at no cost and can't be taken out.
 */
data class Service(
    val id: String,
    val title: String = "",
    val type: Type = Type.CHANNEL,
    val value: Int = 0,
    val isStatic: Boolean = false,
    val genre: String? = null,
    val channelIds: List<String> = emptyList(),
    val logoUrl: String? = null,
    val backgroundUrl: String? = null,
) {
    enum class Type { CHANNEL, BUNDLE, VOD }
}
