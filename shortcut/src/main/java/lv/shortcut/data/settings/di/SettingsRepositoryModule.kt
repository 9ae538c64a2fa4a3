/*
 * Dagger wiring for settings: a Retrofit-built service plus bindings of both interfaces to their
 * implementations, all app-scoped, so one repository and its cache serve the whole app.
 */
package lv.shortcut.data.settings.di

import dagger.Binds
import dagger.Module
import dagger.Provides
import lv.shortcut.app.AppScope
import lv.shortcut.data.settings.SettingsRemoteDataSource
import lv.shortcut.data.settings.SettingsRepository
import lv.shortcut.data.settings.SettingsService
import lv.shortcut.data.settings.impl.SettingsRemoteDataSourceImpl
import lv.shortcut.data.settings.impl.SettingsRepositoryImpl
import retrofit2.Retrofit

@Module(includes = [SettingsBindingsModule::class])
object SettingsRepositoryModule {

    @Provides
    @AppScope
    fun provideSettingsService(retrofit: Retrofit): SettingsService = retrofit.create(SettingsService::class.java)
}

@Module
abstract class SettingsBindingsModule {

    @Binds
    @AppScope
    internal abstract fun bindRemoteDataSource(impl: SettingsRemoteDataSourceImpl): SettingsRemoteDataSource

    @Binds
    @AppScope
    internal abstract fun bindRepository(impl: SettingsRepositoryImpl): SettingsRepository
}
