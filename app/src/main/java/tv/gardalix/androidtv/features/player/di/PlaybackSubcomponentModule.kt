/*
 * Supplies the playback screen's bindings. The activity passed to the builder also answers
 * requests for Activity. The two playback view models are added to the ViewModel map, each keyed
 * by its own class, so code holding that map can look them up by type.
 */
package tv.gardalix.androidtv.features.player.di

import android.app.Activity
import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import lv.shortcut.di.ViewModelKey
import tv.gardalix.androidtv.features.player.ContentRowViewModel
import tv.gardalix.androidtv.features.player.PlaybackActivity
import tv.gardalix.androidtv.features.player.PlaybackViewModel

@Module
abstract class PlaybackSubcomponentModule {
    /**
     * Reuses the builder's activity instance rather than constructing a second Activity.
     */
    @Binds
    abstract fun bindActivity(activity: PlaybackActivity): Activity

    @Binds
    @IntoMap
    @ViewModelKey(ContentRowViewModel::class)
    abstract fun bindContentRowViewModel(viewModel: ContentRowViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PlaybackViewModel::class)
    abstract fun bindPlaybackViewModel(viewModel: PlaybackViewModel): ViewModel
}
