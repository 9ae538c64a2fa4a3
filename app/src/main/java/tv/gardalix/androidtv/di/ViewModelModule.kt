/*
 * Collects the app-level screens' view models into Dagger's multibound `ViewModel` map, keyed by
 * class through `@ViewModelKey`. Each entry is a `@Binds` from the concrete view model to
 * `ViewModel`, so each view model must be constructor-injectable or bound elsewhere. Page-specific
 * view models are added in subcomponents instead.
 */
package tv.gardalix.androidtv.di

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import lv.shortcut.di.CommonViewModelModule
import lv.shortcut.di.ViewModelKey
import tv.gardalix.androidtv.features.account.ui.AccountViewModel
import tv.gardalix.androidtv.features.authorisation.CodeAuthViewModel
import tv.gardalix.androidtv.features.filter.FilterViewModel
import tv.gardalix.androidtv.features.live.LiveViewModel
import tv.gardalix.androidtv.features.main.fragment.MainFragmentViewModel
import tv.gardalix.androidtv.features.search.SearchFragmentViewModel
import tv.gardalix.androidtv.features.settings.AppLanguageFragmentViewModel
import tv.gardalix.androidtv.features.settings.languagesettings.LanguageSettingsViewModel
import tv.gardalix.androidtv.features.settings.languagesettings.ReorderableSettingsViewModel

/**
 * Including `CommonViewModelModule` merges its map entries with these wherever this module is
 * installed. A key contributed twice across the merged modules fails Dagger's graph validation.
 */
@Module(includes = [CommonViewModelModule::class])
abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(AccountViewModel::class)
    abstract fun bindAccountViewModel(viewModel: AccountViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainFragmentViewModel::class)
    abstract fun bindMainFragmentViewModel(viewModel: MainFragmentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CodeAuthViewModel::class)
    abstract fun bindCodeAuthViewModel(viewModel: CodeAuthViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LiveViewModel::class)
    abstract fun bindLiveViewModel(viewModel: LiveViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SearchFragmentViewModel::class)
    abstract fun bindSearchFragmentViewModel(viewModel: SearchFragmentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AppLanguageFragmentViewModel::class)
    abstract fun bindAppLanguageFragmentViewModel(viewModel: AppLanguageFragmentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LanguageSettingsViewModel::class)
    abstract fun bindLanguageSettingsViewModel(viewModel: LanguageSettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ReorderableSettingsViewModel::class)
    abstract fun bindReorderableSettingsViewModel(viewModel: ReorderableSettingsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FilterViewModel::class)
    abstract fun bindFilterViewModel(viewModel: FilterViewModel): ViewModel
}
