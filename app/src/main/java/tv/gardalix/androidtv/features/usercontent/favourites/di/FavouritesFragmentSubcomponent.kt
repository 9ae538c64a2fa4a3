/*
 * Dagger subcomponent that injects FavouritesRowsFragment; callers pass the FragmentActivity to
 * the builder before build(), and the fragment's dependencies can then use it.
 */
package tv.gardalix.androidtv.features.usercontent.favourites.di

import androidx.fragment.app.FragmentActivity
import dagger.BindsInstance
import dagger.Subcomponent
import tv.gardalix.androidtv.features.usercontent.favourites.FavouritesRowsFragment

@Subcomponent
interface FavouritesFragmentSubcomponent {
    @Subcomponent.Builder
    interface Builder {
        fun build(): FavouritesFragmentSubcomponent

        /**
         * Bound as an instance, so this exact activity is what the graph supplies.
         */
        @BindsInstance
        fun activity(activity: FragmentActivity): Builder
    }

    // methods that can be called on subcomponent
    fun inject(fragment: FavouritesRowsFragment)
}
