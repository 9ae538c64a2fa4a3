package plus.tet.player.di

import android.content.Context
import android.media.MediaCodecList
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import lv.shortcut.di.qualifiers.ApplicationContext
import lv.shortcut.network.UserAgentProvider
import plus.tet.player.TetPlusPlayer
import tv.gardalix.stubs.player.StandInPlayer

@Module(includes = [PlayerSubcomponentModule.Bindings::class])
object PlayerSubcomponentModule {

    /**
     * ExoPlayer, its streams fetched with the app's User-Agent. A host with no decoders
     * (Robolectric) gets the stand-in (README), which keeps a player's state without rendering.
     */
    @Provides
    @PlayerScope
    internal fun providePlayer(@ApplicationContext context: Context, userAgentProvider: UserAgentProvider): TetPlusPlayer {
        val player = if (MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.isEmpty()) {
            StandInPlayer(Looper.getMainLooper())
        } else {
            val dataSource = DefaultHttpDataSource.Factory().setUserAgent(userAgentProvider.userAgent)
            ExoPlayer.Builder(context).setMediaSourceFactory(DefaultMediaSourceFactory(dataSource)).build()
        }
        return TetPlusPlayer(player)
    }

    /** The plugins need only the media3 player. */
    @Module
    interface Bindings {
        @Binds
        fun bindPlayer(player: TetPlusPlayer): Player
    }
}
