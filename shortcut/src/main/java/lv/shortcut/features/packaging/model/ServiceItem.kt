package lv.shortcut.features.packaging.model

import lv.shortcut.model.ImageUrl

/** A service on the packaging screen: its value in points and whether the user has it. */
sealed class ServiceItem {
    abstract val id: String
    abstract val title: String
    abstract val value: Int
    abstract val isActive: Boolean

    /** isStatic: comes with the subscription, can't be taken out. */
    data class Channel(
        override val id: String,
        override val title: String,
        override val value: Int,
        override val isActive: Boolean,
        val isStatic: Boolean,
        val logoUrl: ImageUrl,
    ) : ServiceItem()

    data class ChannelBundle(
        override val id: String,
        override val title: String,
        override val value: Int,
        override val isActive: Boolean,
        val channels: List<Channel>,
    ) : ServiceItem()

    data class VodService(
        override val id: String,
        override val title: String,
        override val value: Int,
        override val isActive: Boolean,
        val logoUrl: String?,
        val backgroundUrl: ImageUrl?,
    ) : ServiceItem()
}
