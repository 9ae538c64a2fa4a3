/*
 * Creates one playback-scoped injector per playback activity. Its builder must be given the
 * activity before build(). The built component then fills the injected fields of that activity and
 * its two playback fragments. Scoped objects are shared among them for that component's lifetime.
 */
package tv.gardalix.androidtv.features.player.di

import dagger.BindsInstance
import dagger.Subcomponent
import plus.tet.player.di.PlaybackScope
import tv.gardalix.androidtv.features.player.PlaybackActivity
import tv.gardalix.androidtv.features.player.PlaybackOverlayFragment
import tv.gardalix.androidtv.features.player.PlaybackRowsFragment

@PlaybackScope
@Subcomponent(modules = [PlaybackSubcomponentModule::class])
interface PlaybackSubcomponent {
    @Subcomponent.Builder
    interface Builder {
        /**
         * This instance is also what the module hands out for plain Activity requests.
         */
        @BindsInstance
        fun activity(activity: PlaybackActivity): Builder

        fun build(): PlaybackSubcomponent
    }

    fun inject(activity: PlaybackActivity)
    fun inject(fragment: PlaybackOverlayFragment)
    fun inject(fragment: PlaybackRowsFragment)
}
