/*
 * Each @Binds @IntoMap method adds one entry to the map keyed by view model class, with Dagger
 * providing that class. ViewModelProviderFactory receives this map and looks up the requested
 * class. Dropping a binding here doesn't fail the build. Instead, a request for that class throws
 * IllegalArgumentException at runtime, unless a bound subclass matches.
 */
package lv.shortcut.di

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import lv.shortcut.features.firstapplanguage.FirstAppLanguageSelectionViewModel
import lv.shortcut.features.usercontent.ContinueViewModel
import lv.shortcut.features.usercontent.FavouritesViewModel
import lv.shortcut.features.packaging.PackagingViewModel

/**
 * The view models this module's own screens bring into the app's @ViewModelKey map; each is bound
 * here as its screen is added.
 */
@Module
abstract class CommonViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(FirstAppLanguageSelectionViewModel::class)
    abstract fun bindFirstAppLanguageSelectionViewModel(viewModel: FirstAppLanguageSelectionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FavouritesViewModel::class)
    abstract fun bindFavouritesViewModel(viewModel: FavouritesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ContinueViewModel::class)
    abstract fun bindContinueViewModel(viewModel: ContinueViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PackagingViewModel::class)
    abstract fun bindPackagingViewModel(viewModel: PackagingViewModel): ViewModel
}
