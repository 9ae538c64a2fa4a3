/*
 * Each provider asks the shared Retrofit for an implementation of one service interface. Under
 * @AppScope, Dagger creates it once per component with that scope and gives the same instance to
 * every injection point. All these services therefore share the base URL, Gson converter and
 * RxJava 2 call adapter set up in NetworkModule's Retrofit provider. A new REST interface needs
 * only another provider here.
 */
package lv.shortcut.di

import dagger.Module
import dagger.Provides
import lv.shortcut.app.AppScope
import lv.shortcut.data.banner.BannerService
import lv.shortcut.data.deviceauth.DeviceAuthService
import lv.shortcut.data.products.ProductsService
import lv.shortcut.data.profile.ProfileServiceV2
import lv.shortcut.data.stream.AccessRightsService
import lv.shortcut.data.stream.StreamService
import lv.shortcut.data.token.SessionService
import lv.shortcut.data.user.UserService
import lv.shortcut.data.vod.VodService
import lv.shortcut.data.vodvote.VoteService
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

    @Provides
    @AppScope
    fun provideProductsService(retrofit: Retrofit): ProductsService = retrofit.create(ProductsService::class.java)

    @Provides
    @AppScope
    fun provideStreamService(retrofit: Retrofit): StreamService = retrofit.create(StreamService::class.java)

    @Provides
    @AppScope
    fun provideAccessRightsService(retrofit: Retrofit): AccessRightsService = retrofit.create(AccessRightsService::class.java)

    /**
     * VodService carries only recommendations; film and series details go over Apollo in
     * VodRepositoryImpl.
     */
    @Provides
    @AppScope
    fun provideVodService(retrofit: Retrofit): VodService = retrofit.create(VodService::class.java)

    /**
     * VoteRepositoryImpl adds the user's bearer token to each VoteService call itself.
     */
    @Provides
    @AppScope
    fun provideVoteService(retrofit: Retrofit): VoteService = retrofit.create(VoteService::class.java)

    @Provides
    @AppScope
    fun provideBannerService(retrofit: Retrofit): BannerService = retrofit.create(BannerService::class.java)
}
