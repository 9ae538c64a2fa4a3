/*
 * Dagger subcomponent for the profile edit-actions screen: its builder takes the hosting
 * FragmentActivity as a bound instance, uses ProfileEditActionsModule for the presenter binding,
 * and injects dependencies into ProfileEditActionsFragment.
 */
package tv.gardalix.androidtv.features.profiles.editactions.di

import androidx.fragment.app.FragmentActivity
import dagger.BindsInstance
import dagger.Subcomponent
import tv.gardalix.androidtv.features.profiles.editactions.view.ProfileEditActionsFragment

@Subcomponent(
    modules = [ProfileEditActionsModule::class]
)
interface ProfileEditActionsSubcomponent {

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun activity(activity: FragmentActivity): Builder

        fun build(): ProfileEditActionsSubcomponent
    }

    fun inject(fragment: ProfileEditActionsFragment)

}
