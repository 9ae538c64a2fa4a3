/*
 * Subcomponent that injects ProfileNameFragment with ProfileNameModule's bindings. The builder
 * must receive the FragmentActivity before build(), because ProfilesNavigator and the presenter
 * depend on it.
 */
package tv.gardalix.androidtv.features.profiles.details.di

import androidx.fragment.app.FragmentActivity

import dagger.BindsInstance
import dagger.Subcomponent

import tv.gardalix.androidtv.features.profiles.details.view.ProfileNameFragment

@Subcomponent(modules = [ProfileNameModule::class])
interface ProfileNameSubcomponent {

    fun inject(fragment: ProfileNameFragment)

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun activity(activity: FragmentActivity): Builder
        fun build(): ProfileNameSubcomponent
    }
}
