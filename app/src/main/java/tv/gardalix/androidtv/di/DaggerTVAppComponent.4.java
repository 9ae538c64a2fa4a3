package tv.gardalix.androidtv.di;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

import javax.inject.Provider;
import lv.shortcut.app.App;
import lv.shortcut.billing.v2.PurchaseUpdateObservable_Factory;
import lv.shortcut.billing.v2.paymentUseCases.CreateTetSkuDetailsQuery_Factory;
import lv.shortcut.billing.v2.paymentUseCases.ObservePurchasesUpdatesUseCaseImpl_Factory;
import lv.shortcut.billing.v2.paymentUseCases.RegisterProductPurchaseAction_Factory;
import lv.shortcut.billing.v2.paymentUseCases.RegisterSubscriptionPurchaseAction_Factory;
import lv.shortcut.billing.v2.paymentUseCases.UCGetAlreadyOwnedPurchaseBySkuImpl_Factory;
import lv.shortcut.billing.v2.paymentUseCases.UCLoadSkuDetailsForSubscriptionsImpl_Factory;
import lv.shortcut.billing.v2.repository.impl.BillingRepositoryImpl;
import lv.shortcut.billing.v2.repository.impl.BillingRepositoryImpl_Factory;
import lv.shortcut.billing.v2.worker.InAppBillingWorker;
import lv.shortcut.billing.v2.worker.InAppBillingWorker_Factory_Factory;
import lv.shortcut.billing.v2.worker.LocalWorkerFactory;
import lv.shortcut.billing.v2.worker.LocalWorkerFactory_Factory;
import lv.shortcut.billing.v2.worker.RegisterInAppPurchaseWorker;
import lv.shortcut.billing.v2.worker.RegisterInAppPurchaseWorker_Factory_Factory;
import lv.shortcut.billing.v2.worker.RegisterSubsPurchaseWorker;
import lv.shortcut.billing.v2.worker.RegisterSubsPurchaseWorker_Factory_Factory;
import lv.shortcut.billing.v2.worker.SubsBillingWorker;
import lv.shortcut.billing.v2.worker.SubsBillingWorker_Factory_Factory;
import lv.shortcut.billing.v2.worker.TetPurchaseWorkDataAdapter_Factory;
import lv.shortcut.connectivityNotifier.ConnectivityNotifierImpl;
import lv.shortcut.data.banner.BannerRepository;
import lv.shortcut.data.banner.BannerRepositoryImpl;
import lv.shortcut.data.banner.BannerRepositoryImpl_Factory;
import lv.shortcut.data.channel.ChannelRepository;
import lv.shortcut.data.contentlibrary.ContentLibraryCategoryCache;
import lv.shortcut.data.contentlibrary.ContentLibraryRepository;
import lv.shortcut.data.contentlibrary.impl.ContentLibraryCategoryCacheImpl_Factory;
import lv.shortcut.data.contentlibrary.impl.ContentLibraryRepositoryImpl;
import lv.shortcut.data.contentlibrary.impl.ContentLibraryRepositoryImpl_Factory;
import lv.shortcut.data.cwt.CwtCacheRepository;
import lv.shortcut.data.cwt.CwtCacheRepositoryImpl_Factory;
import lv.shortcut.data.cwt.CwtRemoteDataSource;
import lv.shortcut.data.cwt.CwtRepository;
import lv.shortcut.data.cwt.di.CwtRepositoryModule_ProvideCwtServiceFactory;
import lv.shortcut.data.cwt.impl.CwtRemoteDataSourceImpl;
import lv.shortcut.data.cwt.impl.CwtRemoteDataSourceImpl_Factory;
import lv.shortcut.data.cwt.impl.CwtRepositoryImpl;
import lv.shortcut.data.cwt.impl.CwtRepositoryImpl_Factory;
import lv.shortcut.data.epgs.EventRepository;
import lv.shortcut.data.favorites.FavoritesRemoteDataSource;
import lv.shortcut.data.favorites.FavoritesRepository;
import lv.shortcut.data.favorites.di.FavoritesRepositoryModule_ProvideFavoritesServiceFactory;
import lv.shortcut.data.favorites.impl.FavoritesRemoteDataSourceImpl;
import lv.shortcut.data.favorites.impl.FavoritesRemoteDataSourceImpl_Factory;
import lv.shortcut.data.favorites.impl.FavoritesRepositoryImpl;
import lv.shortcut.data.favorites.impl.FavoritesRepositoryImpl_Factory;
import lv.shortcut.data.images.ImageUrlRepository;
import lv.shortcut.data.languages.impl.LanguageRepositoryImpl;
import lv.shortcut.data.languages.usecase.GetAudioLanguagesQuery;
import lv.shortcut.data.languages.usecase.GetSubtitleLanguagesQuery;
import lv.shortcut.data.login.LoginDataSource;
import lv.shortcut.data.login.LoginLocalDataSource_Factory;
import lv.shortcut.data.login.LoginRepository;
import lv.shortcut.data.login.LoginRepositoryImpl_Factory;
import lv.shortcut.data.products.usecase.AddServiceAction;
import lv.shortcut.data.products.usecase.AddServiceAction_Factory;
import lv.shortcut.data.products.usecase.CanAddServiceQuery;
import lv.shortcut.data.products.usecase.CanAddServiceQuery_Factory;
import lv.shortcut.data.products.usecase.CanUpgradeSubscriptionQuery;
import lv.shortcut.data.products.usecase.CanUpgradeSubscriptionQuery_Factory;
import lv.shortcut.data.products.usecase.GetServiceAsyncQuery;
import lv.shortcut.data.products.usecase.GetServiceAsyncQuery_Factory;
import lv.shortcut.data.products.usecase.GetServiceQuery_Factory;
import lv.shortcut.data.products.usecase.IsServiceActiveAsyncQuery;
import lv.shortcut.data.products.usecase.IsServiceActiveAsyncQuery_Factory;
import lv.shortcut.data.products.usecase.IsServiceActiveQuery_Factory;
import lv.shortcut.data.products.usecase.IsServiceIncludedInSubscriptionAsyncQuery;
import lv.shortcut.data.products.usecase.IsServiceIncludedInSubscriptionQuery_Factory;
import lv.shortcut.data.products.usecase.RemoveServiceAction_Factory;
import lv.shortcut.data.profile.ProfileRepository;
import lv.shortcut.data.purchases.PurchaseRepository;
import lv.shortcut.data.purchases.PurchaseRepositoryImpl_Factory;
import lv.shortcut.data.purchases.PurchaseRepositoryModule_ProvidePurchaseServiceV2Factory;
import lv.shortcut.data.purchases.usecase.IsVodPurchasedQuery;
import lv.shortcut.data.purchases.usecase.IsVodPurchasedQuery_Factory;
import lv.shortcut.data.stream.StreamRemoteDataSource_Factory;
import lv.shortcut.data.stream.StreamRepository;
import lv.shortcut.data.stream.StreamRepositoryImpl_Factory;
import lv.shortcut.data.stream.usecase.CanPlayChannelQuery;
import lv.shortcut.data.stream.usecase.CanPlayChannelQuery_Factory;
import lv.shortcut.data.stream.usecase.CanPlayVodQuery;
import lv.shortcut.data.stream.usecase.CanPlayVodQuery_Factory;
import lv.shortcut.data.time.Time;
import lv.shortcut.data.token.TokenRepository;
import lv.shortcut.data.user.usecase.UserIsLoggedInAction_Factory;
import lv.shortcut.data.usercontent.UserContentRepositoryImpl_Factory;
import lv.shortcut.data.vod.VodRepository;
import lv.shortcut.data.vod.VodRepositoryImpl_Factory;
import lv.shortcut.data.vodvote.VoteRepository;
import lv.shortcut.data.vodvote.VoteRepositoryImpl_Factory;
import lv.shortcut.di.ApiModule_ProvideAccessRightsServiceFactory;
import lv.shortcut.di.ApiModule_ProvideBannerServiceFactory;
import lv.shortcut.di.ApiModule_ProvideStreamServiceFactory;
import lv.shortcut.di.ApiModule_ProvideVodServiceFactory;
import lv.shortcut.di.ApiModule_ProvideVoteServiceFactory;
import lv.shortcut.di.NetworkModule_ProvideImageHttpClientFactory;
import lv.shortcut.domain.CreateContentLibraryCategoryItem_Factory;
import lv.shortcut.domain.SwitchEpgFavouritesStatusAction_Factory;
import lv.shortcut.features.channel.CreateChannelItemAction;
import lv.shortcut.features.channel.CreateChannelItemAction_Factory;
import lv.shortcut.features.event.CreateChannelEventItemAction;
import lv.shortcut.features.mediarights.MediaRightsHelperImpl_Factory;
import lv.shortcut.features.packaging.CreateServiceGroupsAction;
import lv.shortcut.features.packaging.CreateServiceGroupsAction_Factory;
import lv.shortcut.features.packaging.GetServiceGenresQuery;
import lv.shortcut.features.packaging.GetServiceGenresQuery_Factory;
import lv.shortcut.features.packaging.PackagingDialogParamFactory_Factory;
import lv.shortcut.features.packaging.PackagingViewModel_Factory;
import lv.shortcut.features.packaging.SubscriptionDialogParamFactory_Factory;
import lv.shortcut.features.usercontent.ContinueViewModel;
import lv.shortcut.features.usercontent.ContinueViewModel_Factory;
import lv.shortcut.features.usercontent.FavouritesViewModel;
import lv.shortcut.features.usercontent.FavouritesViewModel_Factory;
import lv.shortcut.features.usercontent.usecase.CreateUserContentEpgItemsQuery;
import lv.shortcut.features.usercontent.usecase.CreateUserContentEpgItemsQuery_Factory;
import lv.shortcut.features.usercontent.usecase.CreateUserContentVodItemsQuery;
import lv.shortcut.features.usercontent.usecase.CreateUserContentVodItemsQuery_Factory;
import lv.shortcut.manager.applanguage.AppLanguageManager;
import lv.shortcut.manager.deviceid.DeviceIdManager;
import plus.tet.player.PlayerLanguageManager_Factory;
import plus.tet.player.di.PlayerSubcomponent;
import tv.gardalix.androidtv.features.event.EventDetailsViewModel;
import tv.gardalix.androidtv.features.event.EventDetailsViewModel_Factory;
import tv.gardalix.androidtv.features.event.EventDetailsViewModel_Factory_Impl;

/**
 * Entry point type for the application's dependency graph; every binding it serves is wired inside
 * TVAppComponentImpl.
 */
public final class DaggerTVAppComponent {

  /**
   * Holds one Provider field per binding. Fields are assigned once, in dependency order, during
   * initialization. After that they are only read.
   */
  private static final class TVAppComponentImpl implements TVAppComponent {

    private Provider<AddServiceAction> addServiceActionProvider;

    private Provider<BannerRepositoryImpl> bannerRepositoryImplProvider;

    private Provider<BillingRepositoryImpl> billingRepositoryImplProvider;

    private Provider<AppLanguageManager> bindAppLanguageManagerProvider;

    private Provider<BannerRepository> bindBannerRepository$shortcut_prdReleaseProvider;

    private Provider<ChannelRepository> bindChannelRepository$shortcut_prdReleaseProvider;

    private Provider<ContentLibraryCategoryCache> bindContentLibraryCategoryCacheProvider;

    private Provider<ContentLibraryRepository> bindContentLibraryRepositoryProvider;

    private Provider<CwtCacheRepository> bindCwtLocalCacheRepository$shortcut_prdReleaseProvider;

    private Provider<CwtRemoteDataSource> bindCwtRemoteDataSourceProvider;

    private Provider<CwtRepository> bindCwtRepositoryProvider;

    private Provider<DeviceIdManager> bindDeviceIdManagerProvider;

    private Provider<EventRepository> bindEventRepositoryProvider;

    private Provider<FavoritesRemoteDataSource> bindFavoritesRemoteDataSourceProvider;

    private Provider<FavoritesRepository> bindFavoritesRepositoryProvider;

    private Provider<ImageUrlRepository> bindImageUrlRepositoryProvider;

    private Provider<LoginDataSource> bindLoginLocalDataSource$shortcut_prdReleaseProvider;

    private Provider<LoginRepository> bindLoginRepository$shortcut_prdReleaseProvider;

    private Provider<ProfileRepository> bindProfileRepository$shortcut_prdReleaseProvider;

    private Provider<PurchaseRepository> bindPurchaseRepositoryProvider;

    private Provider<TokenRepository> bindRepoProvider;

    private Provider<StreamRepository> bindStreamRepository$shortcut_prdReleaseProvider;

    private Provider<Time> bindTimeProvider;

    private Provider<VodRepository> bindVodRepository$shortcut_prdReleaseProvider;

    private Provider<VoteRepository> bindVoteRepository$shortcut_prdReleaseProvider;

    private Provider<CanAddServiceQuery> canAddServiceQueryProvider;

    private Provider<CanPlayChannelQuery> canPlayChannelQueryProvider;

    private Provider<CanPlayVodQuery> canPlayVodQueryProvider;

    private Provider<CanUpgradeSubscriptionQuery> canUpgradeSubscriptionQueryProvider;

    private Provider<ConnectivityNotifierImpl> connectivityNotifierImplProvider;

    private Provider<ContentLibraryRepositoryImpl> contentLibraryRepositoryImplProvider;

    private Provider<ContinueViewModel> continueViewModelProvider;

    private Provider<CreateChannelEventItemAction> createChannelEventItemActionProvider;

    private Provider<CreateChannelItemAction> createChannelItemActionProvider;

    private Provider<CreateServiceGroupsAction> createServiceGroupsActionProvider;

    private Provider<CreateUserContentEpgItemsQuery> createUserContentEpgItemsQueryProvider;

    private Provider<CreateUserContentVodItemsQuery> createUserContentVodItemsQueryProvider;

    private Provider<CwtRemoteDataSourceImpl> cwtRemoteDataSourceImplProvider;

    private Provider<CwtRepositoryImpl> cwtRepositoryImplProvider;

    private EventDetailsViewModel_Factory eventDetailsViewModelProvider;

    private Provider<InAppBillingWorker.Factory> factoryProvider;

    private Provider<SubsBillingWorker.Factory> factoryProvider2;

    private Provider<RegisterSubsPurchaseWorker.Factory> factoryProvider3;

    private Provider<RegisterInAppPurchaseWorker.Factory> factoryProvider4;

    private Provider<EventDetailsViewModel.Factory> factoryProvider5;

    private Provider<FavoritesRemoteDataSourceImpl> favoritesRemoteDataSourceImplProvider;

    private Provider<FavoritesRepositoryImpl> favoritesRepositoryImplProvider;

    private Provider<FavouritesViewModel> favouritesViewModelProvider;

    private Provider<GetAudioLanguagesQuery> getAudioLanguagesQueryProvider;

    private Provider<GetServiceAsyncQuery> getServiceAsyncQueryProvider;

    private Provider<GetServiceGenresQuery> getServiceGenresQueryProvider;

    private Provider<GetSubtitleLanguagesQuery> getSubtitleLanguagesQueryProvider;

    private Provider<IsServiceActiveAsyncQuery> isServiceActiveAsyncQueryProvider;

    private Provider<IsServiceIncludedInSubscriptionAsyncQuery> isServiceIncludedInSubscriptionAsyncQueryProvider;

    private Provider<IsVodPurchasedQuery> isVodPurchasedQueryProvider;

    private Provider<LanguageRepositoryImpl> languageRepositoryImplProvider;

    private Provider<LocalWorkerFactory> localWorkerFactoryProvider;

    /**
     * The raw Provider casts let a provider typed by its implementation class be passed where a
     * factory expects the bound interface or a differently parameterised type. The unchecked
     * warnings that produces are expected here.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize2(App app) {
      // IsServiceActiveQuery_Factory.create() is called again at each use site rather than stored,
      // so every consumer gets its own factory instance.
      this.createServiceGroupsActionProvider = CreateServiceGroupsAction_Factory.create(IsServiceActiveQuery_Factory.create(), bindImageUrlRepositoryProvider);
      this.addServiceActionProvider = AddServiceAction_Factory.create((Provider) productsRepositoryImplProvider);
      this.removeServiceActionProvider = RemoveServiceAction_Factory.create((Provider) productsRepositoryImplProvider);
      this.canUpgradeSubscriptionQueryProvider = CanUpgradeSubscriptionQuery_Factory.create((Provider) productsRepositoryImplProvider);
      this.getServiceGenresQueryProvider = GetServiceGenresQuery_Factory.create((Provider) productsRepositoryImplProvider);
      // Wrapped in DoubleCheck, so the first get() creates a BillingRepositoryImpl and every later
      // get() returns that same instance. The packaging view model, the purchase-update use cases,
      // both register actions and the SKU-details loader therefore share one billing repository.
      // This line must run before any of those factories are created.
      this.billingRepositoryImplProvider = DoubleCheck.provider((Provider) BillingRepositoryImpl_Factory.create(provideApplicationContextProvider, (Provider) productsRepositoryImplProvider, PurchaseUpdateObservable_Factory.create(), CreateTetSkuDetailsQuery_Factory.create(), (Provider) schedulerProviderImplProvider));
      // Depends on createServiceGroupsActionProvider, the three product actions above and
      // billingRepositoryImplProvider. All of them must be assigned first, or null is captured.
      this.packagingViewModelProvider = PackagingViewModel_Factory.create((Provider) productsRepositoryImplProvider, bindAppLanguageManagerProvider, (Provider) schedulerProviderImplProvider, createServiceGroupsActionProvider, IsServiceActiveQuery_Factory.create(), addServiceActionProvider, removeServiceActionProvider, canUpgradeSubscriptionQueryProvider, getServiceGenresQueryProvider, (Provider) billingRepositoryImplProvider);
      // Each Retrofit service created from provideTetPlusRetrofitProvider is memoized, so one
      // service object per API is built for the lifetime of this component.
      this.provideFavoritesServiceProvider = DoubleCheck.provider(FavoritesRepositoryModule_ProvideFavoritesServiceFactory.create(provideTetPlusRetrofitProvider));
      this.favoritesRemoteDataSourceImplProvider = FavoritesRemoteDataSourceImpl_Factory.create(bindRepoProvider, (Provider) provideFavoritesServiceProvider, tetApolloClientProvider);
      // The bind* wrappers are the memoized ones. The *ImplProvider they wrap has no DoubleCheck,
      // so calling the impl provider directly would build a fresh instance each time. Consumers
      // must be handed the bind* provider if they are meant to share state.
      this.bindFavoritesRemoteDataSourceProvider = DoubleCheck.provider((Provider) favoritesRemoteDataSourceImplProvider);
      this.favoritesRepositoryImplProvider = FavoritesRepositoryImpl_Factory.create(bindFavoritesRemoteDataSourceProvider);
      this.bindFavoritesRepositoryProvider = DoubleCheck.provider((Provider) favoritesRepositoryImplProvider);
      // Both user-content item queries are unscoped, so the favourites and continue-watching view
      // models each get their own instances from the same providers.
      this.createUserContentVodItemsQueryProvider = CreateUserContentVodItemsQuery_Factory.create(bindImageUrlRepositoryProvider, (Provider) languageRepositoryImplProvider, stringProvider);
      this.createUserContentEpgItemsQueryProvider = CreateUserContentEpgItemsQuery_Factory.create(bindImageUrlRepositoryProvider, stringProvider);
      this.favouritesViewModelProvider = FavouritesViewModel_Factory.create(bindFavoritesRepositoryProvider, (Provider) schedulerProviderImplProvider, bindTimeProvider, createUserContentVodItemsQueryProvider, createUserContentEpgItemsQueryProvider);
      // Same pattern as favourites: memoized service, unscoped data-source impl, then a memoized
      // interface binding that the repository consumes.
      this.provideCwtServiceProvider = DoubleCheck.provider(CwtRepositoryModule_ProvideCwtServiceFactory.create(provideTetPlusRetrofitProvider));
      this.cwtRemoteDataSourceImplProvider = CwtRemoteDataSourceImpl_Factory.create(bindRepoProvider, (Provider) provideCwtServiceProvider, tetApolloClientProvider);
      this.bindCwtRemoteDataSourceProvider = DoubleCheck.provider((Provider) cwtRemoteDataSourceImplProvider);
      this.cwtRepositoryImplProvider = CwtRepositoryImpl_Factory.create(bindCwtRemoteDataSourceProvider);
      this.bindCwtRepositoryProvider = DoubleCheck.provider((Provider) cwtRepositoryImplProvider);
      this.continueViewModelProvider = ContinueViewModel_Factory.create(bindCwtRepositoryProvider, (Provider) schedulerProviderImplProvider, bindTimeProvider, createUserContentVodItemsQueryProvider, createUserContentEpgItemsQueryProvider);
      this.provideImageHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideImageHttpClientFactory.create(userAgentInterceptorProvider));
      this.uCGetAlreadyOwnedPurchaseBySkuImplProvider = UCGetAlreadyOwnedPurchaseBySkuImpl_Factory.create((Provider) billingRepositoryImplProvider);
      this.observePurchasesUpdatesUseCaseImplProvider = ObservePurchasesUpdatesUseCaseImpl_Factory.create((Provider) billingRepositoryImplProvider, (Provider) uCGetAlreadyOwnedPurchaseBySkuImplProvider, (Provider) schedulerProviderImplProvider);
      // The numbered factoryProvider fields map as follows: 1 to InAppBillingWorker, 2 to
      // SubsBillingWorker, 3 to RegisterSubsPurchaseWorker, 4 to RegisterInAppPurchaseWorker, 5 to
      // EventDetailsViewModel.
      this.factoryProvider = InAppBillingWorker_Factory_Factory.create((Provider) observePurchasesUpdatesUseCaseImplProvider, TetPurchaseWorkDataAdapter_Factory.create());
      this.factoryProvider2 = SubsBillingWorker_Factory_Factory.create((Provider) observePurchasesUpdatesUseCaseImplProvider, TetPurchaseWorkDataAdapter_Factory.create());
      this.providePurchaseServiceV2Provider = DoubleCheck.provider(PurchaseRepositoryModule_ProvidePurchaseServiceV2Factory.create(provideTetPlusRetrofitProvider));
      this.provideAccessRightsServiceProvider = DoubleCheck.provider(ApiModule_ProvideAccessRightsServiceFactory.create(provideTetPlusRetrofitProvider));
      this.purchaseRepositoryImplProvider = PurchaseRepositoryImpl_Factory.create(providePurchaseServiceV2Provider, bindDeviceIdManagerProvider, bindRepoProvider, (Provider) provideAccessRightsServiceProvider, TVAppModule_ProvideApplicationIdFactory.create());
      // One PurchaseRepository instance is shared by the subscription and product register actions
      // and by isVodPurchasedQueryProvider.
      this.bindPurchaseRepositoryProvider = DoubleCheck.provider((Provider) purchaseRepositoryImplProvider);
      this.registerSubscriptionPurchaseActionProvider = RegisterSubscriptionPurchaseAction_Factory.create(bindPurchaseRepositoryProvider, (Provider) productsRepositoryImplProvider, (Provider) billingRepositoryImplProvider, (Provider) connectivityNotifierImplProvider, (Provider) schedulerProviderImplProvider);
      this.factoryProvider3 = RegisterSubsPurchaseWorker_Factory_Factory.create(registerSubscriptionPurchaseActionProvider, TetPurchaseWorkDataAdapter_Factory.create());
      this.registerProductPurchaseActionProvider = RegisterProductPurchaseAction_Factory.create(bindPurchaseRepositoryProvider, (Provider) billingRepositoryImplProvider, (Provider) connectivityNotifierImplProvider, (Provider) schedulerProviderImplProvider);
      this.factoryProvider4 = RegisterInAppPurchaseWorker_Factory_Factory.create(registerProductPurchaseActionProvider, TetPurchaseWorkDataAdapter_Factory.create());
      // Built only after factoryProvider to factoryProvider4 are assigned, because the map stores
      // the provider references present at this point. builder(4) is sized for exactly the four
      // worker classes put here. Adding a worker means another put and a larger size.
      this.mapOfClassOfAndProviderOfChildWorkerFactoryProvider = (Provider) MapProviderFactory.builder(4).put(InAppBillingWorker.class, (Provider) factoryProvider).put(SubsBillingWorker.class, (Provider) factoryProvider2).put(RegisterSubsPurchaseWorker.class, (Provider) factoryProvider3).put(RegisterInAppPurchaseWorker.class, (Provider) factoryProvider4).build();
      // A single LocalWorkerFactory is kept for the component's lifetime. It receives the
      // class-to-factory map built on the previous line.
      this.localWorkerFactoryProvider = DoubleCheck.provider(LocalWorkerFactory_Factory.create(mapOfClassOfAndProviderOfChildWorkerFactoryProvider));
      this.userIsLoggedInActionProvider = UserIsLoggedInAction_Factory.create((Provider) userRepositoryImplProvider);
      this.isServiceActiveAsyncQueryProvider = IsServiceActiveAsyncQuery_Factory.create((Provider) productsRepositoryImplProvider, IsServiceActiveQuery_Factory.create());
      // userIsLoggedInActionProvider and isServiceActiveAsyncQueryProvider are unscoped. Each
      // get() from the playback checks creates new instances of them.
      this.canPlayChannelQueryProvider = CanPlayChannelQuery_Factory.create(userIsLoggedInActionProvider, isServiceActiveAsyncQueryProvider);
      this.provideVodServiceProvider = DoubleCheck.provider(ApiModule_ProvideVodServiceFactory.create(provideTetPlusRetrofitProvider));
      this.vodRepositoryImplProvider = VodRepositoryImpl_Factory.create(bindAppLanguageManagerProvider, (Provider) provideVodServiceProvider, tetApolloClientProvider);
      this.bindVodRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) vodRepositoryImplProvider);
      this.isVodPurchasedQueryProvider = IsVodPurchasedQuery_Factory.create(userIsLoggedInActionProvider, bindPurchaseRepositoryProvider);
      this.provideStreamServiceProvider = DoubleCheck.provider(ApiModule_ProvideStreamServiceFactory.create(provideTetPlusRetrofitProvider));
      // Memoized, so canPlayVodQueryProvider and streamRepositoryImplProvider share one stream
      // remote data source. It must be assigned before both of them.
      this.streamRemoteDataSourceProvider = DoubleCheck.provider((Provider) StreamRemoteDataSource_Factory.create((Provider) provideStreamServiceProvider, (Provider) provideAccessRightsServiceProvider, bindRepoProvider, bindDeviceIdManagerProvider));
      // Needs bindVodRepository, isVodPurchasedQueryProvider and streamRemoteDataSourceProvider,
      // which are all assigned just above.
      this.canPlayVodQueryProvider = CanPlayVodQuery_Factory.create(bindVodRepository$shortcut_prdReleaseProvider, userIsLoggedInActionProvider, isVodPurchasedQueryProvider, isServiceActiveAsyncQueryProvider, (Provider) streamRemoteDataSourceProvider);
      this.canAddServiceQueryProvider = CanAddServiceQuery_Factory.create((Provider) productsRepositoryImplProvider, IsServiceIncludedInSubscriptionQuery_Factory.create());
      this.getServiceAsyncQueryProvider = GetServiceAsyncQuery_Factory.create((Provider) productsRepositoryImplProvider, GetServiceQuery_Factory.create());
      this.packagingDialogParamFactoryProvider = PackagingDialogParamFactory_Factory.create(provideApplicationContextProvider);
      // Aggregates the playback, service and dialog-parameter providers assigned above. Any of
      // them moved below this line would reach MediaRightsHelperImpl as null.
      this.mediaRightsHelperImplProvider = MediaRightsHelperImpl_Factory.create(canPlayChannelQueryProvider, canPlayVodQueryProvider, canAddServiceQueryProvider, addServiceActionProvider, getServiceAsyncQueryProvider, bindImageUrlRepositoryProvider, SubscriptionDialogParamFactory_Factory.create(), packagingDialogParamFactoryProvider, canUpgradeSubscriptionQueryProvider, bindChannelRepository$shortcut_prdReleaseProvider, bindEventRepositoryProvider, bindVodRepository$shortcut_prdReleaseProvider, isServiceActiveAsyncQueryProvider, (Provider) schedulerProviderImplProvider);
      this.switchEpgFavouritesStatusActionProvider = SwitchEpgFavouritesStatusAction_Factory.create(provideAnalyticsTrackerProvider, bindFavoritesRepositoryProvider, (Provider) schedulerProviderImplProvider, userIsLoggedInActionProvider);
      // Kept as the concrete factory type rather than a Provider, because the next line adapts it
      // into the EventDetailsViewModel.Factory interface. The view model itself is created only
      // through that Factory.
      this.eventDetailsViewModelProvider = EventDetailsViewModel_Factory.create((Provider) schedulerProviderImplProvider, bindEventRepositoryProvider, (Provider) userRepositoryImplProvider, bindChannelRepository$shortcut_prdReleaseProvider, provideAnalyticsTrackerProvider, bindTimeProvider, createChannelEventItemActionProvider, bindImageUrlRepositoryProvider, bindFavoritesRepositoryProvider, switchEpgFavouritesStatusActionProvider);
      // Must follow the previous line. It captures eventDetailsViewModelProvider's value at this
      // moment.
      this.factoryProvider5 = EventDetailsViewModel_Factory_Impl.create(eventDetailsViewModelProvider);
      this.provideVoteServiceProvider = DoubleCheck.provider(ApiModule_ProvideVoteServiceFactory.create(provideTetPlusRetrofitProvider));
      this.voteRepositoryImplProvider = VoteRepositoryImpl_Factory.create((Provider) provideVoteServiceProvider, bindRepoProvider);
      this.bindVoteRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) voteRepositoryImplProvider);
      // Memoized directly on the impl factory, without a separate bind wrapper, so one
      // UserContentRepositoryImpl is shared.
      this.userContentRepositoryImplProvider = DoubleCheck.provider((Provider) UserContentRepositoryImpl_Factory.create(tetApolloClientProvider, sharedPreferencesManagerProvider));
      this.loginLocalDataSourceProvider = LoginLocalDataSource_Factory.create(sharedPreferencesManagerProvider);
      // The memoized local data source is the one passed to LoginRepositoryImpl. The repository
      // binding is in turn memoized on the next lines.
      this.bindLoginLocalDataSource$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) loginLocalDataSourceProvider);
      this.loginRepositoryImplProvider = LoginRepositoryImpl_Factory.create(bindRepoProvider, provideAnalyticsTrackerProvider, sharedPreferencesManagerProvider, bindLoginLocalDataSource$shortcut_prdReleaseProvider);
      this.bindLoginRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) loginRepositoryImplProvider);
      // Reads isServiceIncludedInSubscriptionAsyncQueryProvider, which this method never assigns,
      // so it has to be set before initialize2 is called.
      this.streamRepositoryImplProvider = StreamRepositoryImpl_Factory.create((Provider) userRepositoryImplProvider, isServiceIncludedInSubscriptionAsyncQueryProvider, (Provider) streamRemoteDataSourceProvider, provideGsonProvider);
      this.bindStreamRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) streamRepositoryImplProvider);
      this.provideBannerServiceProvider = DoubleCheck.provider(ApiModule_ProvideBannerServiceFactory.create(provideTetPlusRetrofitProvider));
      this.bannerRepositoryImplProvider = BannerRepositoryImpl_Factory.create((Provider) provideBannerServiceProvider);
      this.bindBannerRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) bannerRepositoryImplProvider);
      this.contentLibraryRepositoryImplProvider = ContentLibraryRepositoryImpl_Factory.create(tetApolloClientProvider, CreateContentLibraryCategoryItem_Factory.create());
      this.bindContentLibraryRepositoryProvider = DoubleCheck.provider((Provider) contentLibraryRepositoryImplProvider);
      // The category cache has no dependencies and is memoized, so every consumer sees the same
      // cached categories.
      this.bindContentLibraryCategoryCacheProvider = DoubleCheck.provider((Provider) ContentLibraryCategoryCacheImpl_Factory.create());
      this.createChannelItemActionProvider = CreateChannelItemAction_Factory.create(bindImageUrlRepositoryProvider);
      // The local continue-watching cache is memoized for the same reason: one shared in-memory
      // cache.
      this.bindCwtLocalCacheRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) CwtCacheRepositoryImpl_Factory.create());
      // Not wrapped in DoubleCheck, so every get() returns a new PlayerSubcomponentBuilder. A
      // builder is therefore never reused between player sessions. Each builder is given this
      // component instance as its parent.
      this.playerSubcomponentBuilderProvider = new Provider<PlayerSubcomponent.Builder>() {
        @Override
        public PlayerSubcomponent.Builder get() {
          return new PlayerSubcomponentBuilder(TVAppComponentImpl.this.tVAppComponentImpl);
        }
      };
      this.uCLoadSkuDetailsForSubscriptionsImplProvider = UCLoadSkuDetailsForSubscriptionsImpl_Factory.create((Provider) billingRepositoryImplProvider);
      // Memoized, so one PlayerLanguageManager exists per component. It reads the audio and
      // subtitle language query providers and the profile binding, which must already be assigned
      // when this line runs.
      this.playerLanguageManagerProvider = DoubleCheck.provider(PlayerLanguageManager_Factory.create(bindAppLanguageManagerProvider, (Provider) userRepositoryImplProvider, bindProfileRepository$shortcut_prdReleaseProvider, getAudioLanguagesQueryProvider, getSubtitleLanguagesQueryProvider, (Provider) schedulerProviderImplProvider, (Provider) connectivityNotifierImplProvider));
    }
  }
}
