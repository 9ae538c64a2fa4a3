package lv.shortcut.data.channel.usecase

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.channel.ChannelRepository
import lv.shortcut.data.products.ProductsRepository
import lv.shortcut.data.products.usecase.IsServiceActiveQuery
import lv.shortcut.data.user.usecase.UserIsLoggedInAction
import lv.shortcut.model.Channel

/**
 * The channels, those the signed-in user's services give access to first; each group keeps the
 * backend's order. A guest gets them in the backend's order.
 */
class GetSortedChannelsQuery @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val productsRepository: ProductsRepository,
    private val isServiceActiveQuery: IsServiceActiveQuery,
    private val userIsLoggedInAction: UserIsLoggedInAction,
) {
    operator fun invoke(): Single<List<Channel>> =
        if (!userIsLoggedInAction()) {
            channelRepository.getChannels()
        } else {
            channelRepository.getChannels().zipWith(productsRepository.activeServices) { channels, services ->
                channels.sortedByDescending { isServiceActiveQuery(services, it.restriction.id) }
            }
        }
}
