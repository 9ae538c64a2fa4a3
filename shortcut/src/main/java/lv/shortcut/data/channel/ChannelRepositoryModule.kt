/*
 * Binds the channel repository and its local and remote data sources to their implementations for
 * Dagger. Each binding is app-scoped, so each is one shared instance per app component.
 */
package lv.shortcut.data.channel

import dagger.Binds
import dagger.Module
import lv.shortcut.app.AppScope
import lv.shortcut.data.channel.impl.ChannelRepositoryImpl
import lv.shortcut.data.channel.impl.ChannelsLocalDataSourceImpl
import lv.shortcut.data.channel.impl.ChannelsRemoteDataSourceImpl

@Module
abstract class ChannelRepositoryModule {

    @Binds
    @AppScope
    internal abstract fun bindChannelsLocalDataSource(impl: ChannelsLocalDataSourceImpl): ChannelsLocalDataSource

    @Binds
    @AppScope
    internal abstract fun bindChannelsRemoteDataSource(impl: ChannelsRemoteDataSourceImpl): ChannelsRemoteDataSource

    @Binds
    @AppScope
    internal abstract fun bindChannelRepository(impl: ChannelRepositoryImpl): ChannelRepository
}
