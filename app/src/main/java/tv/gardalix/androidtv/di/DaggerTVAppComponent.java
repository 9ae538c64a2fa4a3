package tv.gardalix.androidtv.di;
import android.content.Context;
import androidx.work.ListenableWorker;

import com.apollographql.apollo3.ApolloClient;
import com.google.gson.Gson;
import com.ihsanbal.logging.LoggingInterceptor;

import java.util.Map;

import javax.inject.Provider;

import lv.shortcut.analytics.AnalyticsTracker;
import lv.shortcut.app.App;
import lv.shortcut.app.ConfigRepositoryImpl;
import lv.shortcut.billing.v2.paymentUseCases.ObservePurchasesUpdatesUseCaseImpl;
import lv.shortcut.billing.v2.paymentUseCases.RegisterProductPurchaseAction;
import lv.shortcut.billing.v2.paymentUseCases.RegisterSubscriptionPurchaseAction;
import lv.shortcut.billing.v2.repository.impl.BillingRepositoryImpl;
import lv.shortcut.billing.v2.worker.ChildWorkerFactory;
import lv.shortcut.billing.v2.worker.InAppBillingWorker;
import lv.shortcut.billing.v2.worker.LocalWorkerFactory;
import lv.shortcut.billing.v2.worker.RegisterInAppPurchaseWorker;
import lv.shortcut.billing.v2.worker.RegisterSubsPurchaseWorker;
import lv.shortcut.billing.v2.worker.SubsBillingWorker;
import lv.shortcut.connectivityNotifier.ConnectivityNotifierImpl;
import lv.shortcut.data.banner.BannerRepository;
import lv.shortcut.data.banner.BannerRepositoryImpl;
import lv.shortcut.data.banner.BannerService;
import lv.shortcut.data.channel.ChannelRepository;
import lv.shortcut.data.channel.ChannelsLocalDataSource;
import lv.shortcut.data.channel.ChannelsRemoteDataSource;
import lv.shortcut.data.channel.impl.ChannelRepositoryImpl;
import lv.shortcut.data.channel.impl.ChannelsRemoteDataSourceImpl;
import lv.shortcut.data.contentlibrary.ContentLibraryCategoryCache;
import lv.shortcut.data.contentlibrary.ContentLibraryRepository;
import lv.shortcut.data.contentlibrary.impl.ContentLibraryRepositoryImpl;
import lv.shortcut.data.cwt.CwtCacheRepository;
import lv.shortcut.data.cwt.CwtRemoteDataSource;
import lv.shortcut.data.cwt.CwtRepository;
import lv.shortcut.data.cwt.CwtService;
import lv.shortcut.data.cwt.impl.CwtRemoteDataSourceImpl;
import lv.shortcut.data.cwt.impl.CwtRepositoryImpl;
import lv.shortcut.data.deviceauth.DeviceAuthRemoteDataSource;
import lv.shortcut.data.deviceauth.DeviceAuthRepository;
import lv.shortcut.data.deviceauth.DeviceAuthRepositoryImpl;
import lv.shortcut.data.deviceauth.DeviceAuthService;
import lv.shortcut.data.epgs.EventLocalDataSource;
import lv.shortcut.data.epgs.EventRemoteDataSource;
import lv.shortcut.data.epgs.EventRepository;
import lv.shortcut.data.epgs.EventSyncDataSource;
import lv.shortcut.data.epgs.impl.EpgService;
import lv.shortcut.data.epgs.impl.EventRemoteDataSourceImpl;
import lv.shortcut.data.epgs.impl.EventRepositoryImpl;
import lv.shortcut.data.epgs.impl.EventSyncDataSourceImpl;
import lv.shortcut.data.epgs.usecase.ObserveLiveChannelEventsQuery;
import lv.shortcut.data.favorites.FavoritesRemoteDataSource;
import lv.shortcut.data.favorites.FavoritesRepository;
import lv.shortcut.data.favorites.FavoritesService;
import lv.shortcut.data.favorites.impl.FavoritesRemoteDataSourceImpl;
import lv.shortcut.data.favorites.impl.FavoritesRepositoryImpl;
import lv.shortcut.data.filter.FilterRepository;
import lv.shortcut.data.filter.FilterRepositoryImpl;
import lv.shortcut.data.images.ImageUrlRepository;
import lv.shortcut.data.images.ImageUrlRepositoryImpl;
import lv.shortcut.data.languages.impl.LanguageDataSourceImpl;
import lv.shortcut.data.languages.impl.LanguageRepositoryImpl;
import lv.shortcut.data.languages.usecase.GetAudioLanguagesQuery;
import lv.shortcut.data.languages.usecase.GetSelectableAudioLanguagesQuery;
import lv.shortcut.data.languages.usecase.GetSelectableSubtitleLanguagesQuery;
import lv.shortcut.data.languages.usecase.GetSubtitleLanguagesQuery;
import lv.shortcut.data.login.LoginDataSource;
import lv.shortcut.data.login.LoginLocalDataSource;
import lv.shortcut.data.login.LoginRepository;
import lv.shortcut.data.login.LoginRepositoryImpl;
import lv.shortcut.data.products.ProductsRemoteDataSource;
import lv.shortcut.data.products.ProductsRepositoryImpl;
import lv.shortcut.data.products.ProductsService;
import lv.shortcut.data.products.usecase.AddServiceAction;
import lv.shortcut.data.products.usecase.CanAddServiceQuery;
import lv.shortcut.data.products.usecase.CanUpgradeSubscriptionQuery;
import lv.shortcut.data.products.usecase.GetActiveSubscriptionTitleQuery;
import lv.shortcut.data.products.usecase.GetServiceAsyncQuery;
import lv.shortcut.data.products.usecase.IsServiceActiveAsyncQuery;
import lv.shortcut.data.products.usecase.IsServiceIncludedInSubscriptionAsyncQuery;
import lv.shortcut.data.products.usecase.RemoveServiceAction;
import lv.shortcut.data.profile.ProfileLocalDataSource;
import lv.shortcut.data.profile.ProfileRemoteDataSource;
import lv.shortcut.data.profile.ProfileRepository;
import lv.shortcut.data.profile.ProfileRepositoryImpl;
import lv.shortcut.data.profile.ProfileServiceV2;
import lv.shortcut.data.purchases.PurchaseRepository;
import lv.shortcut.data.purchases.PurchaseRepositoryImpl;
import lv.shortcut.data.purchases.PurchaseService;
import lv.shortcut.data.purchases.usecase.IsVodPurchasedQuery;
import lv.shortcut.data.search.SearchRepository;
import lv.shortcut.data.search.SearchRepositoryImpl;
import lv.shortcut.data.settings.SettingsRemoteDataSource;
import lv.shortcut.data.settings.SettingsRepository;
import lv.shortcut.data.settings.SettingsService;
import lv.shortcut.data.stream.AccessRightsService;
import lv.shortcut.data.stream.StreamRepository;
import lv.shortcut.data.stream.StreamService;
import lv.shortcut.data.stream.usecase.CanPlayChannelQuery;
import lv.shortcut.data.stream.usecase.CanPlayVodQuery;
import lv.shortcut.data.time.Time;
import lv.shortcut.data.token.SessionService;
import lv.shortcut.data.token.TokenFactory;
import lv.shortcut.data.token.TokenLocalDataSource;
import lv.shortcut.data.token.TokenRemoteDataSource;
import lv.shortcut.data.token.TokenRepository;
import lv.shortcut.data.user.UserDataSource;
import lv.shortcut.data.user.UserService;
import lv.shortcut.data.vod.VodRepository;
import lv.shortcut.data.vod.VodService;
import lv.shortcut.data.vodvote.VoteRepository;
import lv.shortcut.data.vodvote.VoteService;
import lv.shortcut.features.channel.CreateChannelItemAction;
import lv.shortcut.features.channel.CreateChannelListItemAction;
import lv.shortcut.features.event.CreateChannelEventItemAction;
import lv.shortcut.features.event.CreateEventListItemAction;
import lv.shortcut.features.firstapplanguage.FirstAppLanguageSelectionViewModel;
import lv.shortcut.features.mediarights.MediaRightsHelperImpl;
import lv.shortcut.features.packaging.CreateServiceGroupsAction;
import lv.shortcut.features.packaging.GetServiceGenresQuery;
import lv.shortcut.features.packaging.PackagingDialogParamFactory;
import lv.shortcut.features.packaging.PackagingViewModel;
import lv.shortcut.features.search.CreateSearchCategoryItemAction;
import lv.shortcut.features.usercontent.ContinueViewModel;
import lv.shortcut.features.usercontent.FavouritesViewModel;
import lv.shortcut.features.usercontent.usecase.CreateUserContentEpgItemsQuery;
import lv.shortcut.features.usercontent.usecase.CreateUserContentVodItemsQuery;
import lv.shortcut.features.vod.CreateVodListItemAction;
import lv.shortcut.manager.FileManager;
import lv.shortcut.manager.applanguage.AppLanguageManager;
import lv.shortcut.manager.applanguage.AppLanguageManagerImpl;
import lv.shortcut.manager.deviceid.DeviceIdManager;
import lv.shortcut.manager.deviceid.DeviceIdManagerImpl;
import lv.shortcut.network.UserAgentProvider;
import lv.shortcut.rx.SchedulerProviderImpl;

import okhttp3.OkHttpClient;
import plus.tet.player.PlayerLanguageManager;
import plus.tet.player.di.PlayerSubcomponent;

import retrofit2.Retrofit;
import tv.gardalix.androidtv.features.account.ui.AccountItemFactory;
import tv.gardalix.androidtv.features.account.ui.AccountViewModel;
import tv.gardalix.androidtv.features.authorisation.CodeAuthViewModel;
import tv.gardalix.androidtv.features.event.EventDetailsViewModel;
import tv.gardalix.androidtv.features.event.EventDetailsViewModel_Factory;
import tv.gardalix.androidtv.features.filter.FilterViewModel;
import tv.gardalix.androidtv.features.live.LiveViewModel;
import tv.gardalix.androidtv.features.main.fragment.MainFragmentViewModel;
import tv.gardalix.androidtv.features.search.SearchFragmentViewModel;
import tv.gardalix.androidtv.features.settings.AppLanguageFragmentViewModel;
import tv.gardalix.androidtv.features.settings.languagesettings.LanguageSettingsViewModel;
import tv.gardalix.androidtv.features.settings.languagesettings.ReorderableSettingsViewModel;

/**
 * Entry point to the app-wide Dagger object graph. The class is final and its constructor private,
 * so builder() is the only way to get a component.
 */
public final class DaggerTVAppComponent {
  /**
   * Never called. It exists only to stop anyone creating this holder class, which carries just the
   * static factory method.
   */
  private DaggerTVAppComponent() {
  }

  /**
   * The return type is the TVAppComponent.Builder interface rather than the private Builder class,
   * so callers depend only on the interface. Each call returns a new, independent builder.
   */
  public static TVAppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Private and static, so code outside this file reaches it only through the TVAppComponent
   * interface. The Provider fields below are not final and have no initializer, so they start as
   * null. Each must be assigned before anything calls get() on it, or that call throws
   * NullPointerException.
   */
  private static final class TVAppComponentImpl implements TVAppComponent {
    private Provider<AccountItemFactory> accountItemFactoryProvider;

    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<AddServiceAction> addServiceActionProvider;

    private Provider<AppLanguageFragmentViewModel> appLanguageFragmentViewModelProvider;

    private Provider<AppLanguageManagerImpl> appLanguageManagerImplProvider;

    private Provider<App> applicationProvider;

    private Provider<BannerRepositoryImpl> bannerRepositoryImplProvider;

    private Provider<BillingRepositoryImpl> billingRepositoryImplProvider;

    /**
     * Kept apart from appLanguageManagerImplProvider: this field is typed by the
     * AppLanguageManager interface, that one by the implementation class. The same pairing of
     * bind...Provider and ...ImplProvider fields repeats for most repositories and data sources
     * below.
     */
    private Provider<AppLanguageManager> bindAppLanguageManagerProvider;

    private Provider<BannerRepository> bindBannerRepository$shortcut_prdReleaseProvider;

    private Provider<ChannelRepository> bindChannelRepository$shortcut_prdReleaseProvider;

    private Provider<ChannelsLocalDataSource> bindChannelsLocalDataSource$shortcut_prdReleaseProvider;

    private Provider<ChannelsRemoteDataSource> bindChannelsRemoteDataSource$shortcut_prdReleaseProvider;

    private Provider<ContentLibraryCategoryCache> bindContentLibraryCategoryCacheProvider;

    private Provider<ContentLibraryRepository> bindContentLibraryRepositoryProvider;

    private Provider<CwtCacheRepository> bindCwtLocalCacheRepository$shortcut_prdReleaseProvider;

    private Provider<CwtRemoteDataSource> bindCwtRemoteDataSourceProvider;

    private Provider<CwtRepository> bindCwtRepositoryProvider;

    private Provider<DeviceAuthRepository> bindDeviceAuthRepository$shortcut_prdReleaseProvider;

    private Provider<DeviceIdManager> bindDeviceIdManagerProvider;

    private Provider<EventLocalDataSource> bindEventLocalDataSourceProvider;

    private Provider<EventRemoteDataSource> bindEventRemoteDataSourceProvider;

    private Provider<EventRepository> bindEventRepositoryProvider;

    private Provider<EventSyncDataSource> bindEventSyncDataSourceProvider;

    private Provider<FavoritesRemoteDataSource> bindFavoritesRemoteDataSourceProvider;

    private Provider<FavoritesRepository> bindFavoritesRepositoryProvider;

    private Provider<FilterRepository> bindFilterRepositoryImpl$shortcut_prdReleaseProvider;

    private Provider<ImageUrlRepository> bindImageUrlRepositoryProvider;

    private Provider<TokenLocalDataSource> bindLocalDataSourceProvider;

    private Provider<LoginDataSource> bindLoginLocalDataSource$shortcut_prdReleaseProvider;

    private Provider<LoginRepository> bindLoginRepository$shortcut_prdReleaseProvider;

    private Provider<ProfileRepository> bindProfileRepository$shortcut_prdReleaseProvider;

    private Provider<PurchaseRepository> bindPurchaseRepositoryProvider;

    /**
     * The name differs from bindRemoteDataSourceProvider only by its suffix, yet this one supplies
     * SettingsRemoteDataSource and that one TokenRemoteDataSource. Check the type, not the name,
     * when wiring either.
     */
    private Provider<SettingsRemoteDataSource> bindRemoteDataSource$shortcut_prdReleaseProvider;

    private Provider<TokenRemoteDataSource> bindRemoteDataSourceProvider;

    /**
     * Supplies TokenRepository. It is not to be confused with
     * bindRepository$shortcut_prdReleaseProvider, which supplies SettingsRepository.
     */
    private Provider<TokenRepository> bindRepoProvider;

    private Provider<SettingsRepository> bindRepository$shortcut_prdReleaseProvider;

    private Provider<SearchRepository> bindSearchRepository$shortcut_prdReleaseProvider;

    private Provider<StreamRepository> bindStreamRepository$shortcut_prdReleaseProvider;

    private Provider<Time> bindTimeProvider;

    private Provider<TokenFactory> bindTokenFactoryProvider;

    private Provider<UserAgentProvider> bindUserAgentProvider;

    /**
     * Has the same Provider<UserDataSource> type as
     * bindUserRemoteDataSource$shortcut_prdReleaseProvider. Swapping the local and remote fields
     * still compiles, so only the field name tells them apart.
     */
    private Provider<UserDataSource> bindUserLocalDataSource$shortcut_prdReleaseProvider;

    private Provider<UserDataSource> bindUserRemoteDataSource$shortcut_prdReleaseProvider;

    private Provider<VodRepository> bindVodRepository$shortcut_prdReleaseProvider;

    private Provider<VoteRepository> bindVoteRepository$shortcut_prdReleaseProvider;

    private Provider<CanAddServiceQuery> canAddServiceQueryProvider;

    private Provider<CanPlayChannelQuery> canPlayChannelQueryProvider;

    private Provider<CanPlayVodQuery> canPlayVodQueryProvider;

    private Provider<CanUpgradeSubscriptionQuery> canUpgradeSubscriptionQueryProvider;

    private Provider<ChannelRepositoryImpl> channelRepositoryImplProvider;

    private Provider<ChannelsRemoteDataSourceImpl> channelsRemoteDataSourceImplProvider;

    private Provider<CodeAuthViewModel> codeAuthViewModelProvider;

    private Provider<ConfigRepositoryImpl> configRepositoryImplProvider;

    private Provider<ConnectivityNotifierImpl> connectivityNotifierImplProvider;

    private Provider<ContentLibraryRepositoryImpl> contentLibraryRepositoryImplProvider;

    private Provider<ContinueViewModel> continueViewModelProvider;

    private Provider<CreateChannelEventItemAction> createChannelEventItemActionProvider;

    private Provider<CreateChannelItemAction> createChannelItemActionProvider;

    private Provider<CreateChannelListItemAction> createChannelListItemActionProvider;

    private Provider<CreateEventListItemAction> createEventListItemActionProvider;

    private Provider<CreateSearchCategoryItemAction> createSearchCategoryItemActionProvider;

    private Provider<CreateServiceGroupsAction> createServiceGroupsActionProvider;

    private Provider<CreateUserContentEpgItemsQuery> createUserContentEpgItemsQueryProvider;

    private Provider<CreateUserContentVodItemsQuery> createUserContentVodItemsQueryProvider;

    private Provider<CreateVodListItemAction> createVodListItemActionProvider;

    private Provider<CwtRemoteDataSourceImpl> cwtRemoteDataSourceImplProvider;

    private Provider<CwtRepositoryImpl> cwtRepositoryImplProvider;

    private Provider<DeviceAuthRemoteDataSource> deviceAuthRemoteDataSourceProvider;

    private Provider<DeviceAuthRepositoryImpl> deviceAuthRepositoryImplProvider;

    private Provider<DeviceIdManagerImpl> deviceIdManagerImplProvider;

    /**
     * The only field here typed by a concrete factory class rather than javax.inject.Provider.
     * Code that expects every field to be a Provider must allow for it.
     */
    private EventDetailsViewModel_Factory eventDetailsViewModelProvider;

    private Provider<EventRemoteDataSourceImpl> eventRemoteDataSourceImplProvider;

    private Provider<EventRepositoryImpl> eventRepositoryImplProvider;

    private Provider<EventSyncDataSourceImpl> eventSyncDataSourceImplProvider;

    /**
     * The numeric suffixes on factoryProvider, factoryProvider2 … factoryProvider5 carry no
     * meaning. The field type tells which worker or view model each one builds.
     */
    private Provider<InAppBillingWorker.Factory> factoryProvider;

    private Provider<SubsBillingWorker.Factory> factoryProvider2;

    private Provider<RegisterSubsPurchaseWorker.Factory> factoryProvider3;

    private Provider<RegisterInAppPurchaseWorker.Factory> factoryProvider4;

    /**
     * Builds EventDetailsViewModel through its nested Factory type. It is distinct from
     * eventDetailsViewModelProvider, which holds EventDetailsViewModel_Factory.
     */
    private Provider<EventDetailsViewModel.Factory> factoryProvider5;

    private Provider<FavoritesRemoteDataSourceImpl> favoritesRemoteDataSourceImplProvider;

    private Provider<FavoritesRepositoryImpl> favoritesRepositoryImplProvider;

    private Provider<FavouritesViewModel> favouritesViewModelProvider;

    private Provider<FileManager> fileManagerProvider;

    private Provider<FilterRepositoryImpl> filterRepositoryImplProvider;

    private Provider<FilterViewModel> filterViewModelProvider;

    private Provider<FirstAppLanguageSelectionViewModel> firstAppLanguageSelectionViewModelProvider;

    private Provider<GetActiveSubscriptionTitleQuery> getActiveSubscriptionTitleQueryProvider;

    private Provider<GetAudioLanguagesQuery> getAudioLanguagesQueryProvider;

    private Provider<GetSelectableAudioLanguagesQuery> getSelectableAudioLanguagesQueryProvider;

    private Provider<GetSelectableSubtitleLanguagesQuery> getSelectableSubtitleLanguagesQueryProvider;

    private Provider<GetServiceAsyncQuery> getServiceAsyncQueryProvider;

    private Provider<GetServiceGenresQuery> getServiceGenresQueryProvider;

    private Provider<GetSubtitleLanguagesQuery> getSubtitleLanguagesQueryProvider;

    private Provider<ImageUrlRepositoryImpl> imageUrlRepositoryImplProvider;

    private Provider<IsServiceActiveAsyncQuery> isServiceActiveAsyncQueryProvider;

    private Provider<IsServiceIncludedInSubscriptionAsyncQuery> isServiceIncludedInSubscriptionAsyncQueryProvider;

    private Provider<IsVodPurchasedQuery> isVodPurchasedQueryProvider;

    private Provider<LanguageDataSourceImpl> languageDataSourceImplProvider;

    private Provider<LanguageRepositoryImpl> languageRepositoryImplProvider;

    private Provider<LanguageSettingsViewModel> languageSettingsViewModelProvider;

    private Provider<LiveViewModel> liveViewModelProvider;

    private Provider<LocalWorkerFactory> localWorkerFactoryProvider;

    private Provider<LoginLocalDataSource> loginLocalDataSourceProvider;

    private Provider<LoginRepositoryImpl> loginRepositoryImplProvider;

    private Provider<MainFragmentViewModel> mainFragmentViewModelProvider;

    /**
     * Keyed by worker class. Values are Providers, so looking up one worker class does not create
     * the child factories of the others. A class with no entry gives null from Map.get.
     */
    private Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> mapOfClassOfAndProviderOfChildWorkerFactoryProvider;

    private Provider<MediaRightsHelperImpl> mediaRightsHelperImplProvider;

    private Provider<ObserveLiveChannelEventsQuery> observeLiveChannelEventsQueryProvider;

    private Provider<ObservePurchasesUpdatesUseCaseImpl> observePurchasesUpdatesUseCaseImplProvider;

    private Provider<PackagingDialogParamFactory> packagingDialogParamFactoryProvider;

    private Provider<PackagingViewModel> packagingViewModelProvider;

    private Provider<PlayerLanguageManager> playerLanguageManagerProvider;

    private Provider<PlayerSubcomponent.Builder> playerSubcomponentBuilderProvider;

    private Provider<ProductsRemoteDataSource> productsRemoteDataSourceProvider;

    private Provider<ProductsRepositoryImpl> productsRepositoryImplProvider;

    private Provider<ProfileLocalDataSource> profileLocalDataSourceProvider;

    private Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider;

    private Provider<ProfileRepositoryImpl> profileRepositoryImplProvider;

    private Provider<AccessRightsService> provideAccessRightsServiceProvider;

    private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;

    private Provider<ApolloClient.Builder> provideApolloClientBuilderProvider;

    private Provider<Context> provideApplicationContextProvider;

    private Provider<BannerService> provideBannerServiceProvider;

    private Provider<CwtService> provideCwtServiceProvider;

    /**
     * Has the same Provider<OkHttpClient> type as provideImageHttpClientProvider. Mixing up the
     * two still compiles, so pick by field name.
     */
    private Provider<OkHttpClient> provideDefaultHttpClientProvider;

    private Provider<DeviceAuthService> provideDeviceAuthServiceProvider;

    private Provider<EpgService> provideEpgServiceProvider;

    private Provider<FavoritesService> provideFavoritesServiceProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<OkHttpClient> provideImageHttpClientProvider;

    private Provider<LoggingInterceptor> provideLoggingInterceptorProvider;

    private Provider<ProductsService> provideProductsServiceProvider;

    private Provider<ProfileServiceV2> provideProfileServiceProvider;

    private Provider<PurchaseService> providePurchaseServiceV2Provider;

    private Provider<SessionService> provideSessionServiceProvider;

    private Provider<SettingsService> provideSettingsServiceProvider;

    private Provider<StreamService> provideStreamServiceProvider;

    /**
     * The single Retrofit provider held here. The per-API service providers in this list sit
     * beside it and share the Retrofit type.
     */
    private Provider<Retrofit> provideTetPlusRetrofitProvider;

    private Provider<UserService> provideUserServiceProvider;

    private Provider<VodService> provideVodServiceProvider;

    private Provider<VoteService> provideVoteServiceProvider;

    private Provider<PurchaseRepositoryImpl> purchaseRepositoryImplProvider;

    private Provider<RegisterProductPurchaseAction> registerProductPurchaseActionProvider;

    private Provider<RegisterSubscriptionPurchaseAction> registerSubscriptionPurchaseActionProvider;

    private Provider<RemoveServiceAction> removeServiceActionProvider;

    private Provider<ReorderableSettingsViewModel> reorderableSettingsViewModelProvider;

    private Provider<SchedulerProviderImpl> schedulerProviderImplProvider;

    private Provider<SearchFragmentViewModel> searchFragmentViewModelProvider;

    private Provider<SearchRepositoryImpl> searchRepositoryImplProvider;
  }
}
