/*
 * Declares the Dagger subcomponent for the details screen. Its builder takes the VodInput and the
 * Activity as bound instances, build() creates the component, and inject fills the fragment. The
 * nested module puts MovieFragmentViewModel into the ViewModel map under its own class key.
 */
package tv.gardalix.androidtv.features.moviedetail.di

import android.app.Activity
import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.BindsInstance
import dagger.Module
import dagger.Subcomponent
import dagger.multibindings.IntoMap
import lv.shortcut.di.ViewModelKey
import lv.shortcut.features.vod.model.VodInput
import tv.gardalix.androidtv.features.moviedetail.MovieFragment
import tv.gardalix.androidtv.features.moviedetail.MovieFragmentViewModel

/** The details screen of one film or series: its input and activity, and its view model. */
@Subcomponent(modules = [MovieFragmentSubcomponent.ViewModelModule::class])
interface MovieFragmentSubcomponent {

    fun inject(fragment: MovieFragment)

    @Subcomponent.Builder
    interface Builder {
        // A @BindsInstance setter that is not marked nullable needs a non-null value, and it must
        // be called before build().
        @BindsInstance
        fun vodInput(vodInput: VodInput): Builder

        @BindsInstance
        fun activity(activity: Activity): Builder

        fun build(): MovieFragmentSubcomponent
    }

    @Module
    abstract class ViewModelModule {
        /**
         * Adds the view model to the multibound ViewModel map, keyed by its class.
         */
        @Binds
        @IntoMap
        @ViewModelKey(MovieFragmentViewModel::class)
        abstract fun bindMovieFragmentViewModel(viewModel: MovieFragmentViewModel): ViewModel
    }
}
