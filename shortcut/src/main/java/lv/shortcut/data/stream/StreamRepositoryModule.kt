/*
 * Dagger binding of StreamRepository to its implementation, one instance per app scope.
 */
package lv.shortcut.data.stream

import dagger.Binds
import dagger.Module
import lv.shortcut.app.AppScope

@Module
abstract class StreamRepositoryModule {

    @Binds
    @AppScope
    internal abstract fun bindStreamRepository(impl: StreamRepositoryImpl): StreamRepository
}
