/*
 * The Dagger graph of one player. The builder takes two bundles, the media manager and playback
 * analytics from outside; the provision methods hand out the player-scoped objects, one instance
 * each per subcomponent.
 */
package plus.tet.player.di

import android.os.Bundle
import dagger.BindsInstance
import dagger.Subcomponent
import plus.tet.player.ErrorHandler
import plus.tet.player.MediaManager
import plus.tet.player.PlaybackAnalytics
import plus.tet.player.PlayerAnalytics
import plus.tet.player.PlayerController
import plus.tet.player.PlayerManager
import plus.tet.player.PluginManager
import plus.tet.player.TetPlusPlayer

/** One player with its manager and plugins; the controller builds one per screen start. */
@PlayerScope
@Subcomponent(modules = [PlayerSubcomponentModule::class])
interface PlayerSubcomponent {

    fun inject(playerController: PlayerController)
    fun playerManager(): PlayerManager
    fun pluginManager(): PluginManager
    fun playerAnalytics(): PlayerAnalytics
    fun errorHandler(): ErrorHandler
    fun player(): TetPlusPlayer

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun savedState(@SavedState savedState: Bundle): Builder

        @BindsInstance
        fun pluginData(@PluginData pluginData: Bundle): Builder

        @BindsInstance
        fun mediaManager(mediaManager: MediaManager): Builder

        @BindsInstance
        fun playbackAnalytics(playbackAnalytics: PlaybackAnalytics): Builder

        fun build(): PlayerSubcomponent
    }
}
