/*
 * Dagger subcomponent that injects SearchCategoryDetailsFragment using the view model binding from
 * SearchCategoryDetailsModule plus a search scope and term supplied through its builder.
 */
package tv.gardalix.androidtv.features.search.details.di

import dagger.BindsInstance
import dagger.Subcomponent

import lv.shortcut.model.SearchCategory

import tv.gardalix.androidtv.features.search.details.SearchCategoryDetailsFragment

@Subcomponent(modules = [SearchCategoryDetailsModule::class])
interface SearchCategoryDetailsSubcomponent {

    // Search scope and term are bound at runtime when the subcomponent is built.
    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun searchScope(scope: SearchCategory.Scope): Builder

        /**
         * The term is bound as an unqualified String, so any plain String injected inside this
         * subcomponent receives it.
         */
        @BindsInstance
        fun searchTerm(term: String): Builder

        fun build(): SearchCategoryDetailsSubcomponent
    }

    fun inject(fragment: SearchCategoryDetailsFragment)
}
