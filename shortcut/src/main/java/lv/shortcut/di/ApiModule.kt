package lv.shortcut.di

import dagger.Module
import dagger.Provides
import lv.shortcut.app.AppScope
import lv.shortcut.data.deviceauth.DeviceAuthService
import lv.shortcut.data.profile.ProfileServiceV2
import lv.shortcut.data.token.SessionService
import lv.shortcut.data.user.UserService
import retrofit2.Retrofit

/**
 * The backend's REST services.
 */
@Module
object ApiModule {

    @Provides
    @AppScope
    fun provideSessionService(retrofit: Retrofit): SessionService = retrofit.create(SessionService::class.java)

    @Provides
    @AppScope
    fun provideUserService(retrofit: Retrofit): UserService = retrofit.create(UserService::class.java)

    @Provides
    @AppScope
    fun provideProfileService(retrofit: Retrofit): ProfileServiceV2 = retrofit.create(ProfileServiceV2::class.java)

    @Provides
    @AppScope
    fun provideDeviceAuthService(retrofit: Retrofit): DeviceAuthService = retrofit.create(DeviceAuthService::class.java)
}
