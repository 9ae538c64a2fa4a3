/*
 * Registers SubscriptionsViewModel in Dagger's map of ViewModel bindings, keyed by its class, so a
 * factory that reads that map can create it on request.
 */
package tv.gardalix.androidtv.features.subscriptions.di

import androidx.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import lv.shortcut.di.ViewModelKey

import tv.gardalix.androidtv.features.subscriptions.SubscriptionsViewModel

@Module
abstract class SubscriptionsFragmentModule {

    @Binds
    @IntoMap
    @ViewModelKey(SubscriptionsViewModel::class)
    abstract fun bindSubscriptionsViewModel(viewModel: SubscriptionsViewModel): ViewModel
}
