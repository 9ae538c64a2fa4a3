/*
 * Makes Dagger supply ProfileSelectionPresenter wherever the contract's Presenter interface is
 * injected, so callers depend only on the interface.
 */
package tv.gardalix.androidtv.features.profiles.selection.di

import dagger.Binds
import dagger.Module
import tv.gardalix.androidtv.features.profiles.selection.ProfileSelectionContract
import tv.gardalix.androidtv.features.profiles.selection.presenter.ProfileSelectionPresenter

@Module
abstract class ProfileSelectionModule {

    @Binds
    abstract fun bindProfileSelectionPresenter(
        impl: ProfileSelectionPresenter
    ) : ProfileSelectionContract.Presenter
}
