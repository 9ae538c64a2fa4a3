/*
 * Dagger module that declares CategoryDetailsSubcomponent as a child of the including component.
 */
package tv.gardalix.androidtv.features.category.di

import dagger.Module

@Module(
    subcomponents = [
        CategoryDetailsSubcomponent::class
    ]
)
abstract class CategoryDetailsModule
