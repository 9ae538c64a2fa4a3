/*
 * Dagger module that creates the Retrofit favourites service and binds the remote source and
 * repository interfaces to their implementations, each as one instance in AppScope. The object
 * holds the @Provides method. The nested abstract class holds the abstract @Binds methods and is
 * pulled in through includes.
 */
package lv.shortcut.data.favorites.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import lv.shortcut.app.AppScope
import lv.shortcut.data.favorites.FavoritesRemoteDataSource
import lv.shortcut.data.favorites.FavoritesRepository
import lv.shortcut.data.favorites.FavoritesService
import lv.shortcut.data.favorites.impl.FavoritesRemoteDataSourceImpl
import lv.shortcut.data.favorites.impl.FavoritesRepositoryImpl
import retrofit2.Retrofit

@Module(includes = [FavoritesRepositoryModule.Bindings::class])
object FavoritesRepositoryModule {

    @Provides
    @AppScope
    fun provideFavoritesService(retrofit: Retrofit): FavoritesService = retrofit.create(FavoritesService::class.java)

    @Module
    abstract class Bindings {

        @Binds
        @AppScope
        abstract fun bindFavoritesRemoteDataSource(impl: FavoritesRemoteDataSourceImpl): FavoritesRemoteDataSource

        @Binds
        @AppScope
        abstract fun bindFavoritesRepository(impl: FavoritesRepositoryImpl): FavoritesRepository
    }
}
