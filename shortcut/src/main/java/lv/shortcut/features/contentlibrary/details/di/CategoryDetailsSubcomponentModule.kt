package lv.shortcut.features.contentlibrary.details.di

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import lv.shortcut.di.ViewModelKey
import lv.shortcut.features.contentlibrary.details.CategoryDetailsViewModel

/** The category screen's view model, for its subcomponent's view model map. */
@Module
abstract class CategoryDetailsSubcomponentModule {

    @Binds
    @IntoMap
    @ViewModelKey(CategoryDetailsViewModel::class)
    abstract fun bindCategoryDetailsViewModel(viewModel: CategoryDetailsViewModel): ViewModel
}
