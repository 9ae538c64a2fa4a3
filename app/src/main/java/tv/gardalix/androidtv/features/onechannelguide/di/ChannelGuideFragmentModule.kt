/*
 * Registers ChannelGuideViewModel in Dagger's multibound ViewModel map under its class key, so a
 * map-based factory can create it.
 */
package tv.gardalix.androidtv.features.onechannelguide.di

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import lv.shortcut.di.ViewModelKey
import tv.gardalix.androidtv.features.onechannelguide.ChannelGuideViewModel

@Module
abstract class ChannelGuideFragmentModule {

    @Binds
    @IntoMap
    @ViewModelKey(ChannelGuideViewModel::class)
    abstract fun bindViewModel(viewModel: ChannelGuideViewModel): ViewModel
}
