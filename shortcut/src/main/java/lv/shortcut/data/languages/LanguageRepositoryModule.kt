/*
 * Dagger bindings from the language interfaces to their implementations. Only the app language
 * binding is scoped here. LanguageRepositoryImpl is still one instance because its class carries
 * @AppScope. The unscoped local source gives each injection a new instance, but the single
 * repository keeps the one it received.
 */
package lv.shortcut.data.languages

import dagger.Binds
import dagger.Module
import lv.shortcut.app.AppScope
import lv.shortcut.data.languages.impl.LanguageDataSourceImpl
import lv.shortcut.data.languages.impl.LanguageLocalDataSourceImpl
import lv.shortcut.data.languages.impl.LanguageRepositoryImpl
import lv.shortcut.manager.applanguage.AppLanguageManager
import lv.shortcut.manager.applanguage.AppLanguageManagerImpl

/**
 * The app language and the stream languages, bound to their implementations.
 */
@Module
abstract class LanguageRepositoryModule {

    @Binds
    @AppScope
    abstract fun bindAppLanguageManager(impl: AppLanguageManagerImpl): AppLanguageManager

    @Binds
    abstract fun bindLanguageRepository(impl: LanguageRepositoryImpl): LanguageRepository

    @Binds
    abstract fun bindLanguageDataSource(impl: LanguageDataSourceImpl): LanguageDataSource

    @Binds
    abstract fun bindLanguageLocalDataSource(impl: LanguageLocalDataSourceImpl): LanguageLocalDataSource
}
