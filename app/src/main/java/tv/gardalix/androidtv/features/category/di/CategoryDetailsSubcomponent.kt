/*
 * Dagger subcomponent that injects CategoryDetailsFragment using CategoryDetailsSubcomponentModule
 * bindings. Its builder must receive the category id and the seed before build().
 */
package tv.gardalix.androidtv.features.category.di

import dagger.BindsInstance
import dagger.Subcomponent
import lv.shortcut.features.contentlibrary.details.di.CategoryDetailsSubcomponentModule
import tv.gardalix.androidtv.features.category.CategoryDetailsFragment

@Subcomponent(
    modules = [
        CategoryDetailsSubcomponentModule::class
    ]
)
interface CategoryDetailsSubcomponent {

    fun inject(fragment: CategoryDetailsFragment)

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun categoryId(categoryId: String): Builder

        // The seed is bound as a nullable instance, so null is a valid value.
        @BindsInstance
        fun seed(seed: Long?): Builder

        fun build(): CategoryDetailsSubcomponent
    }
}
