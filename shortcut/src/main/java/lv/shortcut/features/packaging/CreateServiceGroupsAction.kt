/*
 * Turns the service catalogue into the packaging screen's grouped items, marking each item active
 * through IsServiceActiveQuery against the active list. Channels form one group per listed genre
 * plus a final group for channels without a genre. Bundles list their channels as single-channel
 * items. VOD services keep their logo and background.
 */
package lv.shortcut.features.packaging

import javax.inject.Inject
import lv.shortcut.R
import lv.shortcut.android.Text
import lv.shortcut.data.images.ImageUrlRepository
import lv.shortcut.data.products.usecase.IsServiceActiveQuery
import lv.shortcut.features.packaging.model.ServiceGroup
import lv.shortcut.features.packaging.model.ServiceItem
import lv.shortcut.model.Channel
import lv.shortcut.model.ImageUrl
import lv.shortcut.model.Service

/**
 * The packaging screen's rows: the bundles, then the channels of each genre (in the genres' order,
 * then those without one), then the VOD services. Empty rows are left out.
 */
class CreateServiceGroupsAction @Inject constructor(
    private val isServiceActiveQuery: IsServiceActiveQuery,
    private val imageUrlRepository: ImageUrlRepository,
) {
    /**
     * The order of genres sets the order of the channel rows. A channel whose non-null genre is
     * not in genres appears in no row.
     */
    operator fun invoke(services: List<Service>, activeServices: List<Service>, genres: List<String>): List<ServiceGroup> {
        // Only the CHANNEL services feed the genre rows.
        val channels = services.filter { it.type == Service.Type.CHANNEL }
        // The appended null makes the last row: channels with a null genre, under the plain
        // channels title. For example, genres [Sport, News] gives Sport, News, then Channels. A
        // genre listed twice gives two identical rows.
        val channelGroups = (genres + null).map { genre ->
            ServiceGroup(
                title = genre?.let { Text.ResArgs(R.string.packaging_group_genre, it) } ?: Text.Res(R.string.packaging_group_channels),
                description = null,
                services = channels.filter { it.genre == genre }.map { channelItem(it, activeServices) },
            )
        }
        // Bundles first, then the channel rows, then VOD, with any empty group dropped at the end.
        // Each bundle channel is a copy of the bundle holding only that channel id, so it carries
        // the bundle's id, title, value, static flag and active state, with that channel's logo.
        return (
            listOf(
                ServiceGroup(
                    Text.Res(R.string.packaging_group_bundles), null,
                    services.filter { it.type == Service.Type.BUNDLE }.map { bundle ->
                        ServiceItem.ChannelBundle(
                            id = bundle.id,
                            title = bundle.title,
                            value = bundle.value,
                            isActive = isActive(bundle, activeServices),
                            channels = bundle.channelIds.map { channelItem(bundle.copy(channelIds = listOf(it)), activeServices) },
                        )
                    },
                ),
            ) + channelGroups + ServiceGroup(
                Text.Res(R.string.packaging_group_vod), null,
                services.filter { it.type == Service.Type.VOD }.map { vod ->
                    ServiceItem.VodService(
                        id = vod.id,
                        title = vod.title,
                        value = vod.value,
                        isActive = isActive(vod, activeServices),
                        logoUrl = vod.logoUrl,
                        backgroundUrl = vod.backgroundUrl?.let(::ImageUrl),
                    )
                },
            )
            ).filter { it.services.isNotEmpty() }
    }

    /**
     * The logo comes from the first channel id; a service with no channel ids throws
     * NoSuchElementException here.
     */
    private fun channelItem(service: Service, activeServices: List<Service>) = ServiceItem.Channel(
        id = service.id,
        title = service.title,
        value = service.value,
        isActive = isActive(service, activeServices),
        isStatic = service.isStatic,
        logoUrl = imageUrlRepository.getChannelLogoUrl(Channel.Id(service.channelIds.first())),
    )

    /**
     * Whether a service is active is decided by id against activeServices only.
     */
    private fun isActive(service: Service, activeServices: List<Service>) = isServiceActiveQuery(activeServices, service.id)
}
