/*
 * Picks a channel source on each subscription: the in-memory list while it is under an hour old,
 * otherwise the backend. When the notifier reports offline, it falls back to the list stored as
 * JSON in shared preferences. Only when that is missing does it wait for the connection and then
 * fetch. Each fetch saves the list both in memory with its time and in preferences.
 */
package lv.shortcut.data.channel.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import lv.shortcut.connectivityNotifier.ConnectivityNotifier
import lv.shortcut.data.channel.ChannelRepository
import lv.shortcut.data.channel.ChannelsLocalDataSource
import lv.shortcut.data.channel.ChannelsRemoteDataSource
import lv.shortcut.data.time.Time
import lv.shortcut.manager.SharedPreferencesManager
import lv.shortcut.model.Channel
import lv.shortcut.rx.SchedulerProvider

/**
 * The channels from the backend, kept in memory for an hour. The last fetched list is also stored
 * on the device: offline, the app starts with it, and without it waits for the connection.
 */
class ChannelRepositoryImpl @Inject constructor(
    private val local: ChannelsLocalDataSource,
    private val remote: ChannelsRemoteDataSource,
    private val preferences: SharedPreferencesManager,
    private val schedulers: SchedulerProvider,
    private val time: Time,
    private val connectivityNotifier: ConnectivityNotifier,
) : ChannelRepository {

    private val gson = Gson()

    /**
     * Deferred so that cache age and connectivity are read at subscription time. Example: for a
     * list fetched at 10:00, a call at 10:59 returns it, while at 11:00 it is exactly CACHE_MILLIS
     * old and goes on to the connectivity check. An unknown (null) connectivity state takes the
     * fetch branch.
     */
    override fun getChannels(): Single<List<Channel>> = Single.defer {
        val cached = local.getChannels()
        when {
            cached != null && time.now() - local.fetchedAt < CACHE_MILLIS -> Single.just(cached)
            connectivityNotifier.currentConnectivityInfo?.isConnected == false ->
                storedChannels()?.let { Single.just(it) }
                    ?: connectivityNotifier.awaitConnection().andThen(fetchChannels())
            else -> fetchChannels()
        }
    }

    override fun getChannel(channelId: Channel.Id): Single<Channel> =
        getChannels().map { channels ->
            channels.firstOrNull { it.id == channelId } ?: throw NoSuchElementException("No channel ${channelId.value}")
        }

    private fun fetchChannels(): Single<List<Channel>> =
        remote.getChannels()
            .subscribeOn(schedulers.io)
            .doOnSuccess { channels ->
                local.saveChannels(channels, time.now())
                preferences.putString(KEY_CHANNELS, gson.toJson(channels))
            }

    /**
     * Stored channels are served as they are, even when older than an hour, and they don't refill
     * the in-memory list.
     */
    private fun storedChannels(): List<Channel>? =
        preferences.getString(KEY_CHANNELS)?.let { gson.fromJson(it, CHANNEL_LIST) }

    private companion object {
        const val KEY_CHANNELS = "channels"
        val CACHE_MILLIS = TimeUnit.HOURS.toMillis(1)
        val CHANNEL_LIST = object : TypeToken<List<Channel>>() {}.type
    }
}
