/*
 * Provides the Retrofit EpgService and binds the guide's sync, local and remote sources and the
 * repository, each to one instance per AppScope; the @Binds methods live in the nested abstract
 * module that the object includes.
 */
package lv.shortcut.data.epgs

import dagger.Binds
import dagger.Module
import dagger.Provides
import lv.shortcut.app.AppScope
import lv.shortcut.data.epgs.impl.EpgService
import lv.shortcut.data.epgs.impl.EventLocalDataSourceImpl
import lv.shortcut.data.epgs.impl.EventRemoteDataSourceImpl
import lv.shortcut.data.epgs.impl.EventRepositoryImpl
import lv.shortcut.data.epgs.impl.EventSyncDataSourceImpl
import retrofit2.Retrofit

@Module(includes = [EventRepositoryModule.Bindings::class])
object EventRepositoryModule {

    @Provides
    @AppScope
    fun provideEpgService(retrofit: Retrofit): EpgService = retrofit.create(EpgService::class.java)

    @Module
    abstract class Bindings {

        @Binds
        @AppScope
        abstract fun bindEventSyncDataSource(impl: EventSyncDataSourceImpl): EventSyncDataSource

        // A single local instance matters: it holds the fetched days in a map that every later
        // read relies on.
        @Binds
        @AppScope
        abstract fun bindEventLocalDataSource(impl: EventLocalDataSourceImpl): EventLocalDataSource

        @Binds
        @AppScope
        abstract fun bindEventRemoteDataSource(impl: EventRemoteDataSourceImpl): EventRemoteDataSource

        @Binds
        @AppScope
        abstract fun bindEventRepository(impl: EventRepositoryImpl): EventRepository
    }
}
