/*
 * Dagger subcomponent that injects ProfileSelectionFragment, using this module's presenter
 * binding.
 */
package tv.gardalix.androidtv.features.profiles.selection.di

import androidx.fragment.app.FragmentActivity
import dagger.BindsInstance
import dagger.Subcomponent
import tv.gardalix.androidtv.features.profiles.selection.view.ProfileSelectionFragment

@Subcomponent(modules = [ProfileSelectionModule::class])
interface ProfileSelectionSubcomponent {

    @Subcomponent.Builder
    interface Builder {

        /**
         * The given FragmentActivity becomes injectable inside this subcomponent, so it must be
         * set before build().
         */
        @BindsInstance
        fun activity(activity: FragmentActivity): Builder

        fun build(): ProfileSelectionSubcomponent
    }

    fun inject(fragment: ProfileSelectionFragment)
}
