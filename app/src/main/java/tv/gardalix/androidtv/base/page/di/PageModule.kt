/*
 * Registers `PageViewModel` in the multibound `ViewModel` map, keyed by its class, for the page
 * subcomponent that installs this module.
 */
package tv.gardalix.androidtv.base.page.di

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import lv.shortcut.di.ViewModelKey
import tv.gardalix.androidtv.base.page.PageViewModel

@Module
abstract class PageModule {

    /**
     * Only `PageSubcomponent` installs this module, so the `PageViewModel` entry appears in that
     * subcomponent's map and not in the parent component's.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PageViewModel::class)
    abstract fun bindPageViewModel(viewModel: PageViewModel): ViewModel

}
