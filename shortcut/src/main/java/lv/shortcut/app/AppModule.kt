/*
 * Provides the few plain values the app component needs itself: the App as its Context, the
 * process's lifecycle owner and the API version string. The rest of the data layer comes from the
 * included modules, which Dagger merges into the same component.
 */
package lv.shortcut.app

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import dagger.Module
import dagger.Provides
import lv.shortcut.billing.v2.di.BillingModule
import lv.shortcut.data.channel.ChannelRepositoryModule
import lv.shortcut.data.cwt.di.CwtRepositoryModule
import lv.shortcut.data.contentlibrary.ContentLibraryModule
import lv.shortcut.data.epgs.EventRepositoryModule
import lv.shortcut.data.languages.LanguageRepositoryModule
import lv.shortcut.data.settings.di.SettingsRepositoryModule
import lv.shortcut.data.favorites.di.FavoritesRepositoryModule
import lv.shortcut.data.products.ProductsRepositoryModule
import lv.shortcut.data.purchases.PurchaseRepositoryModule
import lv.shortcut.data.stream.StreamRepositoryModule
import lv.shortcut.di.ApiModule
import lv.shortcut.di.NetworkModule
import lv.shortcut.di.SessionModule
import lv.shortcut.features.mediarights.MediaRightsModule
import lv.shortcut.di.qualifiers.ApiVersion
import lv.shortcut.di.qualifiers.ApplicationContext

/**
 * The app component's module: the application itself, and through its includes the data layer.
 */
@Module(
    includes = [
        AppBindingsModule::class, NetworkModule::class, ApiModule::class, SessionModule::class,
        ChannelRepositoryModule::class, EventRepositoryModule::class, SettingsRepositoryModule::class,
        LanguageRepositoryModule::class, FavoritesRepositoryModule::class, CwtRepositoryModule::class,
        ProductsRepositoryModule::class, PurchaseRepositoryModule::class, StreamRepositoryModule::class, BillingModule::class,
        MediaRightsModule::class, ContentLibraryModule::class,
    ]
)
/**
 * Declared as an object, so Dagger calls its provide methods without creating a module instance.
 */
object AppModule {

    private const val API_VERSION = "v2"

    /**
     * The App is returned as the Context, so the component's App and this Context are the same
     * object.
     */
    @Provides
    @ApplicationContext
    fun provideApplicationContext(app: App): Context = app

    /**
     * ProcessLifecycleOwner.get() gives the process-wide owner, which never reaches destroyed
     * while the app runs. It serves bindings that need a LifecycleOwner not tied to any screen.
     */
    @Provides
    fun provideProcessLifecycleOwner(): LifecycleOwner = ProcessLifecycleOwner.get()

    @Provides
    @ApiVersion
    internal fun apiVersion(): String = API_VERSION
}
