/*
 * Supplies two TV-specific bindings: the concrete category-size query and a qualified
 * application-id string.
 */
package tv.gardalix.androidtv.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic
import lv.shortcut.di.qualifiers.ApplicationId
import lv.shortcut.features.contentlibrary.GetCategorySizeQuery
import tv.gardalix.androidtv.features.contentlibrary.GetCategorySizeQueryImpl

@Module
abstract class TVAppModule {
    /**
     * Any request for `GetCategorySizeQuery` in this graph is served by
     * `GetCategorySizeQueryImpl`.
     */
    @Binds
    abstract fun bindGetCategorySizeQuery(impl: GetCategorySizeQueryImpl): GetCategorySizeQuery

    @Module
    companion object {
        @JvmStatic
        @Provides
        @ApplicationId
        fun provideApplicationId(): String = "tv.gardalix.androidtv"
    }
}
