/*
 * Exposes the app-scoped objects, mostly repositories and managers, to code that holds only this
 * interface, and fills the fields of the two classes the component can't construct itself. The
 * Builder takes the App as a bound instance, and AppModule derives the application Context from
 * it, so application must be called before build.
 */
package lv.shortcut.app

import android.app.Application
import android.content.Context
import dagger.BindsInstance
import lv.shortcut.billing.v2.repository.BillingRepository
import lv.shortcut.connectivityNotifier.ConnectivityNotifier
import lv.shortcut.data.banner.BannerRepository
import lv.shortcut.data.images.ImageUrlRepository
import lv.shortcut.data.products.ProductsRepository
import lv.shortcut.data.stream.StreamRepository
import lv.shortcut.data.vod.VodRepository
import lv.shortcut.data.channel.ChannelRepository
import lv.shortcut.data.configuration.ConfigurationRepository
import lv.shortcut.data.cwt.CwtRepository
import lv.shortcut.data.epgs.EventRepository
import lv.shortcut.data.languages.LanguageRepository
import lv.shortcut.data.favorites.FavoritesRepository
import lv.shortcut.data.login.LoginRepository
import lv.shortcut.data.profile.ProfileRepository
import lv.shortcut.data.settings.SettingsRepository
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.data.user.UserRepository
import lv.shortcut.data.usercontent.UserContentRepository
import lv.shortcut.di.qualifiers.ApiVersion
import lv.shortcut.di.qualifiers.ApplicationContext
import lv.shortcut.features.firstapplanguage.FirstAppLanguageSelectionActivity
import lv.shortcut.manager.applanguage.AppLanguageManager
import lv.shortcut.ui.glide.TetGlideModule

/**
 * What the app's component offers the module's code; the app's @Component extends it.
 */
interface AppComponent {

    /**
     * AppModule provides this as the App itself, under the ApplicationContext qualifier, so it
     * lives as long as the process.
     */
    @ApplicationContext
    fun applicationContext(): Context

    fun app(): App

    fun application(): Application

    fun appConfigRepository(): ConfigurationRepository

    fun tokenRepository(): TokenRepository

    fun userRepository(): UserRepository

    fun loginRepository(): LoginRepository

    fun channelRepository(): ChannelRepository

    fun eventRepository(): EventRepository

    fun profileRepository(): ProfileRepository

    fun settingsRepository(): SettingsRepository

    fun languageRepository(): LanguageRepository
    fun favoritesRepository(): FavoritesRepository

    fun cwtRepository(): CwtRepository

    fun userContentRepository(): UserContentRepository

    fun connectivityNotifier(): ConnectivityNotifier

    fun appLanguageManager(): AppLanguageManager

    /**
     * BillingModule binds this to BillingRepositoryImpl.
     */
    fun billingRepository(): BillingRepository

    fun productsRepository(): ProductsRepository

    fun streamRepository(): StreamRepository

    fun bannerRepository(): BannerRepository

    fun imageUrlRepository(): ImageUrlRepository

    fun vodRepository(): VodRepository

    /**
     * The constant "v2" from AppModule.
     */
    @ApiVersion
    fun apiVersion(): String

    /**
     * Fills the activity's injected fields; the activity must call it before it uses them.
     */
    fun inject(activity: FirstAppLanguageSelectionActivity)

    /** Glide creates TetGlideModule itself. */
    fun inject(module: TetGlideModule)

    interface Builder {
        // Binds the given App as it is, so every binding that asks for App gets this same
        // instance.
        @BindsInstance
        fun application(app: App): Builder

        fun build(): AppComponent
    }
}
