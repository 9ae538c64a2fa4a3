/*
 * Dagger subcomponent in MainScope that takes its bindings from MainModule and injects
 * MainActivity; the builder must get the FragmentActivity instance before build() so it can be
 * injected.
 */
package tv.gardalix.androidtv.features.main.di

import androidx.fragment.app.FragmentActivity
import dagger.BindsInstance
import dagger.Subcomponent
import tv.gardalix.androidtv.features.main.MainActivity

@Subcomponent(modules = [MainModule::class])
@MainScope
interface MainSubcomponent {

    fun inject(activity: MainActivity)

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun activity(activity: FragmentActivity): Builder

        fun build(): MainSubcomponent
    }
}
