/*
 * Dagger module that binds ProfileEditActionsPresenter as the ProfileEditPresenter implementation,
 * so anything injecting the contract interface receives a presenter built through its @Inject
 * constructor.
 */
package tv.gardalix.androidtv.features.profiles.editactions.di

import dagger.Binds
import dagger.Module
import tv.gardalix.androidtv.features.profiles.editactions.ProfileEditActionsContract
import tv.gardalix.androidtv.features.profiles.editactions.presenter.ProfileEditActionsPresenter

@Module
abstract class ProfileEditActionsModule {

    @Binds
    abstract fun bindPresenter(
        impl: ProfileEditActionsPresenter
    ): ProfileEditActionsContract.ProfileEditPresenter

   }
