/*
 * Dagger subcomponent for ContinueRowsFragment: activity() binds the FragmentActivity instance
 * into the graph, build() creates the subcomponent, and inject() sets the fragment's injected
 * members.
 */
package tv.gardalix.androidtv.features.usercontent.continuee.di

import androidx.fragment.app.FragmentActivity
import dagger.BindsInstance
import dagger.Subcomponent
import tv.gardalix.androidtv.features.usercontent.continuee.ContinueRowsFragment

@Subcomponent
interface ContinueFragmentSubcomponent {
    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun activity(activity: FragmentActivity): Builder

        fun build(): ContinueFragmentSubcomponent
    }

    fun inject(fragment: ContinueRowsFragment)
}
