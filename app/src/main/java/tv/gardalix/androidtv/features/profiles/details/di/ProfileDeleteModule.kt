/*
 * Binds ProfileDeletePresenter, built through its @Inject constructor, wherever
 * ProfileDetailsContract.DeletePresenter is injected.
 */
package tv.gardalix.androidtv.features.profiles.details.di

import dagger.Binds
import dagger.Module

import tv.gardalix.androidtv.features.profiles.details.ProfileDetailsContract
import tv.gardalix.androidtv.features.profiles.details.presenter.ProfileDeletePresenter

@Module
abstract class ProfileDeleteModule {
    @Binds
    abstract fun bindPresenter(impl: ProfileDeletePresenter): ProfileDetailsContract.DeletePresenter
}
