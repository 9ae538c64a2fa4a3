/*
 * Binds ProfileAvatarPresenter, built through its @Inject constructor, wherever
 * ProfileDetailsContract.AvatarPresenter is injected.
 */
package tv.gardalix.androidtv.features.profiles.details.di

import dagger.Binds
import dagger.Module

import tv.gardalix.androidtv.features.profiles.details.ProfileDetailsContract
import tv.gardalix.androidtv.features.profiles.details.presenter.ProfileAvatarPresenter

@Module
abstract class ProfileAvatarModule {
    @Binds
    abstract fun bindPresenter(impl: ProfileAvatarPresenter): ProfileDetailsContract.AvatarPresenter
}
