/*
 * Registers SearchCategoryDetailsViewModel in Dagger's ViewModel map, keyed by its class, so it
 * can be looked up and created from that map.
 */
package tv.gardalix.androidtv.features.search.details.di

import androidx.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import lv.shortcut.di.ViewModelKey

import tv.gardalix.androidtv.features.search.details.SearchCategoryDetailsViewModel

@Module
abstract class SearchCategoryDetailsModule {

    @Binds
    @IntoMap
    @ViewModelKey(SearchCategoryDetailsViewModel::class)
    abstract fun bindSearchCategoryDetailsViewModel(viewModel: SearchCategoryDetailsViewModel): ViewModel
}
