package tv.gardalix.androidtv.di;
import android.content.Context;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;
import lv.shortcut.android.StringProvider_Factory;
import lv.shortcut.app.App;
import lv.shortcut.app.AppModule_ProvideApplicationContextFactory;
import lv.shortcut.app.AppModule_ProvideProcessLifecycleOwnerFactory;
import lv.shortcut.app.ConfigRepositoryImpl;
import lv.shortcut.app.ConfigRepositoryImpl_Factory;
import lv.shortcut.connectivityNotifier.ConnectivityNotifierImpl;
import lv.shortcut.connectivityNotifier.ConnectivityNotifierImpl_Factory;
import lv.shortcut.data.UserAgentInterceptor_Factory;
import lv.shortcut.data.channel.ChannelRepository;
import lv.shortcut.data.channel.ChannelsLocalDataSource;
import lv.shortcut.data.channel.ChannelsRemoteDataSource;
import lv.shortcut.data.channel.impl.ChannelRepositoryImpl;
import lv.shortcut.data.channel.impl.ChannelRepositoryImpl_Factory;
import lv.shortcut.data.channel.impl.ChannelsLocalDataSourceImpl_Factory;
import lv.shortcut.data.channel.impl.ChannelsRemoteDataSourceImpl;
import lv.shortcut.data.channel.impl.ChannelsRemoteDataSourceImpl_Factory;
import lv.shortcut.data.deviceauth.DeviceAuthRemoteDataSource;
import lv.shortcut.data.deviceauth.DeviceAuthRemoteDataSource_Factory;
import lv.shortcut.data.deviceauth.DeviceAuthRepository;
import lv.shortcut.data.deviceauth.DeviceAuthRepositoryImpl;
import lv.shortcut.data.deviceauth.DeviceAuthRepositoryImpl_Factory;
import lv.shortcut.data.epgs.EventLocalDataSource;
import lv.shortcut.data.epgs.EventRemoteDataSource;
import lv.shortcut.data.epgs.EventRepository;
import lv.shortcut.data.epgs.EventRepositoryModule_ProvideEpgServiceFactory;
import lv.shortcut.data.epgs.EventSyncDataSource;
import lv.shortcut.data.epgs.impl.EventLocalDataSourceImpl_Factory;
import lv.shortcut.data.epgs.impl.EventRemoteDataSourceImpl;
import lv.shortcut.data.epgs.impl.EventRemoteDataSourceImpl_Factory;
import lv.shortcut.data.epgs.impl.EventRepositoryImpl;
import lv.shortcut.data.epgs.impl.EventRepositoryImpl_Factory;
import lv.shortcut.data.epgs.impl.EventSyncDataSourceImpl;
import lv.shortcut.data.epgs.impl.EventSyncDataSourceImpl_Factory;
import lv.shortcut.data.epgs.usecase.ObserveLiveChannelEventsQuery_Factory;
import lv.shortcut.data.filter.FilterRepository;
import lv.shortcut.data.filter.FilterRepositoryImpl;
import lv.shortcut.data.filter.FilterRepositoryImpl_Factory;
import lv.shortcut.data.images.ImageUrlRepository;
import lv.shortcut.data.images.ImageUrlRepositoryImpl;
import lv.shortcut.data.images.ImageUrlRepositoryImpl_Factory;
import lv.shortcut.data.languages.impl.LanguageDataSourceImpl;
import lv.shortcut.data.languages.impl.LanguageDataSourceImpl_Factory;
import lv.shortcut.data.languages.impl.LanguageLocalDataSourceImpl_Factory;
import lv.shortcut.data.languages.impl.LanguageRepositoryImpl_Factory;
import lv.shortcut.data.languages.usecase.GetAudioLanguagesQuery;
import lv.shortcut.data.languages.usecase.GetAudioLanguagesQuery_Factory;
import lv.shortcut.data.languages.usecase.GetSelectableAudioLanguagesQuery;
import lv.shortcut.data.languages.usecase.GetSelectableAudioLanguagesQuery_Factory;
import lv.shortcut.data.languages.usecase.GetSelectableSubtitleLanguagesQuery;
import lv.shortcut.data.languages.usecase.GetSelectableSubtitleLanguagesQuery_Factory;
import lv.shortcut.data.languages.usecase.GetSubtitleLanguagesQuery;
import lv.shortcut.data.languages.usecase.GetSubtitleLanguagesQuery_Factory;
import lv.shortcut.data.products.ProductsRemoteDataSource_Factory;
import lv.shortcut.data.products.ProductsRepositoryImpl_Factory;
import lv.shortcut.data.products.usecase.GetActiveSubscriptionTitleQuery;
import lv.shortcut.data.products.usecase.GetActiveSubscriptionTitleQuery_Factory;
import lv.shortcut.data.products.usecase.IsServiceActiveQuery_Factory;
import lv.shortcut.data.products.usecase.IsServiceIncludedInSubscriptionAsyncQuery_Factory;
import lv.shortcut.data.products.usecase.IsServiceIncludedInSubscriptionQuery_Factory;
import lv.shortcut.data.profile.ProfileLocalDataSource_Factory;
import lv.shortcut.data.profile.ProfileRemoteDataSource_Factory;
import lv.shortcut.data.profile.ProfileRepository;
import lv.shortcut.data.profile.ProfileRepositoryImpl_Factory;
import lv.shortcut.data.search.SearchRepository;
import lv.shortcut.data.search.SearchRepositoryImpl_Factory;
import lv.shortcut.data.settings.SettingsRemoteDataSource;
import lv.shortcut.data.settings.SettingsRepository;
import lv.shortcut.data.settings.di.SettingsRepositoryModule_ProvideSettingsServiceFactory;
import lv.shortcut.data.settings.impl.SettingsRemoteDataSourceImpl_Factory;
import lv.shortcut.data.settings.impl.SettingsRepositoryImpl_Factory;
import lv.shortcut.data.time.Time;
import lv.shortcut.data.time.TimeImpl_Factory;
import lv.shortcut.data.token.TokenFactory;
import lv.shortcut.data.token.TokenLocalDataSource;
import lv.shortcut.data.token.TokenRemoteDataSource;
import lv.shortcut.data.token.TokenRepository;
import lv.shortcut.data.token.TokenRepositoryModule_ProvideJwtParserFactory;
import lv.shortcut.data.token.impl.TokenFactoryImpl_Factory;
import lv.shortcut.data.token.impl.TokenLocalDataSourceImpl_Factory;
import lv.shortcut.data.token.impl.TokenRemoteDataSourceImpl_Factory;
import lv.shortcut.data.token.impl.TokenRepositoryImpl_Factory;
import lv.shortcut.data.user.UserDataSource;
import lv.shortcut.data.user.UserLocalDataSource_Factory;
import lv.shortcut.data.user.UserRemoteDataSource_Factory;
import lv.shortcut.data.user.UserRepositoryImpl_Factory;
import lv.shortcut.di.AnalyticsModule_ProvideAnalyticsTrackerFactory;
import lv.shortcut.di.ApiModule_ProvideDeviceAuthServiceFactory;
import lv.shortcut.di.ApiModule_ProvideProductsServiceFactory;
import lv.shortcut.di.ApiModule_ProvideProfileServiceFactory;
import lv.shortcut.di.ApiModule_ProvideSessionServiceFactory;
import lv.shortcut.di.ApiModule_ProvideUserServiceFactory;
import lv.shortcut.di.NetworkModule_ProvideApolloClientBuilderFactory;
import lv.shortcut.di.NetworkModule_ProvideDefaultHttpClientFactory;
import lv.shortcut.di.NetworkModule_ProvideGsonFactory;
import lv.shortcut.di.NetworkModule_ProvideLoggingInterceptorFactory;
import lv.shortcut.di.NetworkModule_ProvideTetPlusBaseApiAddressFactory;
import lv.shortcut.di.NetworkModule_ProvideTetPlusRetrofitFactory;
import lv.shortcut.di.RxModule_ProvideComputationSchedulerFactory;
import lv.shortcut.di.RxModule_ProvideIOSchedulerFactory;
import lv.shortcut.di.RxModule_ProvideMainSchedulerFactory;
import lv.shortcut.domain.CreateContentLibraryCategoryItem_Factory;
import lv.shortcut.features.channel.CreateChannelListItemAction;
import lv.shortcut.features.channel.CreateChannelListItemAction_Factory;
import lv.shortcut.features.event.CreateChannelEventItemAction;
import lv.shortcut.features.event.CreateChannelEventItemAction_Factory;
import lv.shortcut.features.event.CreateEventListItemAction;
import lv.shortcut.features.event.CreateEventListItemAction_Factory;
import lv.shortcut.features.firstapplanguage.FirstAppLanguageSelectionViewModel;
import lv.shortcut.features.firstapplanguage.FirstAppLanguageSelectionViewModel_Factory;
import lv.shortcut.features.search.CreateSearchCategoryItemAction;
import lv.shortcut.features.search.CreateSearchCategoryItemAction_Factory;
import lv.shortcut.features.vod.CreateVodListItemAction;
import lv.shortcut.features.vod.CreateVodListItemAction_Factory;
import lv.shortcut.manager.FileManager;
import lv.shortcut.manager.FileManager_Factory;
import lv.shortcut.manager.SharedPreferencesManager_Factory;
import lv.shortcut.manager.applanguage.AppLanguageManager;
import lv.shortcut.manager.applanguage.AppLanguageManagerImpl;
import lv.shortcut.manager.applanguage.AppLanguageManagerImpl_Factory;
import lv.shortcut.manager.deviceid.DeviceIdManager;
import lv.shortcut.manager.deviceid.DeviceIdManagerImpl;
import lv.shortcut.manager.deviceid.DeviceIdManagerImpl_Factory;
import lv.shortcut.network.TetApolloClient_Factory;
import lv.shortcut.network.UserAgentProvider;
import lv.shortcut.network.UserAgentProviderImpl_Factory;
import lv.shortcut.rx.SchedulerProviderImpl_Factory;
import tv.gardalix.androidtv.features.account.ui.AccountItemFactory;
import tv.gardalix.androidtv.features.account.ui.AccountItemFactory_Factory;
import tv.gardalix.androidtv.features.account.ui.AccountViewModel;
import tv.gardalix.androidtv.features.account.ui.AccountViewModel_Factory;
import tv.gardalix.androidtv.features.authorisation.CodeAuthViewModel;
import tv.gardalix.androidtv.features.authorisation.CodeAuthViewModel_Factory;
import tv.gardalix.androidtv.features.contentlibrary.GetCategorySizeQueryImpl_Factory;
import tv.gardalix.androidtv.features.filter.FilterViewModel;
import tv.gardalix.androidtv.features.filter.FilterViewModel_Factory;
import tv.gardalix.androidtv.features.live.LiveViewModel_Factory;
import tv.gardalix.androidtv.features.main.fragment.MainFragmentViewModel_Factory;
import tv.gardalix.androidtv.features.search.SearchFragmentViewModel_Factory;
import tv.gardalix.androidtv.features.settings.AppLanguageFragmentViewModel;
import tv.gardalix.androidtv.features.settings.AppLanguageFragmentViewModel_Factory;
import tv.gardalix.androidtv.features.settings.languagesettings.LanguageSettingsViewModel_Factory;
import tv.gardalix.androidtv.features.settings.languagesettings.ReorderableSettingsViewModel_Factory;

/**
 * Dagger component for the TV app. Every provider held here is built once in initialize(), and
 * each injection point reads from these same fields.
 */
public final class DaggerTVAppComponent {

    /**
     * Holds the whole provider graph for one App instance. Providers wrapped in DoubleCheck are
     * shared for as long as this component lives. Unwrapped factories build a new object on every
     * get().
     */
    private static final class TVAppComponentImpl implements TVAppComponent {
        /**
         * The fields are assigned only in initialize(). Nothing reads them before that method
         * runs, so their declaration order does not matter.
         */
        private Provider<AccountItemFactory> accountItemFactoryProvider;

        private Provider<AccountViewModel> accountViewModelProvider;

        private Provider<AppLanguageFragmentViewModel> appLanguageFragmentViewModelProvider;

        private Provider<AppLanguageManagerImpl> appLanguageManagerImplProvider;

        private Provider<App> applicationProvider;

        private Provider<AppLanguageManager> bindAppLanguageManagerProvider;

        private Provider<ChannelRepository> bindChannelRepository$shortcut_prdReleaseProvider;

        private Provider<ChannelsLocalDataSource> bindChannelsLocalDataSource$shortcut_prdReleaseProvider;

        private Provider<ChannelsRemoteDataSource> bindChannelsRemoteDataSource$shortcut_prdReleaseProvider;

        private Provider<DeviceAuthRepository> bindDeviceAuthRepository$shortcut_prdReleaseProvider;

        private Provider<DeviceIdManager> bindDeviceIdManagerProvider;

        private Provider<EventLocalDataSource> bindEventLocalDataSourceProvider;

        private Provider<EventRemoteDataSource> bindEventRemoteDataSourceProvider;

        private Provider<EventRepository> bindEventRepositoryProvider;

        private Provider<EventSyncDataSource> bindEventSyncDataSourceProvider;

        private Provider<FilterRepository> bindFilterRepositoryImpl$shortcut_prdReleaseProvider;

        private Provider<ImageUrlRepository> bindImageUrlRepositoryProvider;

        private Provider<TokenLocalDataSource> bindLocalDataSourceProvider;

        private Provider<ProfileRepository> bindProfileRepository$shortcut_prdReleaseProvider;

        private Provider<SettingsRemoteDataSource> bindRemoteDataSource$shortcut_prdReleaseProvider;

        private Provider<TokenRemoteDataSource> bindRemoteDataSourceProvider;

        private Provider<TokenRepository> bindRepoProvider;

        private Provider<SettingsRepository> bindRepository$shortcut_prdReleaseProvider;

        private Provider<SearchRepository> bindSearchRepository$shortcut_prdReleaseProvider;

        private Provider<Time> bindTimeProvider;

        private Provider<TokenFactory> bindTokenFactoryProvider;

        private Provider<UserAgentProvider> bindUserAgentProvider;

        private Provider<UserDataSource> bindUserLocalDataSource$shortcut_prdReleaseProvider;

        private Provider<UserDataSource> bindUserRemoteDataSource$shortcut_prdReleaseProvider;

        private Provider<ChannelRepositoryImpl> channelRepositoryImplProvider;

        private Provider<ChannelsRemoteDataSourceImpl> channelsRemoteDataSourceImplProvider;

        private Provider<CodeAuthViewModel> codeAuthViewModelProvider;

        private Provider<ConfigRepositoryImpl> configRepositoryImplProvider;

        private Provider<ConnectivityNotifierImpl> connectivityNotifierImplProvider;

        private Provider<CreateChannelEventItemAction> createChannelEventItemActionProvider;

        private Provider<CreateChannelListItemAction> createChannelListItemActionProvider;

        private Provider<CreateEventListItemAction> createEventListItemActionProvider;

        private Provider<CreateSearchCategoryItemAction> createSearchCategoryItemActionProvider;

        private Provider<CreateVodListItemAction> createVodListItemActionProvider;

        private Provider<DeviceAuthRemoteDataSource> deviceAuthRemoteDataSourceProvider;

        private Provider<DeviceAuthRepositoryImpl> deviceAuthRepositoryImplProvider;

        private Provider<DeviceIdManagerImpl> deviceIdManagerImplProvider;

        private Provider<EventRemoteDataSourceImpl> eventRemoteDataSourceImplProvider;

        private Provider<EventRepositoryImpl> eventRepositoryImplProvider;

        private Provider<EventSyncDataSourceImpl> eventSyncDataSourceImplProvider;

        private Provider<FileManager> fileManagerProvider;

        private Provider<FilterRepositoryImpl> filterRepositoryImplProvider;

        private Provider<FilterViewModel> filterViewModelProvider;

        private Provider<FirstAppLanguageSelectionViewModel> firstAppLanguageSelectionViewModelProvider;

        private Provider<GetActiveSubscriptionTitleQuery> getActiveSubscriptionTitleQueryProvider;

        private Provider<GetAudioLanguagesQuery> getAudioLanguagesQueryProvider;

        private Provider<GetSelectableAudioLanguagesQuery> getSelectableAudioLanguagesQueryProvider;

        private Provider<GetSelectableSubtitleLanguagesQuery> getSelectableSubtitleLanguagesQueryProvider;

        private Provider<GetSubtitleLanguagesQuery> getSubtitleLanguagesQueryProvider;

        private Provider<ImageUrlRepositoryImpl> imageUrlRepositoryImplProvider;

        private Provider<LanguageDataSourceImpl> languageDataSourceImplProvider;

        private Provider<Context> provideApplicationContextProvider;

        // Builds the provider graph; providers are assigned before they are passed on.
        private void initialize(App applicationParam) {
            // Root of the graph. Every get() returns the exact applicationParam object, and all
            // Context-, App- and preference-based providers below depend on it.
            this.applicationProvider = InstanceFactory.create(applicationParam);
            // Not wrapped in DoubleCheck, so the module method runs on every request. It only
            // derives the context from the single App above, so the result refers to the same
            // application each time.
            this.provideApplicationContextProvider = AppModule_ProvideApplicationContextFactory.create(applicationProvider);
            this.accountItemFactoryProvider = AccountItemFactory_Factory.create(provideApplicationContextProvider);
            // Scoped: one connectivity notifier is shared by the token, settings, language,
            // channel and event repositories and by the account and live view models. Wrapping it
            // per consumer would give each one a separate instance.
            this.connectivityNotifierImplProvider = DoubleCheck.provider(ConnectivityNotifierImpl_Factory.create(provideApplicationContextProvider));

            // Deliberately unscoped. Every consumer (token, device id, user, profile, language,
            // settings and channel sources) gets its own SharedPreferencesManager.
            this.sharedPreferencesManagerProvider = SharedPreferencesManager_Factory.create(provideApplicationContextProvider);
            this.tokenLocalDataSourceImplProvider = TokenLocalDataSourceImpl_Factory.create(sharedPreferencesManagerProvider);
            // The raw cast is needed because Provider<TokenLocalDataSourceImpl> is not a
            // Provider<TokenLocalDataSource> under Java generics. DoubleCheck makes the bound
            // interface a single instance even though the impl factory itself builds fresh
            // objects. The same pattern applies to every bind* field below.
            this.bindLocalDataSourceProvider = DoubleCheck.provider((Provider) tokenLocalDataSourceImplProvider);

            this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create());
            this.deviceIdManagerImplProvider = DeviceIdManagerImpl_Factory.create(provideGsonProvider, applicationProvider, sharedPreferencesManagerProvider);
            // Consumers must take the bound provider rather than deviceIdManagerImplProvider.
            // Otherwise the user agent, settings source and products source would each get a
            // separate DeviceIdManagerImpl.
            this.bindDeviceIdManagerProvider = DoubleCheck.provider((Provider) deviceIdManagerImplProvider);

            this.userAgentProviderImplProvider = UserAgentProviderImpl_Factory.create(applicationProvider, bindDeviceIdManagerProvider);
            this.bindUserAgentProvider = DoubleCheck.provider((Provider) userAgentProviderImplProvider);
            this.userAgentInterceptorProvider = UserAgentInterceptor_Factory.create(bindUserAgentProvider);
            this.provideLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideLoggingInterceptorFactory.create());

            this.provideDefaultHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideDefaultHttpClientFactory.create(userAgentInterceptorProvider, (Provider) provideLoggingInterceptorProvider));
            // A single Retrofit built from the shared client, the base address and the shared
            // Gson. The session, user, profile, settings, products, device-auth and EPG services
            // below are all created from it.
            this.provideTetPlusRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideTetPlusRetrofitFactory.create(provideDefaultHttpClientProvider, NetworkModule_ProvideTetPlusBaseApiAddressFactory.create(), provideGsonProvider));
            this.provideSessionServiceProvider = DoubleCheck.provider(ApiModule_ProvideSessionServiceFactory.create(provideTetPlusRetrofitProvider));
            this.tokenRemoteDataSourceImplProvider = TokenRemoteDataSourceImpl_Factory.create(provideSessionServiceProvider, provideGsonProvider);
            this.bindRemoteDataSourceProvider = DoubleCheck.provider((Provider) tokenRemoteDataSourceImplProvider);

            // Unscoped and built from three scheduler factories. Each consumer gets its own
            // SchedulerProviderImpl.
            this.schedulerProviderImplProvider = SchedulerProviderImpl_Factory.create(RxModule_ProvideMainSchedulerFactory.create(), RxModule_ProvideIOSchedulerFactory.create(), RxModule_ProvideComputationSchedulerFactory.create());
            this.tokenFactoryImplProvider = TokenFactoryImpl_Factory.create(TokenRepositoryModule_ProvideJwtParserFactory.create());
            this.bindTokenFactoryProvider = DoubleCheck.provider((Provider) tokenFactoryImplProvider);

            this.appLanguageManagerImplProvider = AppLanguageManagerImpl_Factory.create(sharedPreferencesManagerProvider);

            this.bindAppLanguageManagerProvider = DoubleCheck.provider((Provider) appLanguageManagerImplProvider);
            this.stringProvider = StringProvider_Factory.create(provideApplicationContextProvider, (Provider) bindAppLanguageManagerProvider);
            this.timeImplProvider = TimeImpl_Factory.create(bindAppLanguageManagerProvider, (Provider) stringProvider);
            this.bindTimeProvider = DoubleCheck.provider((Provider) timeImplProvider);

            // Every argument must already be assigned: context, connectivity notifier, local and
            // remote token sources, schedulers, token factory, time and user agent. Moving this
            // line above any of those assignments would capture a null provider.
            this.tokenRepositoryImplProvider = TokenRepositoryImpl_Factory.create(provideApplicationContextProvider, (Provider) connectivityNotifierImplProvider, bindLocalDataSourceProvider, bindRemoteDataSourceProvider, (Provider) schedulerProviderImplProvider, bindTokenFactoryProvider, (Provider) bindTimeProvider, bindUserAgentProvider);
            // The single TokenRepository. The user remote source, Apollo client, profile, products
            // and device-auth code all receive this same instance through bindRepoProvider.
            this.bindRepoProvider = DoubleCheck.provider((Provider) tokenRepositoryImplProvider);

            this.provideUserServiceProvider = DoubleCheck.provider(ApiModule_ProvideUserServiceFactory.create(provideTetPlusRetrofitProvider));
            this.userRemoteDataSourceProvider = UserRemoteDataSource_Factory.create(provideUserServiceProvider, bindRepoProvider);
            this.bindUserRemoteDataSource$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) userRemoteDataSourceProvider);
            this.userLocalDataSourceProvider = UserLocalDataSource_Factory.create(sharedPreferencesManagerProvider);
            this.bindUserLocalDataSource$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) userLocalDataSourceProvider);
            // DoubleCheck wraps the impl factory directly rather than through a bind* field. The
            // products repository and the account, live and main view models therefore share one
            // UserRepositoryImpl.
            this.userRepositoryImplProvider = DoubleCheck.provider(UserRepositoryImpl_Factory.create(bindRepoProvider, bindUserRemoteDataSource$shortcut_prdReleaseProvider, (Provider) bindUserLocalDataSource$shortcut_prdReleaseProvider));

            this.fileManagerProvider = FileManager_Factory.create(provideApplicationContextProvider);
            this.profileLocalDataSourceProvider = DoubleCheck.provider(ProfileLocalDataSource_Factory.create(fileManagerProvider, sharedPreferencesManagerProvider));
            this.provideProfileServiceProvider = DoubleCheck.provider(ApiModule_ProvideProfileServiceFactory.create(provideTetPlusRetrofitProvider));
            this.languageDataSourceImplProvider = LanguageDataSourceImpl_Factory.create(bindAppLanguageManagerProvider, provideApplicationContextProvider, provideGsonProvider);

            this.provideSettingsServiceProvider = DoubleCheck.provider(SettingsRepositoryModule_ProvideSettingsServiceFactory.create(provideTetPlusRetrofitProvider));
            this.settingsRemoteDataSourceImplProvider = SettingsRemoteDataSourceImpl_Factory.create(provideSettingsServiceProvider, bindDeviceIdManagerProvider);
            this.bindRemoteDataSource$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) settingsRemoteDataSourceImplProvider);

            this.provideApolloClientBuilderProvider = DoubleCheck.provider(NetworkModule_ProvideApolloClientBuilderFactory.create(provideDefaultHttpClientProvider));
            // One Apollo client, wired with the language manager and token repository. Config,
            // products, filter, search and channel remote code all share it.
            this.tetApolloClientProvider = DoubleCheck.provider(TetApolloClient_Factory.create(provideApolloClientBuilderProvider, bindAppLanguageManagerProvider, bindRepoProvider));
            this.configRepositoryImplProvider = DoubleCheck.provider(ConfigRepositoryImpl_Factory.create(applicationProvider, (Provider) tetApolloClientProvider, bindTimeProvider));
            this.settingsRepositoryImplProvider = SettingsRepositoryImpl_Factory.create(bindRemoteDataSource$shortcut_prdReleaseProvider, sharedPreferencesManagerProvider, bindTimeProvider, (Provider) configRepositoryImplProvider, (Provider) connectivityNotifierImplProvider, (Provider) schedulerProviderImplProvider);
            this.bindRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) settingsRepositoryImplProvider);

            this.languageRepositoryImplProvider = DoubleCheck.provider(LanguageRepositoryImpl_Factory.create(sharedPreferencesManagerProvider, bindAppLanguageManagerProvider, bindTimeProvider, (Provider) LanguageLocalDataSourceImpl_Factory.create(), (Provider) languageDataSourceImplProvider, bindRepository$shortcut_prdReleaseProvider, (Provider) connectivityNotifierImplProvider, (Provider) schedulerProviderImplProvider));
            this.getSelectableAudioLanguagesQueryProvider = GetSelectableAudioLanguagesQuery_Factory.create(languageRepositoryImplProvider);
            this.getSelectableSubtitleLanguagesQueryProvider = GetSelectableSubtitleLanguagesQuery_Factory.create((Provider) languageRepositoryImplProvider);
            this.profileRemoteDataSourceProvider = DoubleCheck.provider(ProfileRemoteDataSource_Factory.create(provideProfileServiceProvider, provideSessionServiceProvider, bindRepoProvider, getSelectableAudioLanguagesQueryProvider, getSelectableSubtitleLanguagesQueryProvider, provideGsonProvider));
            this.getAudioLanguagesQueryProvider = GetAudioLanguagesQuery_Factory.create((Provider) languageRepositoryImplProvider);
            this.getSubtitleLanguagesQueryProvider = GetSubtitleLanguagesQuery_Factory.create((Provider) languageRepositoryImplProvider);
            this.profileRepositoryImplProvider = ProfileRepositoryImpl_Factory.create((Provider) profileLocalDataSourceProvider, (Provider) profileRemoteDataSourceProvider, bindRepoProvider, (Provider) schedulerProviderImplProvider, AppModule_ProvideProcessLifecycleOwnerFactory.create(), getAudioLanguagesQueryProvider, getSubtitleLanguagesQueryProvider);
            this.bindProfileRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) profileRepositoryImplProvider);

            this.provideProductsServiceProvider = DoubleCheck.provider(ApiModule_ProvideProductsServiceFactory.create(provideTetPlusRetrofitProvider));
            // Needs the Apollo client, token repository, language manager and device id manager.
            // These are all scoped earlier, so this one source shares them with the rest of the
            // graph.
            this.productsRemoteDataSourceProvider = DoubleCheck.provider(ProductsRemoteDataSource_Factory.create(provideProductsServiceProvider, tetApolloClientProvider, bindRepoProvider, bindAppLanguageManagerProvider, bindDeviceIdManagerProvider));
            // Scoped. The subscription-title query, the async subscription check and the live view
            // model all use this one ProductsRepositoryImpl.
            this.productsRepositoryImplProvider = DoubleCheck.provider(ProductsRepositoryImpl_Factory.create((Provider) userRepositoryImplProvider, (Provider) productsRemoteDataSourceProvider));
            this.getActiveSubscriptionTitleQueryProvider = GetActiveSubscriptionTitleQuery_Factory.create(productsRepositoryImplProvider, provideApplicationContextProvider);
            // Unscoped: each consumer gets the analytics tracker the module returns for that
            // request. The account, device-auth, and filter code each ask for it separately.
            this.provideAnalyticsTrackerProvider = AnalyticsModule_ProvideAnalyticsTrackerFactory.create(provideApplicationContextProvider);
            this.isServiceIncludedInSubscriptionAsyncQueryProvider = IsServiceIncludedInSubscriptionAsyncQuery_Factory.create((Provider) productsRepositoryImplProvider, IsServiceIncludedInSubscriptionQuery_Factory.create());
            // View model providers are left unscoped, so each get() builds a new AccountViewModel.
            // How long that object lives is decided by whoever requests it.
            this.accountViewModelProvider = AccountViewModel_Factory.create(accountItemFactoryProvider, (Provider) userRepositoryImplProvider, bindProfileRepository$shortcut_prdReleaseProvider, (Provider) schedulerProviderImplProvider, getActiveSubscriptionTitleQueryProvider, bindRepoProvider, provideAnalyticsTrackerProvider, (Provider) connectivityNotifierImplProvider, (Provider) isServiceIncludedInSubscriptionAsyncQueryProvider, bindAppLanguageManagerProvider);
            this.appLanguageFragmentViewModelProvider = AppLanguageFragmentViewModel_Factory.create(provideApplicationContextProvider, bindAppLanguageManagerProvider);

            this.provideDeviceAuthServiceProvider = DoubleCheck.provider(ApiModule_ProvideDeviceAuthServiceFactory.create(provideTetPlusRetrofitProvider));
            this.deviceAuthRemoteDataSourceProvider = DoubleCheck.provider(DeviceAuthRemoteDataSource_Factory.create(provideDeviceAuthServiceProvider));
            // The device-auth repository uses the same TokenRepository as the rest of the app
            // through bindRepoProvider.
            this.deviceAuthRepositoryImplProvider = DeviceAuthRepositoryImpl_Factory.create(provideAnalyticsTrackerProvider, (Provider) deviceAuthRemoteDataSourceProvider, bindRepoProvider);
            this.bindDeviceAuthRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) deviceAuthRepositoryImplProvider);
            this.codeAuthViewModelProvider = CodeAuthViewModel_Factory.create(bindDeviceAuthRepository$shortcut_prdReleaseProvider, (Provider) schedulerProviderImplProvider);

            this.filterRepositoryImplProvider = FilterRepositoryImpl_Factory.create(tetApolloClientProvider);
            this.bindFilterRepositoryImpl$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) filterRepositoryImplProvider);
            this.searchRepositoryImplProvider = SearchRepositoryImpl_Factory.create(tetApolloClientProvider, CreateContentLibraryCategoryItem_Factory.create());
            this.bindSearchRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) searchRepositoryImplProvider);

            this.imageUrlRepositoryImplProvider = ImageUrlRepositoryImpl_Factory.create(NetworkModule_ProvideTetPlusBaseApiAddressFactory.create(), bindAppLanguageManagerProvider);
            this.bindImageUrlRepositoryProvider = DoubleCheck.provider((Provider) imageUrlRepositoryImplProvider);
            this.createVodListItemActionProvider = CreateVodListItemAction_Factory.create(bindImageUrlRepositoryProvider);
            this.createEventListItemActionProvider = CreateEventListItemAction_Factory.create(bindImageUrlRepositoryProvider, bindTimeProvider);
            this.createChannelListItemActionProvider = CreateChannelListItemAction_Factory.create(bindImageUrlRepositoryProvider);
            this.createSearchCategoryItemActionProvider = CreateSearchCategoryItemAction_Factory.create(createVodListItemActionProvider, createEventListItemActionProvider, createChannelListItemActionProvider);
            this.filterViewModelProvider = FilterViewModel_Factory.create(provideAnalyticsTrackerProvider, bindFilterRepositoryImpl$shortcut_prdReleaseProvider, bindSearchRepository$shortcut_prdReleaseProvider, createSearchCategoryItemActionProvider);
            this.languageSettingsViewModelProvider = LanguageSettingsViewModel_Factory.create(bindProfileRepository$shortcut_prdReleaseProvider, getSelectableAudioLanguagesQueryProvider, getSelectableSubtitleLanguagesQueryProvider);

            this.bindChannelsLocalDataSource$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) ChannelsLocalDataSourceImpl_Factory.create());
            this.channelsRemoteDataSourceImplProvider = ChannelsRemoteDataSourceImpl_Factory.create(tetApolloClientProvider);
            this.bindChannelsRemoteDataSource$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) channelsRemoteDataSourceImplProvider);
            // Needs the scoped local and remote channel sources, preferences, schedulers, time and
            // connectivity notifier. All of them are assigned above.
            this.channelRepositoryImplProvider = ChannelRepositoryImpl_Factory.create(bindChannelsLocalDataSource$shortcut_prdReleaseProvider, (Provider) bindChannelsRemoteDataSource$shortcut_prdReleaseProvider, sharedPreferencesManagerProvider, (Provider) schedulerProviderImplProvider, bindTimeProvider, (Provider) connectivityNotifierImplProvider);
            this.bindChannelRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) channelRepositoryImplProvider);
            this.createChannelEventItemActionProvider = CreateChannelEventItemAction_Factory.create(bindImageUrlRepositoryProvider, (Provider) bindChannelRepository$shortcut_prdReleaseProvider);

            this.eventSyncDataSourceImplProvider = EventSyncDataSourceImpl_Factory.create(bindTimeProvider);
            this.bindEventSyncDataSourceProvider = DoubleCheck.provider((Provider) eventSyncDataSourceImplProvider);
            this.bindEventLocalDataSourceProvider = DoubleCheck.provider((Provider) EventLocalDataSourceImpl_Factory.create());
            this.provideEpgServiceProvider = DoubleCheck.provider(EventRepositoryModule_ProvideEpgServiceFactory.create(provideTetPlusRetrofitProvider));
            this.eventRemoteDataSourceImplProvider = EventRemoteDataSourceImpl_Factory.create(provideEpgServiceProvider, bindAppLanguageManagerProvider);
            this.bindEventRemoteDataSourceProvider = DoubleCheck.provider((Provider) eventRemoteDataSourceImplProvider);
            // The event repository combines the scoped sync, local and remote sources with time,
            // lifecycle owner, language manager, schedulers and connectivity. Every one of these
            // is assigned above.
            this.eventRepositoryImplProvider = EventRepositoryImpl_Factory.create(bindEventSyncDataSourceProvider, bindEventLocalDataSourceProvider, (Provider) bindEventRemoteDataSourceProvider, bindTimeProvider, AppModule_ProvideProcessLifecycleOwnerFactory.create(), bindAppLanguageManagerProvider, (Provider) schedulerProviderImplProvider, (Provider) connectivityNotifierImplProvider);
            this.bindEventRepositoryProvider = DoubleCheck.provider((Provider) eventRepositoryImplProvider);
            // Reads from the scoped event repository. Every live-channel query therefore observes
            // the same EventRepositoryImpl.
            this.observeLiveChannelEventsQueryProvider = ObserveLiveChannelEventsQuery_Factory.create(bindEventRepositoryProvider);

            // The live view model pulls from user, channel, products and event providers. It must
            // stay after all of them are assigned.
            this.liveViewModelProvider = LiveViewModel_Factory.create((Provider) userRepositoryImplProvider, bindChannelRepository$shortcut_prdReleaseProvider, IsServiceActiveQuery_Factory.create(), (Provider) connectivityNotifierImplProvider, createChannelEventItemActionProvider, (Provider) productsRepositoryImplProvider, observeLiveChannelEventsQueryProvider, (Provider) schedulerProviderImplProvider);
            this.mainFragmentViewModelProvider = MainFragmentViewModel_Factory.create(bindProfileRepository$shortcut_prdReleaseProvider, (Provider) userRepositoryImplProvider, (Provider) schedulerProviderImplProvider, bindAppLanguageManagerProvider);
            this.reorderableSettingsViewModelProvider = ReorderableSettingsViewModel_Factory.create(bindProfileRepository$shortcut_prdReleaseProvider, getSelectableAudioLanguagesQueryProvider, getSelectableSubtitleLanguagesQueryProvider);
            // GetCategorySizeQueryImpl is unscoped and takes no dependencies. Each search view
            // model gets a new instance.
            this.searchFragmentViewModelProvider = SearchFragmentViewModel_Factory.create(bindSearchRepository$shortcut_prdReleaseProvider, provideApplicationContextProvider, createSearchCategoryItemActionProvider, (Provider) GetCategorySizeQueryImpl_Factory.create());
            // Last assignment. It needs only bindAppLanguageManagerProvider, but it is listed with
            // the other view models.
            this.firstAppLanguageSelectionViewModelProvider = FirstAppLanguageSelectionViewModel_Factory.create(bindAppLanguageManagerProvider);
        }
    }
}
