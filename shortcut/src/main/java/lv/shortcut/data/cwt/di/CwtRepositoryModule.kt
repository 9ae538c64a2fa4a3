/*
 * Provides the Retrofit CwtService and binds the continue-watching sources and repository, each
 * once per AppScope. The @Binds methods sit in the nested abstract Bindings module, which the
 * object module includes, because Dagger needs @Binds methods to be abstract.
 */
package lv.shortcut.data.cwt.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import lv.shortcut.app.AppScope
import lv.shortcut.data.cwt.CwtCacheRepository
import lv.shortcut.data.cwt.CwtCacheRepositoryImpl
import lv.shortcut.data.cwt.CwtRemoteDataSource
import lv.shortcut.data.cwt.CwtRepository
import lv.shortcut.data.cwt.CwtService
import lv.shortcut.data.cwt.impl.CwtRemoteDataSourceImpl
import lv.shortcut.data.cwt.impl.CwtRepositoryImpl
import retrofit2.Retrofit

@Module(includes = [CwtRepositoryModule.Bindings::class])
object CwtRepositoryModule {

    @Provides
    @AppScope
    fun provideCwtService(retrofit: Retrofit): CwtService = retrofit.create(CwtService::class.java)

    @Module
    abstract class Bindings {

        @Binds
        @AppScope
        abstract fun bindCwtRemoteDataSource(impl: CwtRemoteDataSourceImpl): CwtRemoteDataSource

        @Binds
        @AppScope
        abstract fun bindCwtRepository(impl: CwtRepositoryImpl): CwtRepository

        // The cache implementation holds its positions in a map, so sharing one instance is what
        // lets a position set in one place be read back elsewhere.
        @Binds
        @AppScope
        internal abstract fun bindCwtLocalCacheRepository(impl: CwtCacheRepositoryImpl): CwtCacheRepository
    }
}
