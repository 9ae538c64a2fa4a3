/*
 * Binds each session interface to its implementation, so Dagger builds the implementation wherever
 * the interface is injected. Every binding but the UserRepository one carries @AppScope and shares
 * one instance per component. UserRepositoryImpl is itself @AppScope, so it is shared too. The two
 * UserDataSource bindings differ only by @Named, using UserRepositoryImpl's constants, which is
 * how that class tells its device source from its backend source.
 */
package lv.shortcut.di

import dagger.Binds
import dagger.Module
import javax.inject.Named
import lv.shortcut.app.AppScope
import lv.shortcut.data.deviceauth.DeviceAuthRepository
import lv.shortcut.data.deviceauth.DeviceAuthRepositoryImpl
import lv.shortcut.data.login.LoginDataSource
import lv.shortcut.data.login.LoginLocalDataSource
import lv.shortcut.data.login.LoginRepository
import lv.shortcut.data.login.LoginRepositoryImpl
import lv.shortcut.data.profile.ProfileRepository
import lv.shortcut.data.profile.ProfileRepositoryImpl
import lv.shortcut.data.token.TokenFactory
import lv.shortcut.data.token.TokenLocalDataSource
import lv.shortcut.data.token.TokenRemoteDataSource
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.data.token.TokenRepositoryModule
import lv.shortcut.data.token.impl.TokenFactoryImpl
import lv.shortcut.data.token.impl.TokenLocalDataSourceImpl
import lv.shortcut.data.token.impl.TokenRemoteDataSourceImpl
import lv.shortcut.data.token.impl.TokenRepositoryImpl
import lv.shortcut.data.user.UserDataSource
import lv.shortcut.data.user.UserLocalDataSource
import lv.shortcut.data.user.UserRemoteDataSource
import lv.shortcut.data.user.UserRepository
import lv.shortcut.data.user.UserRepositoryImpl
import lv.shortcut.manager.deviceid.DeviceIdManager
import lv.shortcut.manager.deviceid.DeviceIdManagerImpl

/**
 * The session, sign-in, the user and their profiles, bound to their implementations.
 */
@Module(includes = [TokenRepositoryModule::class])
abstract class SessionModule {

    /**
     * With one scoped TokenRepository, the user repository, the user backend source and the vote
     * repository all read the same token stream.
     */
    @Binds
    @AppScope
    abstract fun bindRepo(impl: TokenRepositoryImpl): TokenRepository

    @Binds
    @AppScope
    abstract fun bindLocalDataSource(impl: TokenLocalDataSourceImpl): TokenLocalDataSource

    @Binds
    @AppScope
    abstract fun bindRemoteDataSource(impl: TokenRemoteDataSourceImpl): TokenRemoteDataSource

    @Binds
    @AppScope
    abstract fun bindTokenFactory(impl: TokenFactoryImpl): TokenFactory

    @Binds
    @AppScope
    abstract fun bindDeviceIdManager(impl: DeviceIdManagerImpl): DeviceIdManager

    @Binds
    abstract fun bindUserRepository(impl: UserRepositoryImpl): UserRepository

    @Binds
    @AppScope
    @Named(UserRepositoryImpl.REMOTE)
    internal abstract fun bindUserRemoteDataSource(impl: UserRemoteDataSource): UserDataSource

    @Binds
    @AppScope
    @Named(UserRepositoryImpl.LOCAL)
    internal abstract fun bindUserLocalDataSource(impl: UserLocalDataSource): UserDataSource

    @Binds
    @AppScope
    internal abstract fun bindProfileRepository(impl: ProfileRepositoryImpl): ProfileRepository

    @Binds
    @AppScope
    internal abstract fun bindDeviceAuthRepository(impl: DeviceAuthRepositoryImpl): DeviceAuthRepository

    /**
     * LoginDataSource has only its device implementation bound.
     */
    @Binds
    @AppScope
    internal abstract fun bindLoginLocalDataSource(impl: LoginLocalDataSource): LoginDataSource

    @Binds
    @AppScope
    internal abstract fun bindLoginRepository(impl: LoginRepositoryImpl): LoginRepository
}
