/*
 * Declares a Dagger subcomponent: the builder must receive the FragmentActivity before build(),
 * which makes that activity injectable, and inject() then fills a ContinueBrowseFragment's
 * injected members.
 */
package tv.gardalix.androidtv.features.usercontent.continuee.di

import androidx.fragment.app.FragmentActivity
import dagger.BindsInstance
import dagger.Subcomponent
import tv.gardalix.androidtv.features.usercontent.continuee.ContinueBrowseFragment

@Subcomponent
interface ContinueBrowseFragmentSubcomponent {
    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun activity(activity: FragmentActivity): Builder

        fun build(): ContinueBrowseFragmentSubcomponent
    }

    fun inject(fragment: ContinueBrowseFragment)
}
