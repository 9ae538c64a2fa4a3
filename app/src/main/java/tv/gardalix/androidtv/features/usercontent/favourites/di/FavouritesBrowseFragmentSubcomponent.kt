/*
 * Dagger subcomponent that injects FavouritesBrowseFragment; its builder must receive the
 * FragmentActivity before build(), so the activity is available to that fragment's dependencies.
 */
package tv.gardalix.androidtv.features.usercontent.favourites.di

import androidx.fragment.app.FragmentActivity
import dagger.BindsInstance
import dagger.Subcomponent
import tv.gardalix.androidtv.features.usercontent.favourites.FavouritesBrowseFragment

@Subcomponent
interface FavouritesBrowseFragmentSubcomponent {
    @Subcomponent.Builder
    interface Builder {
        fun build(): FavouritesBrowseFragmentSubcomponent

        /**
         * Bound as an instance, so the graph receives this exact activity object rather than
         * building one.
         */
        @BindsInstance
        fun activity(activity: FragmentActivity): Builder
    }

    // methods that can be called on subcomponent
    fun inject(fragment: FavouritesBrowseFragment)
}
