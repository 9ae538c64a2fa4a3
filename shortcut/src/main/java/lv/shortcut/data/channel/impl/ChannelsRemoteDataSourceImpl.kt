/*
 * Fetches the channel list over GraphQL and turns each returned entry into the app's Channel
 * model, keeping the backend's order; a failed query fails the returned Single.
 */
package lv.shortcut.data.channel.impl

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.channel.ChannelsQuery
import lv.shortcut.data.channel.ChannelsRemoteDataSource
import lv.shortcut.model.Channel
import lv.shortcut.model.ImageUrl
import lv.shortcut.network.TetApolloClient

/** The channels from the backend's GraphQL endpoint. */
class ChannelsRemoteDataSourceImpl @Inject constructor(
    private val apolloClient: TetApolloClient,
) : ChannelsRemoteDataSource {

    override fun getChannels(): Single<List<Channel>> =
        apolloClient.query(ChannelsQuery()).map { data ->
            data.channels.map {
                // Wraps the raw id, logo string and restriction id in their model types; title,
                // number and the archive flag are copied as they are.
                Channel(
                    id = Channel.Id(it.id),
                    title = it.title,
                    number = it.number,
                    logoUrl = ImageUrl(it.logo),
                    restriction = Channel.Restriction(it.restriction.id),
                    hasArchive = it.hasArchive,
                )
            }
        }
}
