/*
 * Binds ProfileNamePresenter, built through its @Inject constructor, wherever
 * ProfileDetailsContract.NamePresenter is injected.
 */
package tv.gardalix.androidtv.features.profiles.details.di

import dagger.Binds
import dagger.Module

import tv.gardalix.androidtv.features.profiles.details.ProfileDetailsContract
import tv.gardalix.androidtv.features.profiles.details.presenter.ProfileNamePresenter

@Module
abstract class ProfileNameModule {
    @Binds
    abstract fun bindPresenter(impl: ProfileNamePresenter): ProfileDetailsContract.NamePresenter
}
