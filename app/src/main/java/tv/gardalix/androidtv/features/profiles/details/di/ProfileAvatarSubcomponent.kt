/*
 * Subcomponent that injects ProfileAvatarFragment with ProfileAvatarModule's bindings. The builder
 * must receive the FragmentActivity before build(), because ProfilesNavigator, and through it the
 * presenter, is constructed from that activity.
 */
package tv.gardalix.androidtv.features.profiles.details.di

import androidx.fragment.app.FragmentActivity

import dagger.BindsInstance
import dagger.Subcomponent

import tv.gardalix.androidtv.features.profiles.details.view.ProfileAvatarFragment

@Subcomponent(modules = [ProfileAvatarModule::class])
interface ProfileAvatarSubcomponent {

    fun inject(fragment: ProfileAvatarFragment)

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun activity(activity: FragmentActivity): Builder
        fun build(): ProfileAvatarSubcomponent
    }
}
