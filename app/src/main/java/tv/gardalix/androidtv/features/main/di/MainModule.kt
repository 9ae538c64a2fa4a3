/*
 * Dagger module that puts MainViewModel into the multibound ViewModel map under its own class key,
 * so it can be looked up by that class.
 */
package tv.gardalix.androidtv.features.main.di

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import lv.shortcut.di.ViewModelKey
import tv.gardalix.androidtv.features.main.MainViewModel

@Module
abstract class MainModule {

    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel::class)
    abstract fun bindMainViewModel(viewModel: MainViewModel): ViewModel
}
