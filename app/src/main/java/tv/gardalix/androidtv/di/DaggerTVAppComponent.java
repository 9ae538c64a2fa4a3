/*
 * Builds and holds the app's object graph by wiring javax.inject Providers by hand. Builder takes
 * the App; TVAppComponentImpl then creates every app-wide provider, first in initialize and then
 * in initialize2, and serves them through accessors and inject methods. Providers wrapped in
 * DoubleCheck give one shared instance per component, while bare factories build a new object on
 * each get(). Each screen-level subcomponent comes from a builder the app component hands out: it
 * receives the activity, page, id or bundles it needs, reads the app component's provider fields
 * directly and adds its own. In the player subcomponent a DelegateFactory stands in for
 * PlayerManager until the plugins that depend on it are wired.
 */
package tv.gardalix.androidtv.di;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import com.apollographql.apollo3.ApolloClient;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.ihsanbal.logging.LoggingInterceptor;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import lv.shortcut.analytics.AnalyticsTracker;
import lv.shortcut.android.StringProvider;
import lv.shortcut.android.StringProvider_Factory;
import lv.shortcut.app.App;
import lv.shortcut.app.AppModule_ApiVersion$shortcut_prdReleaseFactory;
import lv.shortcut.app.AppModule_ProvideApplicationContextFactory;
import lv.shortcut.app.AppModule_ProvideProcessLifecycleOwnerFactory;
import lv.shortcut.app.App_MembersInjector;
import lv.shortcut.app.ConfigRepositoryImpl;
import lv.shortcut.app.ConfigRepositoryImpl_Factory;
import lv.shortcut.billing.v2.PurchaseUpdateObservable_Factory;
import lv.shortcut.billing.v2.paymentUseCases.CreateTetSkuDetailsQuery_Factory;
import lv.shortcut.billing.v2.paymentUseCases.LaunchInAppProductBillingFlowAction;
import lv.shortcut.billing.v2.paymentUseCases.ObservePurchasesUpdatesUseCaseImpl;
import lv.shortcut.billing.v2.paymentUseCases.ObservePurchasesUpdatesUseCaseImpl_Factory;
import lv.shortcut.billing.v2.paymentUseCases.RegisterProductPurchaseAction;
import lv.shortcut.billing.v2.paymentUseCases.RegisterProductPurchaseAction_Factory;
import lv.shortcut.billing.v2.paymentUseCases.RegisterSubscriptionPurchaseAction;
import lv.shortcut.billing.v2.paymentUseCases.RegisterSubscriptionPurchaseAction_Factory;
import lv.shortcut.billing.v2.paymentUseCases.UCCombineSubsSkuDetailsWithSubscriptionsImpl_Factory;
import lv.shortcut.billing.v2.paymentUseCases.UCGetAlreadyOwnedPurchaseBySkuImpl;
import lv.shortcut.billing.v2.paymentUseCases.UCGetAlreadyOwnedPurchaseBySkuImpl_Factory;
import lv.shortcut.billing.v2.paymentUseCases.UCLaunchSubsBillingUseCaseImpl;
import lv.shortcut.billing.v2.paymentUseCases.UCLaunchSubsBillingUseCaseImpl_Factory;
import lv.shortcut.billing.v2.paymentUseCases.UCLoadSkuDetailsForSubscriptionsImpl;
import lv.shortcut.billing.v2.paymentUseCases.UCLoadSkuDetailsForSubscriptionsImpl_Factory;
import lv.shortcut.billing.v2.repository.BillingRepository;
import lv.shortcut.billing.v2.repository.impl.BillingRepositoryImpl;
import lv.shortcut.billing.v2.repository.impl.BillingRepositoryImpl_Factory;
import lv.shortcut.billing.v2.repository.impl.BillingUiRepositoryImpl;
import lv.shortcut.billing.v2.repository.impl.BillingUiRepositoryImpl_Factory;
import lv.shortcut.billing.v2.worker.ChildWorkerFactory;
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
import lv.shortcut.connectivityNotifier.AppLifecycleObserver;
import lv.shortcut.connectivityNotifier.ConnectivityNotifier;
import lv.shortcut.connectivityNotifier.ConnectivityNotifierImpl;
import lv.shortcut.connectivityNotifier.ConnectivityNotifierImpl_Factory;
import lv.shortcut.data.UserAgentInterceptor;
import lv.shortcut.data.UserAgentInterceptor_Factory;
import lv.shortcut.data.banner.BannerRepository;
import lv.shortcut.data.banner.BannerRepositoryImpl;
import lv.shortcut.data.banner.BannerRepositoryImpl_Factory;
import lv.shortcut.data.banner.BannerService;
import lv.shortcut.data.channel.ChannelRepository;
import lv.shortcut.data.channel.ChannelsLocalDataSource;
import lv.shortcut.data.channel.ChannelsRemoteDataSource;
import lv.shortcut.data.channel.impl.ChannelRepositoryImpl;
import lv.shortcut.data.channel.impl.ChannelRepositoryImpl_Factory;
import lv.shortcut.data.channel.impl.ChannelsLocalDataSourceImpl_Factory;
import lv.shortcut.data.channel.impl.ChannelsRemoteDataSourceImpl;
import lv.shortcut.data.channel.impl.ChannelsRemoteDataSourceImpl_Factory;
import lv.shortcut.data.channel.usecase.GetSortedChannelsQuery;
import lv.shortcut.data.channel.usecase.GetSortedChannelsQuery_Factory;
import lv.shortcut.data.configuration.ConfigurationRepository;
import lv.shortcut.data.contentlibrary.ContentLibraryCategoryCache;
import lv.shortcut.data.contentlibrary.ContentLibraryCollectionPage;
import lv.shortcut.data.contentlibrary.ContentLibraryRepository;
import lv.shortcut.data.contentlibrary.impl.ContentLibraryCategoryCacheImpl_Factory;
import lv.shortcut.data.contentlibrary.impl.ContentLibraryRepositoryImpl;
import lv.shortcut.data.contentlibrary.impl.ContentLibraryRepositoryImpl_Factory;
import lv.shortcut.data.cwt.CwtCacheRepository;
import lv.shortcut.data.cwt.CwtCacheRepositoryImpl_Factory;
import lv.shortcut.data.cwt.CwtRemoteDataSource;
import lv.shortcut.data.cwt.CwtRepository;
import lv.shortcut.data.cwt.CwtService;
import lv.shortcut.data.cwt.di.CwtRepositoryModule_ProvideCwtServiceFactory;
import lv.shortcut.data.cwt.impl.CwtRemoteDataSourceImpl;
import lv.shortcut.data.cwt.impl.CwtRemoteDataSourceImpl_Factory;
import lv.shortcut.data.cwt.impl.CwtRepositoryImpl;
import lv.shortcut.data.cwt.impl.CwtRepositoryImpl_Factory;
import lv.shortcut.data.deviceauth.DeviceAuthRemoteDataSource;
import lv.shortcut.data.deviceauth.DeviceAuthRemoteDataSource_Factory;
import lv.shortcut.data.deviceauth.DeviceAuthRepository;
import lv.shortcut.data.deviceauth.DeviceAuthRepositoryImpl;
import lv.shortcut.data.deviceauth.DeviceAuthRepositoryImpl_Factory;
import lv.shortcut.data.deviceauth.DeviceAuthService;
import lv.shortcut.data.epgs.EventLocalDataSource;
import lv.shortcut.data.epgs.EventRemoteDataSource;
import lv.shortcut.data.epgs.EventRepository;
import lv.shortcut.data.epgs.EventRepositoryModule_ProvideEpgServiceFactory;
import lv.shortcut.data.epgs.EventSyncDataSource;
import lv.shortcut.data.epgs.impl.EpgService;
import lv.shortcut.data.epgs.impl.EventLocalDataSourceImpl_Factory;
import lv.shortcut.data.epgs.impl.EventRemoteDataSourceImpl;
import lv.shortcut.data.epgs.impl.EventRemoteDataSourceImpl_Factory;
import lv.shortcut.data.epgs.impl.EventRepositoryImpl;
import lv.shortcut.data.epgs.impl.EventRepositoryImpl_Factory;
import lv.shortcut.data.epgs.impl.EventSyncDataSourceImpl;
import lv.shortcut.data.epgs.impl.EventSyncDataSourceImpl_Factory;
import lv.shortcut.data.epgs.usecase.ObserveLiveChannelEventsQuery;
import lv.shortcut.data.epgs.usecase.ObserveLiveChannelEventsQuery_Factory;
import lv.shortcut.data.favorites.FavoritesRemoteDataSource;
import lv.shortcut.data.favorites.FavoritesRepository;
import lv.shortcut.data.favorites.FavoritesService;
import lv.shortcut.data.favorites.di.FavoritesRepositoryModule_ProvideFavoritesServiceFactory;
import lv.shortcut.data.favorites.impl.FavoritesRemoteDataSourceImpl;
import lv.shortcut.data.favorites.impl.FavoritesRemoteDataSourceImpl_Factory;
import lv.shortcut.data.favorites.impl.FavoritesRepositoryImpl;
import lv.shortcut.data.favorites.impl.FavoritesRepositoryImpl_Factory;
import lv.shortcut.data.favorites.usecase.SetFavouritesStateAction;
import lv.shortcut.data.favorites.usecase.SetFavouritesStateAction_Factory;
import lv.shortcut.data.favorites.usecase.UpdateFavouritesStateAction;
import lv.shortcut.data.favorites.usecase.UpdateFavouritesStateAction_Factory;
import lv.shortcut.data.filter.FilterRepository;
import lv.shortcut.data.filter.FilterRepositoryImpl;
import lv.shortcut.data.filter.FilterRepositoryImpl_Factory;
import lv.shortcut.data.images.ImageUrlRepository;
import lv.shortcut.data.images.ImageUrlRepositoryImpl;
import lv.shortcut.data.images.ImageUrlRepositoryImpl_Factory;
import lv.shortcut.data.languages.LanguageRepository;
import lv.shortcut.data.languages.impl.LanguageDataSourceImpl;
import lv.shortcut.data.languages.impl.LanguageDataSourceImpl_Factory;
import lv.shortcut.data.languages.impl.LanguageLocalDataSourceImpl_Factory;
import lv.shortcut.data.languages.impl.LanguageRepositoryImpl;
import lv.shortcut.data.languages.impl.LanguageRepositoryImpl_Factory;
import lv.shortcut.data.languages.usecase.GetAudioLanguagesQuery;
import lv.shortcut.data.languages.usecase.GetAudioLanguagesQuery_Factory;
import lv.shortcut.data.languages.usecase.GetSelectableAudioLanguagesQuery;
import lv.shortcut.data.languages.usecase.GetSelectableAudioLanguagesQuery_Factory;
import lv.shortcut.data.languages.usecase.GetSelectableSubtitleLanguagesQuery;
import lv.shortcut.data.languages.usecase.GetSelectableSubtitleLanguagesQuery_Factory;
import lv.shortcut.data.languages.usecase.GetSubtitleLanguagesQuery;
import lv.shortcut.data.languages.usecase.GetSubtitleLanguagesQuery_Factory;
import lv.shortcut.data.login.LoginDataSource;
import lv.shortcut.data.login.LoginLocalDataSource;
import lv.shortcut.data.login.LoginLocalDataSource_Factory;
import lv.shortcut.data.login.LoginRepository;
import lv.shortcut.data.login.LoginRepositoryImpl;
import lv.shortcut.data.login.LoginRepositoryImpl_Factory;
import lv.shortcut.data.products.ProductsRemoteDataSource;
import lv.shortcut.data.products.ProductsRemoteDataSource_Factory;
import lv.shortcut.data.products.ProductsRepository;
import lv.shortcut.data.products.ProductsRepositoryImpl;
import lv.shortcut.data.products.ProductsRepositoryImpl_Factory;
import lv.shortcut.data.products.ProductsService;
import lv.shortcut.data.products.usecase.AddServiceAction;
import lv.shortcut.data.products.usecase.AddServiceAction_Factory;
import lv.shortcut.data.products.usecase.CanAddServiceQuery;
import lv.shortcut.data.products.usecase.CanAddServiceQuery_Factory;
import lv.shortcut.data.products.usecase.CanUpgradeSubscriptionQuery;
import lv.shortcut.data.products.usecase.CanUpgradeSubscriptionQuery_Factory;
import lv.shortcut.data.products.usecase.GetActiveSubscriptionTitleQuery;
import lv.shortcut.data.products.usecase.GetActiveSubscriptionTitleQuery_Factory;
import lv.shortcut.data.products.usecase.GetBudgetOptionsQuery;
import lv.shortcut.data.products.usecase.GetBudgetOptionsQuery_Factory;
import lv.shortcut.data.products.usecase.GetServiceAsyncQuery;
import lv.shortcut.data.products.usecase.GetServiceAsyncQuery_Factory;
import lv.shortcut.data.products.usecase.GetServiceQuery_Factory;
import lv.shortcut.data.products.usecase.IsServiceActiveAsyncQuery;
import lv.shortcut.data.products.usecase.IsServiceActiveAsyncQuery_Factory;
import lv.shortcut.data.products.usecase.IsServiceActiveQuery;
import lv.shortcut.data.products.usecase.IsServiceActiveQuery_Factory;
import lv.shortcut.data.products.usecase.IsServiceIncludedInSubscriptionAsyncQuery;
import lv.shortcut.data.products.usecase.IsServiceIncludedInSubscriptionAsyncQuery_Factory;
import lv.shortcut.data.products.usecase.IsServiceIncludedInSubscriptionQuery_Factory;
import lv.shortcut.data.products.usecase.RemoveServiceAction;
import lv.shortcut.data.products.usecase.RemoveServiceAction_Factory;
import lv.shortcut.data.profile.ProfileLocalDataSource;
import lv.shortcut.data.profile.ProfileLocalDataSource_Factory;
import lv.shortcut.data.profile.ProfileRemoteDataSource;
import lv.shortcut.data.profile.ProfileRemoteDataSource_Factory;
import lv.shortcut.data.profile.ProfileRepository;
import lv.shortcut.data.profile.ProfileRepositoryImpl;
import lv.shortcut.data.profile.ProfileRepositoryImpl_Factory;
import lv.shortcut.data.profile.ProfileServiceV2;
import lv.shortcut.data.purchases.PurchaseRepository;
import lv.shortcut.data.purchases.PurchaseRepositoryImpl;
import lv.shortcut.data.purchases.PurchaseRepositoryImpl_Factory;
import lv.shortcut.data.purchases.PurchaseRepositoryModule_ProvidePurchaseServiceV2Factory;
import lv.shortcut.data.purchases.PurchaseService;
import lv.shortcut.data.purchases.usecase.IsVodPurchasedQuery;
import lv.shortcut.data.purchases.usecase.IsVodPurchasedQuery_Factory;
import lv.shortcut.data.search.SearchRepository;
import lv.shortcut.data.search.SearchRepositoryImpl;
import lv.shortcut.data.search.SearchRepositoryImpl_Factory;
import lv.shortcut.data.settings.SettingsRemoteDataSource;
import lv.shortcut.data.settings.SettingsRepository;
import lv.shortcut.data.settings.SettingsService;
import lv.shortcut.data.settings.di.SettingsRepositoryModule_ProvideSettingsServiceFactory;
import lv.shortcut.data.settings.impl.SettingsRemoteDataSourceImpl;
import lv.shortcut.data.settings.impl.SettingsRemoteDataSourceImpl_Factory;
import lv.shortcut.data.settings.impl.SettingsRepositoryImpl;
import lv.shortcut.data.settings.impl.SettingsRepositoryImpl_Factory;
import lv.shortcut.data.stream.AccessRightsService;
import lv.shortcut.data.stream.StreamRemoteDataSource;
import lv.shortcut.data.stream.StreamRemoteDataSource_Factory;
import lv.shortcut.data.stream.StreamRepository;
import lv.shortcut.data.stream.StreamRepositoryImpl;
import lv.shortcut.data.stream.StreamRepositoryImpl_Factory;
import lv.shortcut.data.stream.StreamService;
import lv.shortcut.data.stream.usecase.CanPlayChannelQuery;
import lv.shortcut.data.stream.usecase.CanPlayChannelQuery_Factory;
import lv.shortcut.data.stream.usecase.CanPlayVodQuery;
import lv.shortcut.data.stream.usecase.CanPlayVodQuery_Factory;
import lv.shortcut.data.stream.usecase.GetVodStreamQuery;
import lv.shortcut.data.stream.usecase.GetVodStreamQuery_Factory;
import lv.shortcut.data.time.Time;
import lv.shortcut.data.time.TimeImpl;
import lv.shortcut.data.time.TimeImpl_Factory;
import lv.shortcut.data.token.SessionService;
import lv.shortcut.data.token.TokenFactory;
import lv.shortcut.data.token.TokenLocalDataSource;
import lv.shortcut.data.token.TokenRemoteDataSource;
import lv.shortcut.data.token.TokenRepository;
import lv.shortcut.data.token.TokenRepositoryModule_ProvideJwtParserFactory;
import lv.shortcut.data.token.impl.TokenFactoryImpl;
import lv.shortcut.data.token.impl.TokenFactoryImpl_Factory;
import lv.shortcut.data.token.impl.TokenLocalDataSourceImpl;
import lv.shortcut.data.token.impl.TokenLocalDataSourceImpl_Factory;
import lv.shortcut.data.token.impl.TokenRemoteDataSourceImpl;
import lv.shortcut.data.token.impl.TokenRemoteDataSourceImpl_Factory;
import lv.shortcut.data.token.impl.TokenRepositoryImpl;
import lv.shortcut.data.token.impl.TokenRepositoryImpl_Factory;
import lv.shortcut.data.user.UserDataSource;
import lv.shortcut.data.user.UserLocalDataSource;
import lv.shortcut.data.user.UserLocalDataSource_Factory;
import lv.shortcut.data.user.UserRemoteDataSource;
import lv.shortcut.data.user.UserRemoteDataSource_Factory;
import lv.shortcut.data.user.UserRepository;
import lv.shortcut.data.user.UserRepositoryImpl;
import lv.shortcut.data.user.UserRepositoryImpl_Factory;
import lv.shortcut.data.user.UserService;
import lv.shortcut.data.user.usecase.UserIsLoggedInAction;
import lv.shortcut.data.user.usecase.UserIsLoggedInAction_Factory;
import lv.shortcut.data.usercontent.UserContentRepository;
import lv.shortcut.data.usercontent.UserContentRepositoryImpl;
import lv.shortcut.data.usercontent.UserContentRepositoryImpl_Factory;
import lv.shortcut.data.vod.VodRepository;
import lv.shortcut.data.vod.VodRepositoryImpl;
import lv.shortcut.data.vod.VodRepositoryImpl_Factory;
import lv.shortcut.data.vod.VodService;
import lv.shortcut.data.vodvote.VoteRepository;
import lv.shortcut.data.vodvote.VoteRepositoryImpl;
import lv.shortcut.data.vodvote.VoteRepositoryImpl_Factory;
import lv.shortcut.data.vodvote.VoteService;
import lv.shortcut.di.AnalyticsModule_ProvideAnalyticsTrackerFactory;
import lv.shortcut.di.ApiModule_ProvideAccessRightsServiceFactory;
import lv.shortcut.di.ApiModule_ProvideBannerServiceFactory;
import lv.shortcut.di.ApiModule_ProvideDeviceAuthServiceFactory;
import lv.shortcut.di.ApiModule_ProvideProductsServiceFactory;
import lv.shortcut.di.ApiModule_ProvideProfileServiceFactory;
import lv.shortcut.di.ApiModule_ProvideSessionServiceFactory;
import lv.shortcut.di.ApiModule_ProvideStreamServiceFactory;
import lv.shortcut.di.ApiModule_ProvideUserServiceFactory;
import lv.shortcut.di.ApiModule_ProvideVodServiceFactory;
import lv.shortcut.di.ApiModule_ProvideVoteServiceFactory;
import lv.shortcut.di.NetworkModule_ProvideApolloClientBuilderFactory;
import lv.shortcut.di.NetworkModule_ProvideDefaultHttpClientFactory;
import lv.shortcut.di.NetworkModule_ProvideGsonFactory;
import lv.shortcut.di.NetworkModule_ProvideImageHttpClientFactory;
import lv.shortcut.di.NetworkModule_ProvideLoggingInterceptorFactory;
import lv.shortcut.di.NetworkModule_ProvideTetPlusBaseApiAddressFactory;
import lv.shortcut.di.NetworkModule_ProvideTetPlusRetrofitFactory;
import lv.shortcut.di.RxModule_ProvideComputationSchedulerFactory;
import lv.shortcut.di.RxModule_ProvideIOSchedulerFactory;
import lv.shortcut.di.RxModule_ProvideMainSchedulerFactory;
import lv.shortcut.di.ViewModelProviderFactory;
import lv.shortcut.domain.CreateContentLibraryCategoryItem_Factory;
import lv.shortcut.domain.CreateSeriesEpisodeItemsAction;
import lv.shortcut.domain.CreateSeriesEpisodeItemsAction_Factory;
import lv.shortcut.domain.HandleSeasonsAndEpisodesOfSeriesAction;
import lv.shortcut.domain.HandleSeasonsAndEpisodesOfSeriesAction_Factory;
import lv.shortcut.domain.HandleVodRecommendationsAction;
import lv.shortcut.domain.HandleVodRecommendationsAction_Factory;
import lv.shortcut.domain.SwitchEpgFavouritesStatusAction;
import lv.shortcut.domain.SwitchEpgFavouritesStatusAction_Factory;
import lv.shortcut.domain.UCHandleRetrievingSeasonsAndEpisodesOfSeries;
import lv.shortcut.domain.UCHandleRetrievingSeasonsAndEpisodesOfSeries_Factory;
import lv.shortcut.domain.UCObserveMovieVoteChanges;
import lv.shortcut.features.banners.CreateBannerItemsCollectionAction;
import lv.shortcut.features.banners.CreateBannerItemsCollectionAction_Factory;
import lv.shortcut.features.billing.BillingDialogParamFactory_Factory;
import lv.shortcut.features.channel.CreateChannelItemAction;
import lv.shortcut.features.channel.CreateChannelItemAction_Factory;
import lv.shortcut.features.channel.CreateChannelListItemAction;
import lv.shortcut.features.channel.CreateChannelListItemAction_Factory;
import lv.shortcut.features.contentlibrary.CreateCategoriesItemsAction;
import lv.shortcut.features.contentlibrary.CreateCategoriesItemsAction_Factory;
import lv.shortcut.features.contentlibrary.CreateCategoryItemAction;
import lv.shortcut.features.contentlibrary.CreateCategoryItemAction_Factory;
import lv.shortcut.features.contentlibrary.details.CategoryDetailsViewModel;
import lv.shortcut.features.contentlibrary.details.CategoryDetailsViewModel_Factory;
import lv.shortcut.features.event.CreateChannelEventItemAction;
import lv.shortcut.features.event.CreateChannelEventItemAction_Factory;
import lv.shortcut.features.event.CreateEventListItemAction;
import lv.shortcut.features.event.CreateEventListItemAction_Factory;
import lv.shortcut.features.firstapplanguage.FirstAppLanguageSelectionActivity;
import lv.shortcut.features.firstapplanguage.FirstAppLanguageSelectionActivity_MembersInjector;
import lv.shortcut.features.firstapplanguage.FirstAppLanguageSelectionViewModel;
import lv.shortcut.features.firstapplanguage.FirstAppLanguageSelectionViewModel_Factory;
import lv.shortcut.features.mediarights.MediaRightsHelperImpl;
import lv.shortcut.features.mediarights.MediaRightsHelperImpl_Factory;
import lv.shortcut.features.packaging.CreateServiceGroupsAction;
import lv.shortcut.features.packaging.CreateServiceGroupsAction_Factory;
import lv.shortcut.features.packaging.GetServiceGenresQuery;
import lv.shortcut.features.packaging.GetServiceGenresQuery_Factory;
import lv.shortcut.features.packaging.PackagingDialogParamFactory;
import lv.shortcut.features.packaging.PackagingDialogParamFactory_Factory;
import lv.shortcut.features.packaging.PackagingViewModel;
import lv.shortcut.features.packaging.PackagingViewModel_Factory;
import lv.shortcut.features.packaging.SubscriptionDialogParamFactory;
import lv.shortcut.features.packaging.SubscriptionDialogParamFactory_Factory;
import lv.shortcut.features.search.CreateSearchCategoryItemAction;
import lv.shortcut.features.search.CreateSearchCategoryItemAction_Factory;
import lv.shortcut.features.usercontent.ContinueViewModel;
import lv.shortcut.features.usercontent.ContinueViewModel_Factory;
import lv.shortcut.features.usercontent.FavouritesViewModel;
import lv.shortcut.features.usercontent.FavouritesViewModel_Factory;
import lv.shortcut.features.usercontent.usecase.CreateUserContentEpgItemsQuery;
import lv.shortcut.features.usercontent.usecase.CreateUserContentEpgItemsQuery_Factory;
import lv.shortcut.features.usercontent.usecase.CreateUserContentVodItemsQuery;
import lv.shortcut.features.usercontent.usecase.CreateUserContentVodItemsQuery_Factory;
import lv.shortcut.features.vod.CombineVodDetailsItem_Factory;
import lv.shortcut.features.vod.CreateVodDetailsItem;
import lv.shortcut.features.vod.CreateVodDetailsItem_Factory;
import lv.shortcut.features.vod.CreateVodListItemAction;
import lv.shortcut.features.vod.CreateVodListItemAction_Factory;
import lv.shortcut.features.vod.GetMaturityRatingQuery_Factory;
import lv.shortcut.features.vod.model.VodInput;
import lv.shortcut.manager.FileManager;
import lv.shortcut.manager.FileManager_Factory;
import lv.shortcut.manager.SharedPreferencesManager;
import lv.shortcut.manager.SharedPreferencesManager_Factory;
import lv.shortcut.manager.applanguage.AppLanguageManager;
import lv.shortcut.manager.applanguage.AppLanguageManagerImpl;
import lv.shortcut.manager.applanguage.AppLanguageManagerImpl_Factory;
import lv.shortcut.manager.deviceid.DeviceIdManager;
import lv.shortcut.manager.deviceid.DeviceIdManagerImpl;
import lv.shortcut.manager.deviceid.DeviceIdManagerImpl_Factory;
import lv.shortcut.model.SearchCategory;
import lv.shortcut.network.TetApolloClient;
import lv.shortcut.network.TetApolloClient_Factory;
import lv.shortcut.network.UserAgentProvider;
import lv.shortcut.network.UserAgentProviderImpl;
import lv.shortcut.network.UserAgentProviderImpl_Factory;
import lv.shortcut.rx.SchedulerProviderImpl;
import lv.shortcut.rx.SchedulerProviderImpl_Factory;
import lv.shortcut.ui.glide.TetGlideModule;
import lv.shortcut.ui.glide.TetGlideModule_MembersInjector;
import okhttp3.OkHttpClient;
import plus.tet.player.ErrorHandler;
import plus.tet.player.ErrorHandler_Factory;
import plus.tet.player.MediaItemFactory;
import plus.tet.player.MediaItemFactory_Factory;
import plus.tet.player.MediaManager;
import plus.tet.player.MediaManager_Factory;
import plus.tet.player.PlaybackAnalytics;
import plus.tet.player.PlaybackAnalytics_Factory;
import plus.tet.player.PlayerAnalytics;
import plus.tet.player.PlayerAnalytics_Factory;
import plus.tet.player.PlayerController;
import plus.tet.player.PlayerController_Factory;
import plus.tet.player.PlayerLanguageManager;
import plus.tet.player.PlayerLanguageManager_Factory;
import plus.tet.player.PlayerManager;
import plus.tet.player.PlayerManager_Factory;
import plus.tet.player.PluginManager;
import plus.tet.player.PluginManager_Factory;
import plus.tet.player.TetPlusPlayer;
import plus.tet.player.di.PlayerSubcomponent;
import plus.tet.player.di.PlayerSubcomponentModule_ProvidePlayer$player_prdReleaseFactory;
import plus.tet.player.plugin.AudioPlugin;
import plus.tet.player.plugin.AudioPlugin_Factory;
import plus.tet.player.plugin.BingePlugin;
import plus.tet.player.plugin.BingePlugin_Factory;
import plus.tet.player.plugin.ContentSectionPlugin;
import plus.tet.player.plugin.ContentSectionPlugin_Factory;
import plus.tet.player.plugin.ContinueWatchingTimePlugin;
import plus.tet.player.plugin.ContinueWatchingTimePlugin_Factory;
import plus.tet.player.plugin.MetadataPlugin;
import plus.tet.player.plugin.MetadataPlugin_Factory;
import plus.tet.player.plugin.SeekInterceptor;
import plus.tet.player.plugin.SeekInterceptor_Factory;
import plus.tet.player.plugin.StreamPlugin;
import plus.tet.player.plugin.StreamPlugin_Factory;
import plus.tet.player.plugin.SubtitlePlugin;
import plus.tet.player.plugin.SubtitlePlugin_Factory;
import plus.tet.player.plugin.TransportPlugin;
import plus.tet.player.plugin.TransportPlugin_Factory;
import plus.tet.player.plugin.VideoPlugin;
import plus.tet.player.plugin.VideoPlugin_Factory;
import plus.tet.player.ui.AudioDelegate;
import plus.tet.player.ui.AudioDelegate_Factory;
import plus.tet.player.ui.BingeDelegate;
import plus.tet.player.ui.BingeDelegate_Factory;
import plus.tet.player.ui.ContentSectionDelegate;
import plus.tet.player.ui.ContentSectionDelegate_Factory;
import plus.tet.player.ui.ControlsVisibility;
import plus.tet.player.ui.ControlsVisibility_Factory;
import plus.tet.player.ui.MetadataDelegate;
import plus.tet.player.ui.MetadataDelegate_Factory;
import plus.tet.player.ui.SubtitleDelegate;
import plus.tet.player.ui.SubtitleDelegate_Factory;
import plus.tet.player.ui.TransportDelegate;
import plus.tet.player.ui.TransportDelegate_Factory;
import plus.tet.player.ui.VideoDelegate;
import plus.tet.player.ui.VideoDelegate_Factory;
import retrofit2.Retrofit;
import tv.gardalix.androidtv.Application;
import tv.gardalix.androidtv.base.page.PageFragment;
import tv.gardalix.androidtv.base.page.PageFragment_MembersInjector;
import tv.gardalix.androidtv.base.page.PageViewModel;
import tv.gardalix.androidtv.base.page.PageViewModel_Factory;
import tv.gardalix.androidtv.base.page.di.PageSubcomponent;
import tv.gardalix.androidtv.features.about.AboutFragment;
import tv.gardalix.androidtv.features.about.AboutFragment_MembersInjector;
import tv.gardalix.androidtv.features.account.di.AccountSubcomponent;
import tv.gardalix.androidtv.features.account.ui.AccountFragment;
import tv.gardalix.androidtv.features.account.ui.AccountFragment_MembersInjector;
import tv.gardalix.androidtv.features.account.ui.AccountItemFactory;
import tv.gardalix.androidtv.features.account.ui.AccountItemFactory_Factory;
import tv.gardalix.androidtv.features.account.ui.AccountViewModel;
import tv.gardalix.androidtv.features.account.ui.AccountViewModel_Factory;
import tv.gardalix.androidtv.features.authorisation.CodeAuthFragment;
import tv.gardalix.androidtv.features.authorisation.CodeAuthFragment_MembersInjector;
import tv.gardalix.androidtv.features.authorisation.CodeAuthViewModel;
import tv.gardalix.androidtv.features.authorisation.CodeAuthViewModel_Factory;
import tv.gardalix.androidtv.features.category.CategoryDetailsFragment;
import tv.gardalix.androidtv.features.category.CategoryDetailsFragment_MembersInjector;
import tv.gardalix.androidtv.features.category.di.CategoryDetailsSubcomponent;
import tv.gardalix.androidtv.features.contentlibrary.GetCategorySizeQueryImpl_Factory;
import tv.gardalix.androidtv.features.epg.EpgFragment;
import tv.gardalix.androidtv.features.epg.EpgFragment_MembersInjector;
import tv.gardalix.androidtv.features.event.EventActivity;
import tv.gardalix.androidtv.features.event.EventDetailsFragment;
import tv.gardalix.androidtv.features.event.EventDetailsFragment_MembersInjector;
import tv.gardalix.androidtv.features.event.EventDetailsViewModel;
import tv.gardalix.androidtv.features.event.EventDetailsViewModel_Factory;
import tv.gardalix.androidtv.features.event.EventDetailsViewModel_Factory_Impl;
import tv.gardalix.androidtv.features.filter.FilterActivity;
import tv.gardalix.androidtv.features.filter.FilterActivity_MembersInjector;
import tv.gardalix.androidtv.features.filter.FilterViewModel;
import tv.gardalix.androidtv.features.filter.FilterViewModel_Factory;
import tv.gardalix.androidtv.features.live.LiveFragment;
import tv.gardalix.androidtv.features.live.LiveFragment_MembersInjector;
import tv.gardalix.androidtv.features.live.LiveViewModel;
import tv.gardalix.androidtv.features.live.LiveViewModel_Factory;
import tv.gardalix.androidtv.features.main.MainActivity;
import tv.gardalix.androidtv.features.main.MainActivity_MembersInjector;
import tv.gardalix.androidtv.features.main.MainNavigator;
import tv.gardalix.androidtv.features.main.MainViewModel;
import tv.gardalix.androidtv.features.main.MainViewModel_Factory;
import tv.gardalix.androidtv.features.main.di.MainSubcomponent;
import tv.gardalix.androidtv.features.main.fragment.MainFragment;
import tv.gardalix.androidtv.features.main.fragment.MainFragmentViewModel;
import tv.gardalix.androidtv.features.main.fragment.MainFragmentViewModel_Factory;
import tv.gardalix.androidtv.features.main.fragment.MainFragment_MembersInjector;
import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory;
import tv.gardalix.androidtv.features.moviedetail.MovieFragment;
import tv.gardalix.androidtv.features.moviedetail.MovieFragmentViewModel;
import tv.gardalix.androidtv.features.moviedetail.MovieFragmentViewModel_Factory;
import tv.gardalix.androidtv.features.moviedetail.MovieFragment_MembersInjector;
import tv.gardalix.androidtv.features.moviedetail.RateOptionsFragment;
import tv.gardalix.androidtv.features.moviedetail.RateOptionsFragment_MembersInjector;
import tv.gardalix.androidtv.features.moviedetail.di.MovieFragmentSubcomponent;
import tv.gardalix.androidtv.features.onechannelguide.ChannelGuideFragment;
import tv.gardalix.androidtv.features.onechannelguide.ChannelGuideFragment_MembersInjector;
import tv.gardalix.androidtv.features.onechannelguide.ChannelGuideViewModel;
import tv.gardalix.androidtv.features.onechannelguide.ChannelGuideViewModel_Factory;
import tv.gardalix.androidtv.features.onechannelguide.di.ChannelGuideFragmentSubcomponent;
import tv.gardalix.androidtv.features.packaging.PackagingFragment;
import tv.gardalix.androidtv.features.packaging.PackagingFragment_MembersInjector;
import tv.gardalix.androidtv.features.player.ContentRowViewModel;
import tv.gardalix.androidtv.features.player.ContentRowViewModel_Factory;
import tv.gardalix.androidtv.features.player.PlaybackActivity;
import tv.gardalix.androidtv.features.player.PlaybackActivity_MembersInjector;
import tv.gardalix.androidtv.features.player.PlaybackOverlayFragment;
import tv.gardalix.androidtv.features.player.PlaybackOverlayFragment_MembersInjector;
import tv.gardalix.androidtv.features.player.PlaybackRowsFragment;
import tv.gardalix.androidtv.features.player.PlaybackRowsFragment_MembersInjector;
import tv.gardalix.androidtv.features.player.PlaybackViewModel;
import tv.gardalix.androidtv.features.player.PlaybackViewModel_Factory;
import tv.gardalix.androidtv.features.player.StillWatching;
import tv.gardalix.androidtv.features.player.StillWatching_Factory;
import tv.gardalix.androidtv.features.player.di.PlaybackSubcomponent;
import tv.gardalix.androidtv.features.player.presenter.PlaybackControlsRowsPresenter;
import tv.gardalix.androidtv.features.profiles.ProfilesNavigator;
import tv.gardalix.androidtv.features.profiles.details.di.ProfileAvatarSubcomponent;
import tv.gardalix.androidtv.features.profiles.details.di.ProfileDeleteSubcomponent;
import tv.gardalix.androidtv.features.profiles.details.di.ProfileNameSubcomponent;
import tv.gardalix.androidtv.features.profiles.details.presenter.ProfileAvatarPresenter;
import tv.gardalix.androidtv.features.profiles.details.presenter.ProfileDeletePresenter;
import tv.gardalix.androidtv.features.profiles.details.presenter.ProfileNamePresenter;
import tv.gardalix.androidtv.features.profiles.details.view.ProfileAvatarFragment;
import tv.gardalix.androidtv.features.profiles.details.view.ProfileAvatarFragment_MembersInjector;
import tv.gardalix.androidtv.features.profiles.details.view.ProfileDeleteFragment;
import tv.gardalix.androidtv.features.profiles.details.view.ProfileDeleteFragment_MembersInjector;
import tv.gardalix.androidtv.features.profiles.details.view.ProfileNameFragment;
import tv.gardalix.androidtv.features.profiles.details.view.ProfileNameFragment_MembersInjector;
import tv.gardalix.androidtv.features.profiles.editactions.di.ProfileEditActionsSubcomponent;
import tv.gardalix.androidtv.features.profiles.editactions.presenter.ProfileEditActionsPresenter;
import tv.gardalix.androidtv.features.profiles.editactions.view.ProfileEditActionsFragment;
import tv.gardalix.androidtv.features.profiles.editactions.view.ProfileEditActionsFragment_MembersInjector;
import tv.gardalix.androidtv.features.profiles.selection.di.ProfileSelectionSubcomponent;
import tv.gardalix.androidtv.features.profiles.selection.presenter.ProfileSelectionPresenter;
import tv.gardalix.androidtv.features.profiles.selection.view.ProfileSelectionFragment;
import tv.gardalix.androidtv.features.profiles.selection.view.ProfileSelectionFragment_MembersInjector;
import tv.gardalix.androidtv.features.search.SearchFragment;
import tv.gardalix.androidtv.features.search.SearchFragmentViewModel;
import tv.gardalix.androidtv.features.search.SearchFragmentViewModel_Factory;
import tv.gardalix.androidtv.features.search.SearchFragment_MembersInjector;
import tv.gardalix.androidtv.features.search.details.SearchCategoryDetailsFragment;
import tv.gardalix.androidtv.features.search.details.SearchCategoryDetailsFragment_MembersInjector;
import tv.gardalix.androidtv.features.search.details.SearchCategoryDetailsViewModel;
import tv.gardalix.androidtv.features.search.details.SearchCategoryDetailsViewModel_Factory;
import tv.gardalix.androidtv.features.search.details.di.SearchCategoryDetailsSubcomponent;
import tv.gardalix.androidtv.features.settings.AppLanguageFragment;
import tv.gardalix.androidtv.features.settings.AppLanguageFragmentViewModel;
import tv.gardalix.androidtv.features.settings.AppLanguageFragmentViewModel_Factory;
import tv.gardalix.androidtv.features.settings.AppLanguageFragment_MembersInjector;
import tv.gardalix.androidtv.features.settings.languagesettings.LanguageSettingsFragment;
import tv.gardalix.androidtv.features.settings.languagesettings.LanguageSettingsFragment_MembersInjector;
import tv.gardalix.androidtv.features.settings.languagesettings.LanguageSettingsViewModel;
import tv.gardalix.androidtv.features.settings.languagesettings.LanguageSettingsViewModel_Factory;
import tv.gardalix.androidtv.features.settings.languagesettings.ReorderableSettingsFragment;
import tv.gardalix.androidtv.features.settings.languagesettings.ReorderableSettingsFragment_MembersInjector;
import tv.gardalix.androidtv.features.settings.languagesettings.ReorderableSettingsViewModel;
import tv.gardalix.androidtv.features.settings.languagesettings.ReorderableSettingsViewModel_Factory;
import tv.gardalix.androidtv.features.subscriptions.SubscriptionsFragment;
import tv.gardalix.androidtv.features.subscriptions.SubscriptionsFragment_MembersInjector;
import tv.gardalix.androidtv.features.subscriptions.SubscriptionsViewModel;
import tv.gardalix.androidtv.features.subscriptions.SubscriptionsViewModel_Factory;
import tv.gardalix.androidtv.features.subscriptions.di.SubscriptionsFragmentSubcomponent;
import tv.gardalix.androidtv.features.usercontent.CombineUserContentStateAction;
import tv.gardalix.androidtv.features.usercontent.UserContentDialogParamsFactory;
import tv.gardalix.androidtv.features.usercontent.UserContentDialogParamsFactory_Factory;
import tv.gardalix.androidtv.features.usercontent.base.UserContentBrowseBaseFragment_MembersInjector;
import tv.gardalix.androidtv.features.usercontent.base.UserContentRowsBaseFragment_MembersInjector;
import tv.gardalix.androidtv.features.usercontent.continuee.ContinueBrowseFragment;
import tv.gardalix.androidtv.features.usercontent.continuee.ContinueRowsFragment;
import tv.gardalix.androidtv.features.usercontent.continuee.di.ContinueBrowseFragmentSubcomponent;
import tv.gardalix.androidtv.features.usercontent.continuee.di.ContinueFragmentSubcomponent;
import tv.gardalix.androidtv.features.usercontent.favourites.FavouritesBrowseFragment;
import tv.gardalix.androidtv.features.usercontent.favourites.FavouritesRowsFragment;
import tv.gardalix.androidtv.features.usercontent.favourites.di.FavouritesBrowseFragmentSubcomponent;
import tv.gardalix.androidtv.features.usercontent.favourites.di.FavouritesFragmentSubcomponent;
import tv.gardalix.androidtv.ui.TetPlusDialog;
import tv.gardalix.androidtv.ui.TetPlusDialog_MembersInjector;

/**
 * Raw (Provider) casts recur throughout this file. They pass a provider of an implementation class
 * where a provider of its interface, or of a differently parameterised type, is expected. These
 * suppressions silence the unchecked and raw-type warnings those casts produce; the casts
 * themselves do no conversion at run time.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTVAppComponent {
  // Private, so this outer class is never instantiated. All access goes through the static
  // builder() and the nested implementation classes.
  private DaggerTVAppComponent() {
  }

  // Each call returns a fresh Builder with no App set. Calling build() on it throws
  // IllegalStateException until application(...) has received a non-null App, so callers chain
  // application(app).build() to get a TVAppComponent.
  public static TVAppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Private and static, so code outside this file reaches it only through the TVAppComponent
   * interface. The Provider fields below are not final and have no initializer, so they start as
   * null. Each must be assigned before anything calls get() on it, or that call throws
   * NullPointerException.
   *
   * Holds one Provider per binding and assembles the rest on demand. The Provider fields are not
   * final and stay null until assigned, so any helper below that calls get() on one must not run
   * before they are set.
   *
   * Holds the whole provider graph for one App instance. Providers wrapped in DoubleCheck are
   * shared for as long as this component lives. Unwrapped factories build a new object on every
   * get().
   *
   * Holds one Provider field per binding. Fields are assigned once, in dependency order, during
   * initialization. After that they are only read.
   *
   * Implements TVAppComponent by handing out application-wide dependencies through javax.inject
   * Provider fields. Each accessor calls get() on every use, so whether callers share one instance
   * or receive a new one depends on how that provider was built, not on this class.
   *
   * App-wide component; its providers are read directly by the subcomponents below.
   */
  private static final class TVAppComponentImpl implements TVAppComponent {
    /**
     * Unscoped: every get() builds a new AccountItemFactory from the application context. Only
     * accountViewModelProvider reads it.
     */
    private Provider<AccountItemFactory> accountItemFactoryProvider;

    /**
     * Unscoped, like every ViewModel provider in this component. Each get() builds a new
     * AccountViewModel, and only the ViewModel maps below expose it.
     */
    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<AddServiceAction> addServiceActionProvider;

    private Provider<AppLanguageFragmentViewModel> appLanguageFragmentViewModelProvider;

    /**
     * Unscoped factory for the concrete language manager. Only bindAppLanguageManagerProvider
     * wraps it, and every consumer in this file takes that scoped wrapper. A direct get() here
     * would therefore produce a second, unshared manager.
     */
    private Provider<AppLanguageManagerImpl> appLanguageManagerImplProvider;

    /**
     * Wraps the App passed to the builder; get() always returns that one instance.
     */
    private Provider<App> applicationProvider;

    private Provider<BannerRepositoryImpl> bannerRepositoryImplProvider;

    private Provider<BillingRepositoryImpl> billingRepositoryImplProvider;

    /**
     * The shared AppLanguageManager. String, time, language, event, image-URL, Apollo, products
     * and ViewModel wiring all take this scoped provider rather than
     * appLanguageManagerImplProvider, so all of them see a single manager.
     */
    private Provider<AppLanguageManager> bindAppLanguageManagerProvider;

    private Provider<BannerRepository> bindBannerRepository$shortcut_prdReleaseProvider;

    /**
     * Scoped interface binding over the unscoped channelRepositoryImplProvider.
     * channelRepository(), the live, event and playback wiring and the media-rights helper all
     * read this field, so they share one repository.
     */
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

    /**
     * Scoped TokenLocalDataSource built over tokenLocalDataSourceImplProvider. Only the token
     * repository reads it.
     */
    private Provider<TokenLocalDataSource> bindLocalDataSourceProvider;

    private Provider<LoginDataSource> bindLoginLocalDataSource$shortcut_prdReleaseProvider;

    private Provider<LoginRepository> bindLoginRepository$shortcut_prdReleaseProvider;

    private Provider<ProfileRepository> bindProfileRepository$shortcut_prdReleaseProvider;

    private Provider<PurchaseRepository> bindPurchaseRepositoryProvider;

    private Provider<SettingsRemoteDataSource> bindRemoteDataSource$shortcut_prdReleaseProvider;

    private Provider<TokenRemoteDataSource> bindRemoteDataSourceProvider;

    /**
     * The shared TokenRepository returned by tokenRepository(). Every provider in this file that
     * needs a token repository receives this field rather than the unscoped
     * tokenRepositoryImplProvider.
     */
    private Provider<TokenRepository> bindRepoProvider;

    private Provider<SettingsRepository> bindRepository$shortcut_prdReleaseProvider;

    private Provider<SearchRepository> bindSearchRepository$shortcut_prdReleaseProvider;

    private Provider<StreamRepository> bindStreamRepository$shortcut_prdReleaseProvider;

    /**
     * Scoped Time binding. TimeImpl is built once from the language manager and a StringProvider,
     * and every time-dependent factory in both components receives this field.
     */
    private Provider<Time> bindTimeProvider;

    private Provider<TokenFactory> bindTokenFactoryProvider;

    private Provider<UserAgentProvider> bindUserAgentProvider;

    /**
     * This field and the next are both Provider<UserDataSource>; only their names tell them apart.
     * This one wraps UserLocalDataSource (SharedPreferences-backed) and the next wraps
     * UserRemoteDataSource, so swapping them would still compile.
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
     * Typed as the concrete EventDetailsViewModel_Factory rather than as a Provider. Its only
     * reader is EventDetailsViewModel_Factory_Impl.create in initialize2, which turns it into
     * factoryProvider5.
     */
    private EventDetailsViewModel_Factory eventDetailsViewModelProvider;

    private Provider<EventRemoteDataSourceImpl> eventRemoteDataSourceImplProvider;

    private Provider<EventRepositoryImpl> eventRepositoryImplProvider;

    private Provider<EventSyncDataSourceImpl> eventSyncDataSourceImplProvider;

    /**
     * factoryProvider through factoryProvider4 are the four worker factories that initialize2
     * puts, in that order, into the worker map. factoryProvider5 is unrelated to workers; it
     * serves EventDetailsFragment.
     */
    private Provider<InAppBillingWorker.Factory> factoryProvider;

    private Provider<SubsBillingWorker.Factory> factoryProvider2;

    private Provider<RegisterSubsPurchaseWorker.Factory> factoryProvider3;

    private Provider<RegisterInAppPurchaseWorker.Factory> factoryProvider4;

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
     * Maps each ListenableWorker subclass that has a factory here to a Provider of its
     * ChildWorkerFactory; there are four entries. The values are providers, so building the map
     * builds no worker factory by itself.
     */
    private Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> mapOfClassOfAndProviderOfChildWorkerFactoryProvider;

    private Provider<MediaRightsHelperImpl> mediaRightsHelperImplProvider;

    private Provider<ObserveLiveChannelEventsQuery> observeLiveChannelEventsQueryProvider;

    private Provider<ObservePurchasesUpdatesUseCaseImpl> observePurchasesUpdatesUseCaseImplProvider;

    private Provider<PackagingDialogParamFactory> packagingDialogParamFactoryProvider;

    private Provider<PackagingViewModel> packagingViewModelProvider;

    private Provider<PlayerLanguageManager> playerLanguageManagerProvider;

    /**
     * An anonymous provider whose every get() returns a new PlayerSubcomponentBuilder bound to
     * this component. Values set on one builder are never visible through another.
     */
    private Provider<PlayerSubcomponent.Builder> playerSubcomponentBuilderProvider;

    private Provider<ProductsRemoteDataSource> productsRemoteDataSourceProvider;

    private Provider<ProductsRepositoryImpl> productsRepositoryImplProvider;

    private Provider<ProfileLocalDataSource> profileLocalDataSourceProvider;

    private Provider<ProfileRemoteDataSource> profileRemoteDataSourceProvider;

    private Provider<ProfileRepositoryImpl> profileRepositoryImplProvider;

    /**
     * Scoped Retrofit service. Both the purchase repository and the stream remote data source take
     * this same instance.
     */
    private Provider<AccessRightsService> provideAccessRightsServiceProvider;

    private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;

    private Provider<ApolloClient.Builder> provideApolloClientBuilderProvider;

    /**
     * Unscoped provider of the application Context. Every factory here that needs a Context takes
     * this provider rather than applicationProvider, apart from device-id, user-agent, config and
     * playback analytics, which take the App.
     */
    private Provider<Context> provideApplicationContextProvider;

    private Provider<BannerService> provideBannerServiceProvider;

    private Provider<CwtService> provideCwtServiceProvider;

    /**
     * The scoped general-purpose OkHttpClient behind Retrofit and Apollo. Image loading uses
     * provideImageHttpClientProvider instead.
     */
    private Provider<OkHttpClient> provideDefaultHttpClientProvider;

    private Provider<DeviceAuthService> provideDeviceAuthServiceProvider;

    private Provider<EpgService> provideEpgServiceProvider;

    private Provider<FavoritesService> provideFavoritesServiceProvider;

    private Provider<Gson> provideGsonProvider;

    /**
     * A second scoped OkHttpClient that only TetGlideModule receives. Both OkHttpClient providers
     * share one Java type, so the field name is the only thing that tells them apart.
     */
    private Provider<OkHttpClient> provideImageHttpClientProvider;

    private Provider<LoggingInterceptor> provideLoggingInterceptorProvider;

    private Provider<ProductsService> provideProductsServiceProvider;

    private Provider<ProfileServiceV2> provideProfileServiceProvider;

    private Provider<PurchaseService> providePurchaseServiceV2Provider;

    private Provider<SessionService> provideSessionServiceProvider;

    private Provider<SettingsService> provideSettingsServiceProvider;

    private Provider<StreamService> provideStreamServiceProvider;

    /**
     * The single scoped Retrofit instance. Every API service provider in both initialize methods
     * is created from it.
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

    /**
     * Unscoped: each get() creates a new SchedulerProviderImpl over the main, IO and computation
     * schedulers, so every consumer holds its own wrapper object.
     */
    private Provider<SchedulerProviderImpl> schedulerProviderImplProvider;

    private Provider<SearchFragmentViewModel> searchFragmentViewModelProvider;

    private Provider<SearchRepositoryImpl> searchRepositoryImplProvider;

    private Provider<SettingsRemoteDataSourceImpl> settingsRemoteDataSourceImplProvider;

    private Provider<SettingsRepositoryImpl> settingsRepositoryImplProvider;

    /**
     * Unscoped: each get() constructs a new SharedPreferencesManager from the application context,
     * so each data source holding one has a separate manager object.
     */
    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    private Provider<StreamRemoteDataSource> streamRemoteDataSourceProvider;

    private Provider<StreamRepositoryImpl> streamRepositoryImplProvider;

    /**
     * Unscoped provider that TimeImpl, the player plugins, the channel-guide ViewModel and several
     * item factories receive. Like the stringProvider() method, it builds a new StringProvider on
     * every get().
     */
    private Provider<StringProvider> stringProvider;

    private Provider<SwitchEpgFavouritesStatusAction> switchEpgFavouritesStatusActionProvider;

    /**
     * The scoped Apollo-backed client shared by config, products, filter, search, channels,
     * favourites, continue-watching, VOD, user-content and content-library sources.
     */
    private Provider<TetApolloClient> tetApolloClientProvider;

    private Provider<TimeImpl> timeImplProvider;

    private Provider<TokenFactoryImpl> tokenFactoryImplProvider;

    private Provider<TokenLocalDataSourceImpl> tokenLocalDataSourceImplProvider;

    private Provider<TokenRemoteDataSourceImpl> tokenRemoteDataSourceImplProvider;

    private Provider<TokenRepositoryImpl> tokenRepositoryImplProvider;

    private Provider<UCGetAlreadyOwnedPurchaseBySkuImpl> uCGetAlreadyOwnedPurchaseBySkuImplProvider;

    private Provider<UCLoadSkuDetailsForSubscriptionsImpl> uCLoadSkuDetailsForSubscriptionsImplProvider;

    private Provider<UserAgentInterceptor> userAgentInterceptorProvider;

    private Provider<UserAgentProviderImpl> userAgentProviderImplProvider;

    private Provider<UserContentRepositoryImpl> userContentRepositoryImplProvider;

    private Provider<UserIsLoggedInAction> userIsLoggedInActionProvider;

    private Provider<UserLocalDataSource> userLocalDataSourceProvider;

    private Provider<UserRemoteDataSource> userRemoteDataSourceProvider;

    private Provider<UserRepositoryImpl> userRepositoryImplProvider;

    private Provider<VodRepositoryImpl> vodRepositoryImplProvider;

    private Provider<VoteRepositoryImpl> voteRepositoryImplProvider;

    /**
     * Self-reference handed to each subcomponent builder and to PlayerSubcomponentBuilder.
     * Subcomponents read this component's provider fields through it; it is the same object as
     * this.
     */
    private final TVAppComponentImpl tVAppComponentImpl = this;

    /**
     * The App given to the builder. applicationContext(), app() and application() read it directly
     * without going through any provider.
     */
    private final App application;

    /**
     * application is assigned before either initialize step runs. initialize must also precede
     * initialize2, because initialize2 passes fields that initialize assigned, such as
     * productsRepositoryImplProvider, bindImageUrlRepositoryProvider and bindRepoProvider.
     * Reversing the two calls would hand null providers to those factories.
     */
    private TVAppComponentImpl(App app) {
      this.application = app;
      initialize(app);
      initialize2(app);
    }

    /**
     * Builds a new immutable map on every call, with 13 entries matching the expected size, keyed
     * by ViewModel class. The values are unscoped providers, so a ViewModel is built only when a
     * provider's get() is called. build() throws IllegalArgumentException if a class is put twice.
     * Eight subcomponents below copy these 13 entries into their own maps instead of reading this
     * one, so a change here reaches only fragments injected with this component's factory.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(13).put(AccountViewModel.class, (Provider) accountViewModelProvider).put(AppLanguageFragmentViewModel.class, (Provider) appLanguageFragmentViewModelProvider).put(CodeAuthViewModel.class, (Provider) codeAuthViewModelProvider).put(FilterViewModel.class, (Provider) filterViewModelProvider).put(LanguageSettingsViewModel.class, (Provider) languageSettingsViewModelProvider).put(LiveViewModel.class, (Provider) liveViewModelProvider).put(MainFragmentViewModel.class, (Provider) mainFragmentViewModelProvider).put(ReorderableSettingsViewModel.class, (Provider) reorderableSettingsViewModelProvider).put(SearchFragmentViewModel.class, (Provider) searchFragmentViewModelProvider).put(FirstAppLanguageSelectionViewModel.class, (Provider) firstAppLanguageSelectionViewModelProvider).put(PackagingViewModel.class, (Provider) packagingViewModelProvider).put(FavouritesViewModel.class, (Provider) favouritesViewModelProvider).put(ContinueViewModel.class, (Provider) continueViewModelProvider).build();
    }

    /**
     * Wraps a fresh copy of the 13-entry map in a new ViewModelProviderFactory on each call.
     * Fragments injected with it, such as AccountFragment and the favourites and continue
     * fragments, cannot obtain any ViewModel that only a subcomponent map contains.
     */
    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Calls the analytics module's provide method directly with the application context on every
     * call. The component caches no tracker, so whether callers share one is decided inside that
     * module.
     */
    private AnalyticsTracker analyticsTracker() {
      return AnalyticsModule_ProvideAnalyticsTrackerFactory.provideAnalyticsTracker(applicationContext());
    }

    /**
     * Each call creates a new observer object, but the ConnectivityNotifierImpl inside it is the
     * component-wide scoped instance.
     */
    private AppLifecycleObserver appLifecycleObserver() {
      return new AppLifecycleObserver(connectivityNotifierImplProvider.get());
    }

    /**
     * A one-element immutable set holding a fresh AppLifecycleObserver. injectApplication passes
     * this set to App_MembersInjector as the App's lifecycle observers.
     */
    private Set<LifecycleObserver> appLifecycleSetOfLifecycleObserver() {
      return ImmutableSet.<LifecycleObserver>of(appLifecycleObserver());
    }

    /**
     * Builds a new StringProvider per call from the application context and the shared language
     * manager. This is the path for direct field injection; the stringProvider field serves
     * provider-based wiring, and both yield unshared objects.
     */
    private StringProvider stringProvider() {
      return new StringProvider(applicationContext(), bindAppLanguageManagerProvider.get());
    }

    /**
     * New action per call, backed by the shared ImageUrlRepository. Only EpgFragment injection
     * uses this method; initialize2 keeps a separate provider for page and category items.
     */
    private CreateChannelItemAction createChannelItemAction() {
      return new CreateChannelItemAction(bindImageUrlRepositoryProvider.get());
    }

    /**
     * Passes the unscoped MediaRightsHelperImpl provider itself rather than an instance, so no
     * helper is built while the factory is created. Each get() on that provider builds a new
     * MediaRightsHelperImpl from its 14 dependency providers.
     */
    private MediaRightsUIHelperFactory mediaRightsUIHelperFactory() {
      return new MediaRightsUIHelperFactory((Provider) mediaRightsHelperImplProvider);
    }

    /**
     * New factory per call, built from the application context alone. Only PackagingFragment
     * receives it.
     */
    private PackagingDialogParamFactory packagingDialogParamFactory() {
      return new PackagingDialogParamFactory(applicationContext());
    }

    /**
     * Wraps the scoped UserRepositoryImpl in a new action each call. It matches
     * userIsLoggedInActionProvider but does not go through it.
     */
    private UserIsLoggedInAction userIsLoggedInAction() {
      return new UserIsLoggedInAction(userRepositoryImplProvider.get());
    }

    /**
     * Calls the three Rx module provide methods directly, in the order main, IO, computation, to
     * build a new SchedulerProviderImpl. The result equals what schedulerProviderImplProvider
     * would give but bypasses it.
     */
    private SchedulerProviderImpl schedulerProviderImpl() {
      return new SchedulerProviderImpl(RxModule_ProvideMainSchedulerFactory.provideMainScheduler(), RxModule_ProvideIOSchedulerFactory.provideIOScheduler(), RxModule_ProvideComputationSchedulerFactory.provideComputationScheduler());
    }

    /**
     * Assembled fresh per call from the shared VoteRepository, a new UserIsLoggedInAction, the
     * analytics tracker and a new SchedulerProviderImpl. Only RateOptionsFragment receives it.
     */
    private UCObserveMovieVoteChanges uCObserveMovieVoteChanges() {
      return new UCObserveMovieVoteChanges(bindVoteRepository$shortcut_prdReleaseProvider.get(), userIsLoggedInAction(), analyticsTracker(), schedulerProviderImpl());
    }

    // Builds the provider graph; providers are assigned before they are passed on.
    private void initialize(App applicationParam) {
      // Root of the graph: wraps the builder's App so factories can take it as a Provider.
      // InstanceFactory.create rejects a null instance, although Builder.application has already
      // refused null.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.provideApplicationContextProvider = AppModule_ProvideApplicationContextFactory.create(applicationProvider);
      // Must follow the Context provider it reads. accountViewModelProvider, assigned later in
      // this method, is its only consumer.
      this.accountItemFactoryProvider = AccountItemFactory_Factory.create(provideApplicationContextProvider);
      // Scoped, so a single ConnectivityNotifierImpl serves the whole app. Repositories,
      // ViewModels, the lifecycle observer and the player wiring all take this provider and
      // therefore observe the same notifier.
      this.connectivityNotifierImplProvider = DoubleCheck.provider(ConnectivityNotifierImpl_Factory.create(provideApplicationContextProvider));

      this.sharedPreferencesManagerProvider = SharedPreferencesManager_Factory.create(provideApplicationContextProvider);
      // Unscoped Impl factory over an unscoped preferences manager. Only the DoubleCheck wrapper
      // on the next line passes it on.
      this.tokenLocalDataSourceImplProvider = TokenLocalDataSourceImpl_Factory.create(sharedPreferencesManagerProvider);
      // The recurring pattern: an unscoped Impl factory is assigned first, then wrapped in
      // DoubleCheck under an interface-typed bind field, and only the bind field is passed on. The
      // interface binding thus becomes a per-component singleton, while the Impl field would still
      // build a new object on every get().
      this.bindLocalDataSourceProvider = DoubleCheck.provider((Provider) tokenLocalDataSourceImplProvider);

      // Scoped Gson with no dependencies. Retrofit, the device-id manager, the token remote
      // source, the language data source, the profile remote source and the stream repository
      // share this one instance.
      this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create());
      // Takes the App provider rather than the Context one, together with the shared Gson and a
      // new SharedPreferencesManager per construction.
      this.deviceIdManagerImplProvider = DeviceIdManagerImpl_Factory.create(provideGsonProvider, applicationProvider, sharedPreferencesManagerProvider);
      this.bindDeviceIdManagerProvider = DoubleCheck.provider((Provider) deviceIdManagerImplProvider);

      // The user-agent chain must exist before any HTTP client: the scoped device-id manager feeds
      // the user-agent provider, which feeds the interceptor that both OkHttp clients take.
      this.userAgentProviderImplProvider = UserAgentProviderImpl_Factory.create(applicationProvider, bindDeviceIdManagerProvider);
      this.bindUserAgentProvider = DoubleCheck.provider((Provider) userAgentProviderImplProvider);
      // Unscoped interceptor, so the default client and the image client each receive their own
      // UserAgentInterceptor over the same scoped UserAgentProvider.
      this.userAgentInterceptorProvider = UserAgentInterceptor_Factory.create(bindUserAgentProvider);
      // Scoped logging interceptor. Only the default client takes it; the image client in
      // initialize2 is built without it.
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideLoggingInterceptorFactory.create());

      // The default client combines the user-agent and logging interceptors. It must be assigned
      // before Retrofit here and before the Apollo builder further down, since both take this
      // provider.
      this.provideDefaultHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideDefaultHttpClientFactory.create(userAgentInterceptorProvider, (Provider) provideLoggingInterceptorProvider));
      // A single scoped Retrofit built from the default client, NetworkModule's base API address
      // factory and the shared Gson. The base address factory is created again for
      // ImageUrlRepositoryImpl, so image URLs and API calls start from the same module value.
      this.provideTetPlusRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideTetPlusRetrofitFactory.create(provideDefaultHttpClientProvider, NetworkModule_ProvideTetPlusBaseApiAddressFactory.create(), provideGsonProvider));
      // Each Retrofit service provider is scoped, so every API interface is created once per
      // component from the one Retrofit instance.
      this.provideSessionServiceProvider = DoubleCheck.provider(ApiModule_ProvideSessionServiceFactory.create(provideTetPlusRetrofitProvider));
      // The token remote source needs the session service and Gson, so it comes after both. The
      // next line wraps it in DoubleCheck as the TokenRemoteDataSource binding.
      this.tokenRemoteDataSourceImplProvider = TokenRemoteDataSourceImpl_Factory.create(provideSessionServiceProvider, provideGsonProvider);
      this.bindRemoteDataSourceProvider = DoubleCheck.provider((Provider) tokenRemoteDataSourceImplProvider);

      // Left unscoped. The Rx module factories are passed in the constructor's order: main, then
      // IO, then computation.
      this.schedulerProviderImplProvider = SchedulerProviderImpl_Factory.create(RxModule_ProvideMainSchedulerFactory.create(), RxModule_ProvideIOSchedulerFactory.create(), RxModule_ProvideComputationSchedulerFactory.create());
      // The JWT parser comes from TokenRepositoryModule through an unscoped factory. The scoped
      // wrapper on the next line means the component builds only one TokenFactory.
      this.tokenFactoryImplProvider = TokenFactoryImpl_Factory.create(TokenRepositoryModule_ProvideJwtParserFactory.create());
      this.bindTokenFactoryProvider = DoubleCheck.provider((Provider) tokenFactoryImplProvider);

      this.appLanguageManagerImplProvider = AppLanguageManagerImpl_Factory.create(sharedPreferencesManagerProvider);

      // Must be wrapped before stringProvider and timeImplProvider are created, because both take
      // bindAppLanguageManagerProvider. TimeImpl in turn takes stringProvider, which fixes the
      // order of these four lines.
      this.bindAppLanguageManagerProvider = DoubleCheck.provider((Provider) appLanguageManagerImplProvider);
      this.stringProvider = StringProvider_Factory.create(provideApplicationContextProvider, (Provider) bindAppLanguageManagerProvider);
      // TimeImpl's dependencies are the scoped language manager and the unscoped StringProvider
      // factory. Since bindTimeProvider is scoped, TimeImpl receives that StringProvider provider
      // only once.
      this.timeImplProvider = TimeImpl_Factory.create(bindAppLanguageManagerProvider, (Provider) stringProvider);
      this.bindTimeProvider = DoubleCheck.provider((Provider) timeImplProvider);

      // TokenRepositoryImpl takes eight providers, all assigned above: context, connectivity
      // notifier, local and remote token sources, schedulers, token factory, time and user agent.
      // That is why the token chain is wired early: user, profile, products and most remote
      // sources below take bindRepoProvider.
      this.tokenRepositoryImplProvider = TokenRepositoryImpl_Factory.create(provideApplicationContextProvider, (Provider) connectivityNotifierImplProvider, bindLocalDataSourceProvider, bindRemoteDataSourceProvider, (Provider) schedulerProviderImplProvider, bindTokenFactoryProvider, (Provider) bindTimeProvider, bindUserAgentProvider);
      // Scoped TokenRepository binding; tokenRepository(), injectApplication and every data source
      // read it.
      this.bindRepoProvider = DoubleCheck.provider((Provider) tokenRepositoryImplProvider);

      // The user service is scoped like all Retrofit services. The remote and local user data
      // sources are each wrapped in DoubleCheck before the repository takes them.
      this.provideUserServiceProvider = DoubleCheck.provider(ApiModule_ProvideUserServiceFactory.create(provideTetPlusRetrofitProvider));
      this.userRemoteDataSourceProvider = UserRemoteDataSource_Factory.create(provideUserServiceProvider, bindRepoProvider);
      this.bindUserRemoteDataSource$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) userRemoteDataSourceProvider);
      this.userLocalDataSourceProvider = UserLocalDataSource_Factory.create(sharedPreferencesManagerProvider);
      this.bindUserLocalDataSource$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) userLocalDataSourceProvider);
      // The user repository is scoped directly, with no separate bind field, so
      // userRepositoryImplProvider itself is the shared binding. userRepository(), the ViewModels
      // and the products repository all read this field.
      this.userRepositoryImplProvider = DoubleCheck.provider(UserRepositoryImpl_Factory.create(bindRepoProvider, bindUserRemoteDataSource$shortcut_prdReleaseProvider, (Provider) bindUserLocalDataSource$shortcut_prdReleaseProvider));

      // Unscoped file manager. Only the scoped profile local data source on the next line takes
      // it.
      this.fileManagerProvider = FileManager_Factory.create(provideApplicationContextProvider);
      // Scoped profile local data source built from a file manager and a preferences manager.
      this.profileLocalDataSourceProvider = DoubleCheck.provider(ProfileLocalDataSource_Factory.create(fileManagerProvider, sharedPreferencesManagerProvider));
      this.provideProfileServiceProvider = DoubleCheck.provider(ApiModule_ProvideProfileServiceFactory.create(provideTetPlusRetrofitProvider));
      // Unscoped language data source. It is read only once, by the scoped LanguageRepositoryImpl
      // below, so the app ends up with a single instance of it.
      this.languageDataSourceImplProvider = LanguageDataSourceImpl_Factory.create(bindAppLanguageManagerProvider, provideApplicationContextProvider, provideGsonProvider);

      this.provideSettingsServiceProvider = DoubleCheck.provider(SettingsRepositoryModule_ProvideSettingsServiceFactory.create(provideTetPlusRetrofitProvider));
      this.settingsRemoteDataSourceImplProvider = SettingsRemoteDataSourceImpl_Factory.create(provideSettingsServiceProvider, bindDeviceIdManagerProvider);
      // Scoped SettingsRemoteDataSource over the settings service and the shared device-id
      // manager.
      this.bindRemoteDataSource$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) settingsRemoteDataSourceImplProvider);

      // Scoped Apollo client builder that reuses the default OkHttpClient, so GraphQL calls carry
      // the same interceptors as Retrofit calls.
      this.provideApolloClientBuilderProvider = DoubleCheck.provider(NetworkModule_ProvideApolloClientBuilderFactory.create(provideDefaultHttpClientProvider));
      // Scoped TetApolloClient built from that builder, the language manager and the token
      // repository. It must exist before config, filter, search, channel, favourites,
      // continue-watching, VOD, user-content, content-library and products sources, all of which
      // take it.
      this.tetApolloClientProvider = DoubleCheck.provider(TetApolloClient_Factory.create(provideApolloClientBuilderProvider, bindAppLanguageManagerProvider, bindRepoProvider));
      // Scoped config repository over the App, the Apollo client and Time. configuration,
      // settings, player, playback-analytics and profile presenter wiring all receive this
      // instance.
      this.configRepositoryImplProvider = DoubleCheck.provider(ConfigRepositoryImpl_Factory.create(applicationProvider, (Provider) tetApolloClientProvider, bindTimeProvider));
      // Settings repository Impl with six dependencies, including the config repository. It stays
      // unscoped until the next line wraps it as the SettingsRepository binding.
      this.settingsRepositoryImplProvider = SettingsRepositoryImpl_Factory.create(bindRemoteDataSource$shortcut_prdReleaseProvider, sharedPreferencesManagerProvider, bindTimeProvider, (Provider) configRepositoryImplProvider, (Provider) connectivityNotifierImplProvider, (Provider) schedulerProviderImplProvider);
      this.bindRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) settingsRepositoryImplProvider);

      // LanguageRepositoryImpl is scoped in place and takes eight providers.
      // LanguageLocalDataSourceImpl_Factory.create() is passed inline and unscoped, but the
      // repository is built once, so it receives a single local source.
      this.languageRepositoryImplProvider = DoubleCheck.provider(LanguageRepositoryImpl_Factory.create(sharedPreferencesManagerProvider, bindAppLanguageManagerProvider, bindTimeProvider, (Provider) LanguageLocalDataSourceImpl_Factory.create(), (Provider) languageDataSourceImplProvider, bindRepository$shortcut_prdReleaseProvider, (Provider) connectivityNotifierImplProvider, (Provider) schedulerProviderImplProvider));
      // The language queries all read the scoped language repository. Each query provider is
      // unscoped, so every consumer receives its own query object over the shared repository.
      this.getSelectableAudioLanguagesQueryProvider = GetSelectableAudioLanguagesQuery_Factory.create(languageRepositoryImplProvider);
      this.getSelectableSubtitleLanguagesQueryProvider = GetSelectableSubtitleLanguagesQuery_Factory.create((Provider) languageRepositoryImplProvider);
      // Scoped profile remote source with six dependencies, among them the selectable audio and
      // subtitle queries from the two lines above. It therefore has to follow them.
      this.profileRemoteDataSourceProvider = DoubleCheck.provider(ProfileRemoteDataSource_Factory.create(provideProfileServiceProvider, provideSessionServiceProvider, bindRepoProvider, getSelectableAudioLanguagesQueryProvider, getSelectableSubtitleLanguagesQueryProvider, provideGsonProvider));
      this.getAudioLanguagesQueryProvider = GetAudioLanguagesQuery_Factory.create((Provider) languageRepositoryImplProvider);
      this.getSubtitleLanguagesQueryProvider = GetSubtitleLanguagesQuery_Factory.create((Provider) languageRepositoryImplProvider);
      // The profile repository takes the process lifecycle owner through AppModule's factory; the
      // event repository is given the same module factory. It also reads the plain audio and
      // subtitle language queries assigned just above.
      this.profileRepositoryImplProvider = ProfileRepositoryImpl_Factory.create((Provider) profileLocalDataSourceProvider, (Provider) profileRemoteDataSourceProvider, bindRepoProvider, (Provider) schedulerProviderImplProvider, AppModule_ProvideProcessLifecycleOwnerFactory.create(), getAudioLanguagesQueryProvider, getSubtitleLanguagesQueryProvider);
      // Scoped ProfileRepository binding that every profile consumer receives, including all five
      // profile subcomponents.
      this.bindProfileRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) profileRepositoryImplProvider);

      this.provideProductsServiceProvider = DoubleCheck.provider(ApiModule_ProvideProductsServiceFactory.create(provideTetPlusRetrofitProvider));
      // Scoped products remote source over the products service, Apollo client, token repository,
      // language manager and device-id manager.
      this.productsRemoteDataSourceProvider = DoubleCheck.provider(ProductsRemoteDataSource_Factory.create(provideProductsServiceProvider, tetApolloClientProvider, bindRepoProvider, bindAppLanguageManagerProvider, bindDeviceIdManagerProvider));
      // Scoped directly, with no bind field. Billing, packaging, stream, live and playback wiring,
      // as well as productsRepository(), share this instance through this field.
      this.productsRepositoryImplProvider = DoubleCheck.provider(ProductsRepositoryImpl_Factory.create((Provider) userRepositoryImplProvider, (Provider) productsRemoteDataSourceProvider));
      // Unscoped query over the shared products repository and the application context. Only the
      // account ViewModel takes it.
      this.getActiveSubscriptionTitleQueryProvider = GetActiveSubscriptionTitleQuery_Factory.create(productsRepositoryImplProvider, provideApplicationContextProvider);
      // Unscoped tracker provider from the analytics module. Together with the analyticsTracker()
      // helper, this means the component caches no tracker instance itself.
      this.provideAnalyticsTrackerProvider = AnalyticsModule_ProvideAnalyticsTrackerFactory.create(provideApplicationContextProvider);
      // Combines the shared products repository with a fresh IsServiceIncludedInSubscriptionQuery
      // factory passed inline. Account and stream wiring both take this provider.
      this.isServiceIncludedInSubscriptionAsyncQueryProvider = IsServiceIncludedInSubscriptionAsyncQuery_Factory.create((Provider) productsRepositoryImplProvider, IsServiceIncludedInSubscriptionQuery_Factory.create());
      // AccountViewModel takes ten providers. Like every ViewModel provider here it is unscoped,
      // so each get() through a ViewModel map builds a new AccountViewModel.
      this.accountViewModelProvider = AccountViewModel_Factory.create(accountItemFactoryProvider, (Provider) userRepositoryImplProvider, bindProfileRepository$shortcut_prdReleaseProvider, (Provider) schedulerProviderImplProvider, getActiveSubscriptionTitleQueryProvider, bindRepoProvider, provideAnalyticsTrackerProvider, (Provider) connectivityNotifierImplProvider, (Provider) isServiceIncludedInSubscriptionAsyncQueryProvider, bindAppLanguageManagerProvider);
      // Only the context and language manager are needed, so this ViewModel can be wired before
      // any network pieces it never uses.
      this.appLanguageFragmentViewModelProvider = AppLanguageFragmentViewModel_Factory.create(provideApplicationContextProvider, bindAppLanguageManagerProvider);

      // Device-authorisation chain: a scoped service, then a scoped remote source, then an
      // unscoped Impl that the next-but-one line wraps as the shared DeviceAuthRepository.
      this.provideDeviceAuthServiceProvider = DoubleCheck.provider(ApiModule_ProvideDeviceAuthServiceFactory.create(provideTetPlusRetrofitProvider));
      this.deviceAuthRemoteDataSourceProvider = DoubleCheck.provider(DeviceAuthRemoteDataSource_Factory.create(provideDeviceAuthServiceProvider));
      this.deviceAuthRepositoryImplProvider = DeviceAuthRepositoryImpl_Factory.create(provideAnalyticsTrackerProvider, (Provider) deviceAuthRemoteDataSourceProvider, bindRepoProvider);
      this.bindDeviceAuthRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) deviceAuthRepositoryImplProvider);
      // The code-auth ViewModel reads only the device-auth binding and schedulers.
      this.codeAuthViewModelProvider = CodeAuthViewModel_Factory.create(bindDeviceAuthRepository$shortcut_prdReleaseProvider, (Provider) schedulerProviderImplProvider);

      // Filter and search repositories each have an unscoped Impl over the shared Apollo client,
      // followed by a scoped bind field. Search additionally receives a content-library item
      // factory inline.
      this.filterRepositoryImplProvider = FilterRepositoryImpl_Factory.create(tetApolloClientProvider);
      this.bindFilterRepositoryImpl$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) filterRepositoryImplProvider);
      this.searchRepositoryImplProvider = SearchRepositoryImpl_Factory.create(tetApolloClientProvider, CreateContentLibraryCategoryItem_Factory.create());
      this.bindSearchRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) searchRepositoryImplProvider);

      // Image URLs are built from the same NetworkModule base address factory that feeds Retrofit,
      // plus the language manager. The scoped binding on the next line then feeds every
      // item-building action below.
      this.imageUrlRepositoryImplProvider = ImageUrlRepositoryImpl_Factory.create(NetworkModule_ProvideTetPlusBaseApiAddressFactory.create(), bindAppLanguageManagerProvider);
      this.bindImageUrlRepositoryProvider = DoubleCheck.provider((Provider) imageUrlRepositoryImplProvider);
      // The three list-item actions are unscoped and must precede the search-category action,
      // which composes all three in this order: VOD, event, channel.
      this.createVodListItemActionProvider = CreateVodListItemAction_Factory.create(bindImageUrlRepositoryProvider);
      this.createEventListItemActionProvider = CreateEventListItemAction_Factory.create(bindImageUrlRepositoryProvider, bindTimeProvider);
      this.createChannelListItemActionProvider = CreateChannelListItemAction_Factory.create(bindImageUrlRepositoryProvider);
      this.createSearchCategoryItemActionProvider = CreateSearchCategoryItemAction_Factory.create(createVodListItemActionProvider, createEventListItemActionProvider, createChannelListItemActionProvider);
      // FilterViewModel combines the analytics tracker, the filter and search bindings, and the
      // search-category item action.
      this.filterViewModelProvider = FilterViewModel_Factory.create(provideAnalyticsTrackerProvider, bindFilterRepositoryImpl$shortcut_prdReleaseProvider, bindSearchRepository$shortcut_prdReleaseProvider, createSearchCategoryItemActionProvider);
      this.languageSettingsViewModelProvider = LanguageSettingsViewModel_Factory.create(bindProfileRepository$shortcut_prdReleaseProvider, getSelectableAudioLanguagesQueryProvider, getSelectableSubtitleLanguagesQueryProvider);

      // The local channel source has no dependencies and is scoped straight from its factory, so a
      // single instance sits under the channel repository.
      this.bindChannelsLocalDataSource$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) ChannelsLocalDataSourceImpl_Factory.create());
      this.channelsRemoteDataSourceImplProvider = ChannelsRemoteDataSourceImpl_Factory.create(tetApolloClientProvider);
      this.bindChannelsRemoteDataSource$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) channelsRemoteDataSourceImplProvider);
      // Channel repository Impl with six dependencies. It is unscoped until the next line wraps
      // it, and only that bind field is passed on.
      this.channelRepositoryImplProvider = ChannelRepositoryImpl_Factory.create(bindChannelsLocalDataSource$shortcut_prdReleaseProvider, (Provider) bindChannelsRemoteDataSource$shortcut_prdReleaseProvider, sharedPreferencesManagerProvider, (Provider) schedulerProviderImplProvider, bindTimeProvider, (Provider) connectivityNotifierImplProvider);
      this.bindChannelRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) channelRepositoryImplProvider);
      // Builds channel event items from the image-URL and channel bindings. Live, event details,
      // content rows and page categories all take this unscoped provider.
      this.createChannelEventItemActionProvider = CreateChannelEventItemAction_Factory.create(bindImageUrlRepositoryProvider, (Provider) bindChannelRepository$shortcut_prdReleaseProvider);

      // The event chain: sync, local and remote data sources are each scoped, and the repository
      // on 1129 needs all three, so they come first.
      this.eventSyncDataSourceImplProvider = EventSyncDataSourceImpl_Factory.create(bindTimeProvider);
      this.bindEventSyncDataSourceProvider = DoubleCheck.provider((Provider) eventSyncDataSourceImplProvider);
      this.bindEventLocalDataSourceProvider = DoubleCheck.provider((Provider) EventLocalDataSourceImpl_Factory.create());
      // The EPG service comes from EventRepositoryModule rather than ApiModule, but it is built
      // from the same Retrofit instance.
      this.provideEpgServiceProvider = DoubleCheck.provider(EventRepositoryModule_ProvideEpgServiceFactory.create(provideTetPlusRetrofitProvider));
      this.eventRemoteDataSourceImplProvider = EventRemoteDataSourceImpl_Factory.create(provideEpgServiceProvider, bindAppLanguageManagerProvider);
      this.bindEventRemoteDataSourceProvider = DoubleCheck.provider((Provider) eventRemoteDataSourceImplProvider);
      // EventRepositoryImpl takes eight providers, including the process lifecycle owner and the
      // connectivity notifier. It is unscoped until the next line wraps it.
      this.eventRepositoryImplProvider = EventRepositoryImpl_Factory.create(bindEventSyncDataSourceProvider, bindEventLocalDataSourceProvider, (Provider) bindEventRemoteDataSourceProvider, bindTimeProvider, AppModule_ProvideProcessLifecycleOwnerFactory.create(), bindAppLanguageManagerProvider, (Provider) schedulerProviderImplProvider, (Provider) connectivityNotifierImplProvider);
      this.bindEventRepositoryProvider = DoubleCheck.provider((Provider) eventRepositoryImplProvider);
      // Unscoped query over the shared event repository. Live, channel guide, player manager and
      // content rows read this field.
      this.observeLiveChannelEventsQueryProvider = ObserveLiveChannelEventsQuery_Factory.create(bindEventRepositoryProvider);

      // LiveViewModel receives a fresh IsServiceActiveQuery factory inline, alongside the shared
      // user, channel, products and event wiring.
      this.liveViewModelProvider = LiveViewModel_Factory.create((Provider) userRepositoryImplProvider, bindChannelRepository$shortcut_prdReleaseProvider, IsServiceActiveQuery_Factory.create(), (Provider) connectivityNotifierImplProvider, createChannelEventItemActionProvider, (Provider) productsRepositoryImplProvider, observeLiveChannelEventsQueryProvider, (Provider) schedulerProviderImplProvider);
      // The main-fragment ViewModel reads the profile and user repositories, schedulers and the
      // language manager.
      this.mainFragmentViewModelProvider = MainFragmentViewModel_Factory.create(bindProfileRepository$shortcut_prdReleaseProvider, (Provider) userRepositoryImplProvider, (Provider) schedulerProviderImplProvider, bindAppLanguageManagerProvider);
      // Same three dependencies as the language-settings ViewModel on 1114, but the two are
      // separate classes with separate map entries.
      this.reorderableSettingsViewModelProvider = ReorderableSettingsViewModel_Factory.create(bindProfileRepository$shortcut_prdReleaseProvider, getSelectableAudioLanguagesQueryProvider, getSelectableSubtitleLanguagesQueryProvider);
      // GetCategorySizeQueryImpl_Factory is created inline and cast to a plain Provider. The page,
      // category-details and search-details subcomponents each create their own copy the same way.
      this.searchFragmentViewModelProvider = SearchFragmentViewModel_Factory.create(bindSearchRepository$shortcut_prdReleaseProvider, provideApplicationContextProvider, createSearchCategoryItemActionProvider, (Provider) GetCategorySizeQueryImpl_Factory.create());
      // The last provider initialize assigns. Together with the twelve before it, this field is
      // read into the 13-entry ViewModel maps.
      this.firstAppLanguageSelectionViewModelProvider = FirstAppLanguageSelectionViewModel_Factory.create(bindAppLanguageManagerProvider);
    }

    /**
     * The second half of the wiring. It reads many fields that initialize assigned, so it must run
     * after initialize; the constructor calls the two in that order.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize2(App app) {
      // IsServiceActiveQuery_Factory.create() is called inline several times in this method and in
      // the subcomponents. Each call supplies the query provider to a single consumer.
      this.createServiceGroupsActionProvider = CreateServiceGroupsAction_Factory.create(IsServiceActiveQuery_Factory.create(), bindImageUrlRepositoryProvider);
      // The add-service, remove-service, upgrade and genres providers all wrap the shared products
      // repository. Packaging and media-rights wiring below read them.
      this.addServiceActionProvider = AddServiceAction_Factory.create((Provider) productsRepositoryImplProvider);
      this.removeServiceActionProvider = RemoveServiceAction_Factory.create((Provider) productsRepositoryImplProvider);
      this.canUpgradeSubscriptionQueryProvider = CanUpgradeSubscriptionQuery_Factory.create((Provider) productsRepositoryImplProvider);
      this.getServiceGenresQueryProvider = GetServiceGenresQuery_Factory.create((Provider) productsRepositoryImplProvider);
      // The billing repository is scoped and built from the context, the shared products
      // repository, inline purchase-update and SKU-details factories, and schedulers. Packaging,
      // workers, movie billing, subscriptions and billingRepository() share this one instance.
      this.billingRepositoryImplProvider = DoubleCheck.provider((Provider) BillingRepositoryImpl_Factory.create(provideApplicationContextProvider, (Provider) productsRepositoryImplProvider, PurchaseUpdateObservable_Factory.create(), CreateTetSkuDetailsQuery_Factory.create(), (Provider) schedulerProviderImplProvider));
      // PackagingViewModel takes ten providers, all assigned before this line, including the
      // scoped billing repository from the line above.
      this.packagingViewModelProvider = PackagingViewModel_Factory.create((Provider) productsRepositoryImplProvider, bindAppLanguageManagerProvider, (Provider) schedulerProviderImplProvider, createServiceGroupsActionProvider, IsServiceActiveQuery_Factory.create(), addServiceActionProvider, removeServiceActionProvider, canUpgradeSubscriptionQueryProvider, getServiceGenresQueryProvider, (Provider) billingRepositoryImplProvider);
      this.provideFavoritesServiceProvider = DoubleCheck.provider(FavoritesRepositoryModule_ProvideFavoritesServiceFactory.create(provideTetPlusRetrofitProvider));
      // Favourites remote Impl over the token repository, the favourites service and the Apollo
      // client. The next line wraps it as the scoped remote binding; the repository after that is
      // wrapped the same way.
      this.favoritesRemoteDataSourceImplProvider = FavoritesRemoteDataSourceImpl_Factory.create(bindRepoProvider, (Provider) provideFavoritesServiceProvider, tetApolloClientProvider);
      this.bindFavoritesRemoteDataSourceProvider = DoubleCheck.provider((Provider) favoritesRemoteDataSourceImplProvider);
      this.favoritesRepositoryImplProvider = FavoritesRepositoryImpl_Factory.create(bindFavoritesRemoteDataSourceProvider);
      this.bindFavoritesRepositoryProvider = DoubleCheck.provider((Provider) favoritesRepositoryImplProvider);
      // Builds VOD user-content items from the image-URL binding, the language repository and the
      // unscoped StringProvider factory. Both the favourites and the continue ViewModels take it.
      this.createUserContentVodItemsQueryProvider = CreateUserContentVodItemsQuery_Factory.create(bindImageUrlRepositoryProvider, (Provider) languageRepositoryImplProvider, stringProvider);
      this.createUserContentEpgItemsQueryProvider = CreateUserContentEpgItemsQuery_Factory.create(bindImageUrlRepositoryProvider, stringProvider);
      this.favouritesViewModelProvider = FavouritesViewModel_Factory.create(bindFavoritesRepositoryProvider, (Provider) schedulerProviderImplProvider, bindTimeProvider, createUserContentVodItemsQueryProvider, createUserContentEpgItemsQueryProvider);
      // The continue-watching chain mirrors the favourites one: a scoped service, then an unscoped
      // remote Impl wrapped as a binding, then an unscoped repository Impl wrapped as a binding.
      this.provideCwtServiceProvider = DoubleCheck.provider(CwtRepositoryModule_ProvideCwtServiceFactory.create(provideTetPlusRetrofitProvider));
      this.cwtRemoteDataSourceImplProvider = CwtRemoteDataSourceImpl_Factory.create(bindRepoProvider, (Provider) provideCwtServiceProvider, tetApolloClientProvider);
      this.bindCwtRemoteDataSourceProvider = DoubleCheck.provider((Provider) cwtRemoteDataSourceImplProvider);
      this.cwtRepositoryImplProvider = CwtRepositoryImpl_Factory.create(bindCwtRemoteDataSourceProvider);
      this.bindCwtRepositoryProvider = DoubleCheck.provider((Provider) cwtRepositoryImplProvider);
      this.continueViewModelProvider = ContinueViewModel_Factory.create(bindCwtRepositoryProvider, (Provider) schedulerProviderImplProvider, bindTimeProvider, createUserContentVodItemsQueryProvider, createUserContentEpgItemsQueryProvider);
      // A separate scoped OkHttpClient for images, built from the user-agent interceptor alone.
      // Only TetGlideModule receives it.
      this.provideImageHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideImageHttpClientFactory.create(userAgentInterceptorProvider));
      // Unscoped use case over the shared billing repository. The observe-purchases use case on
      // the next line is its only consumer.
      this.uCGetAlreadyOwnedPurchaseBySkuImplProvider = UCGetAlreadyOwnedPurchaseBySkuImpl_Factory.create((Provider) billingRepositoryImplProvider);
      this.observePurchasesUpdatesUseCaseImplProvider = ObservePurchasesUpdatesUseCaseImpl_Factory.create((Provider) billingRepositoryImplProvider, (Provider) uCGetAlreadyOwnedPurchaseBySkuImplProvider, (Provider) schedulerProviderImplProvider);
      // Both billing worker factories share the unscoped observe-purchases use case provider and
      // an inline TetPurchaseWorkDataAdapter factory. These factory providers are unscoped, so
      // every get() yields a new worker factory object.
      this.factoryProvider = InAppBillingWorker_Factory_Factory.create((Provider) observePurchasesUpdatesUseCaseImplProvider, TetPurchaseWorkDataAdapter_Factory.create());
      this.factoryProvider2 = SubsBillingWorker_Factory_Factory.create((Provider) observePurchasesUpdatesUseCaseImplProvider, TetPurchaseWorkDataAdapter_Factory.create());
      this.providePurchaseServiceV2Provider = DoubleCheck.provider(PurchaseRepositoryModule_ProvidePurchaseServiceV2Factory.create(provideTetPlusRetrofitProvider));
      this.provideAccessRightsServiceProvider = DoubleCheck.provider(ApiModule_ProvideAccessRightsServiceFactory.create(provideTetPlusRetrofitProvider));
      // The purchase repository Impl takes the purchase and access-rights services, the device-id
      // manager, the token repository and an application id.
      // TVAppModule_ProvideApplicationIdFactory lives in this package, which is why it has no
      // import.
      this.purchaseRepositoryImplProvider = PurchaseRepositoryImpl_Factory.create(providePurchaseServiceV2Provider, bindDeviceIdManagerProvider, bindRepoProvider, (Provider) provideAccessRightsServiceProvider, TVAppModule_ProvideApplicationIdFactory.create());
      this.bindPurchaseRepositoryProvider = DoubleCheck.provider((Provider) purchaseRepositoryImplProvider);
      // The subscription-registration action reads the purchase binding, the products and billing
      // repositories, connectivity and schedulers. The registration worker factory on the next
      // line is its only consumer.
      this.registerSubscriptionPurchaseActionProvider = RegisterSubscriptionPurchaseAction_Factory.create(bindPurchaseRepositoryProvider, (Provider) productsRepositoryImplProvider, (Provider) billingRepositoryImplProvider, (Provider) connectivityNotifierImplProvider, (Provider) schedulerProviderImplProvider);
      this.factoryProvider3 = RegisterSubsPurchaseWorker_Factory_Factory.create(registerSubscriptionPurchaseActionProvider, TetPurchaseWorkDataAdapter_Factory.create());
      // Same as the subscription action but without the products repository; it feeds the in-app
      // registration worker factory.
      this.registerProductPurchaseActionProvider = RegisterProductPurchaseAction_Factory.create(bindPurchaseRepositoryProvider, (Provider) billingRepositoryImplProvider, (Provider) connectivityNotifierImplProvider, (Provider) schedulerProviderImplProvider);
      this.factoryProvider4 = RegisterInAppPurchaseWorker_Factory_Factory.create(registerProductPurchaseActionProvider, TetPurchaseWorkDataAdapter_Factory.create());
      // Builds the worker map with exactly four entries, matching builder(4): InAppBillingWorker,
      // SubsBillingWorker, RegisterSubsPurchaseWorker and RegisterInAppPurchaseWorker. The
      // (Provider) casts let each typed factory provider sit under the common ChildWorkerFactory
      // value type. A worker class absent here has no entry for LocalWorkerFactory to find.
      this.mapOfClassOfAndProviderOfChildWorkerFactoryProvider = (Provider) MapProviderFactory.builder(4).put(InAppBillingWorker.class, (Provider) factoryProvider).put(SubsBillingWorker.class, (Provider) factoryProvider2).put(RegisterSubsPurchaseWorker.class, (Provider) factoryProvider3).put(RegisterInAppPurchaseWorker.class, (Provider) factoryProvider4).build();
      // Scoped, so injectApplication always hands the App the single LocalWorkerFactory built over
      // this map.
      this.localWorkerFactoryProvider = DoubleCheck.provider(LocalWorkerFactory_Factory.create(mapOfClassOfAndProviderOfChildWorkerFactoryProvider));
      // Provider form of the logged-in check. The channel, VOD, favourites and sorted-channels
      // queries take this field rather than the userIsLoggedInAction() method.
      this.userIsLoggedInActionProvider = UserIsLoggedInAction_Factory.create((Provider) userRepositoryImplProvider);
      this.isServiceActiveAsyncQueryProvider = IsServiceActiveAsyncQuery_Factory.create((Provider) productsRepositoryImplProvider, IsServiceActiveQuery_Factory.create());
      // Playback permission for channels combines the logged-in check with the service-active
      // query. The media-rights helper is its only reader.
      this.canPlayChannelQueryProvider = CanPlayChannelQuery_Factory.create(userIsLoggedInActionProvider, isServiceActiveAsyncQueryProvider);
      this.provideVodServiceProvider = DoubleCheck.provider(ApiModule_ProvideVodServiceFactory.create(provideTetPlusRetrofitProvider));
      // VOD repository Impl over the language manager, VOD service and Apollo client, wrapped as a
      // scoped binding on the next line.
      this.vodRepositoryImplProvider = VodRepositoryImpl_Factory.create(bindAppLanguageManagerProvider, (Provider) provideVodServiceProvider, tetApolloClientProvider);
      this.bindVodRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) vodRepositoryImplProvider);
      this.isVodPurchasedQueryProvider = IsVodPurchasedQuery_Factory.create(userIsLoggedInActionProvider, bindPurchaseRepositoryProvider);
      this.provideStreamServiceProvider = DoubleCheck.provider(ApiModule_ProvideStreamServiceFactory.create(provideTetPlusRetrofitProvider));
      // Scoped stream remote source over the stream and access-rights services, the token
      // repository and the device-id manager. Both the VOD playability query and the stream
      // repository receive it.
      this.streamRemoteDataSourceProvider = DoubleCheck.provider((Provider) StreamRemoteDataSource_Factory.create((Provider) provideStreamServiceProvider, (Provider) provideAccessRightsServiceProvider, bindRepoProvider, bindDeviceIdManagerProvider));
      // The VOD playability query takes five providers, and every one of them is assigned on the
      // lines above it. The player subcomponent also reads this field for its VOD stream query.
      this.canPlayVodQueryProvider = CanPlayVodQuery_Factory.create(bindVodRepository$shortcut_prdReleaseProvider, userIsLoggedInActionProvider, isVodPurchasedQueryProvider, isServiceActiveAsyncQueryProvider, (Provider) streamRemoteDataSourceProvider);
      this.canAddServiceQueryProvider = CanAddServiceQuery_Factory.create((Provider) productsRepositoryImplProvider, IsServiceIncludedInSubscriptionQuery_Factory.create());
      this.getServiceAsyncQueryProvider = GetServiceAsyncQuery_Factory.create((Provider) productsRepositoryImplProvider, GetServiceQuery_Factory.create());
      this.packagingDialogParamFactoryProvider = PackagingDialogParamFactory_Factory.create(provideApplicationContextProvider);
      // MediaRightsHelperImpl is unscoped and takes 14 providers, so it must come after all of
      // them, including the inline SubscriptionDialogParamFactory factory. Each get() builds a new
      // helper, and the UI helper factory, playback ViewModel and movie ViewModel each pull their
      // own.
      this.mediaRightsHelperImplProvider = MediaRightsHelperImpl_Factory.create(canPlayChannelQueryProvider, canPlayVodQueryProvider, canAddServiceQueryProvider, addServiceActionProvider, getServiceAsyncQueryProvider, bindImageUrlRepositoryProvider, SubscriptionDialogParamFactory_Factory.create(), packagingDialogParamFactoryProvider, canUpgradeSubscriptionQueryProvider, bindChannelRepository$shortcut_prdReleaseProvider, bindEventRepositoryProvider, bindVodRepository$shortcut_prdReleaseProvider, isServiceActiveAsyncQueryProvider, (Provider) schedulerProviderImplProvider);
      this.switchEpgFavouritesStatusActionProvider = SwitchEpgFavouritesStatusAction_Factory.create(provideAnalyticsTrackerProvider, bindFavoritesRepositoryProvider, (Provider) schedulerProviderImplProvider, userIsLoggedInActionProvider);
      // The event-details factory takes ten providers. Only the next line consumes it, and it is
      // stored with its concrete type.
      this.eventDetailsViewModelProvider = EventDetailsViewModel_Factory.create((Provider) schedulerProviderImplProvider, bindEventRepositoryProvider, (Provider) userRepositoryImplProvider, bindChannelRepository$shortcut_prdReleaseProvider, provideAnalyticsTrackerProvider, bindTimeProvider, createChannelEventItemActionProvider, bindImageUrlRepositoryProvider, bindFavoritesRepositoryProvider, switchEpgFavouritesStatusActionProvider);
      // Wraps the concrete factory so injection can hand EventDetailsFragment an
      // EventDetailsViewModel.Factory. It is read in injectEventDetailsFragment.
      this.factoryProvider5 = EventDetailsViewModel_Factory_Impl.create(eventDetailsViewModelProvider);
      this.provideVoteServiceProvider = DoubleCheck.provider(ApiModule_ProvideVoteServiceFactory.create(provideTetPlusRetrofitProvider));
      // The vote repository reads the vote service and the token repository. It is then scoped
      // under the bind field used by uCObserveMovieVoteChanges().
      this.voteRepositoryImplProvider = VoteRepositoryImpl_Factory.create((Provider) provideVoteServiceProvider, bindRepoProvider);
      this.bindVoteRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) voteRepositoryImplProvider);
      // Scoped user-content repository over the Apollo client and a preferences manager. Only
      // userContentRepository() reads it.
      this.userContentRepositoryImplProvider = DoubleCheck.provider((Provider) UserContentRepositoryImpl_Factory.create(tetApolloClientProvider, sharedPreferencesManagerProvider));
      this.loginLocalDataSourceProvider = LoginLocalDataSource_Factory.create(sharedPreferencesManagerProvider);
      this.bindLoginLocalDataSource$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) loginLocalDataSourceProvider);
      // The login repository takes the token repository, analytics, a preferences manager and the
      // scoped login data source. The next line wraps it as the binding that loginRepository()
      // returns.
      this.loginRepositoryImplProvider = LoginRepositoryImpl_Factory.create(bindRepoProvider, provideAnalyticsTrackerProvider, sharedPreferencesManagerProvider, bindLoginLocalDataSource$shortcut_prdReleaseProvider);
      this.bindLoginRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) loginRepositoryImplProvider);
      // The stream repository needs the subscription-inclusion query from initialize and the
      // scoped stream remote source assigned above, so it must follow both.
      this.streamRepositoryImplProvider = StreamRepositoryImpl_Factory.create((Provider) userRepositoryImplProvider, isServiceIncludedInSubscriptionAsyncQueryProvider, (Provider) streamRemoteDataSourceProvider, provideGsonProvider);
      this.bindStreamRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) streamRepositoryImplProvider);
      this.provideBannerServiceProvider = DoubleCheck.provider(ApiModule_ProvideBannerServiceFactory.create(provideTetPlusRetrofitProvider));
      this.bannerRepositoryImplProvider = BannerRepositoryImpl_Factory.create((Provider) provideBannerServiceProvider);
      this.bindBannerRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) bannerRepositoryImplProvider);
      // The content-library repository shares the Apollo client and receives its own inline
      // category-item factory. It is scoped on the next line and read only by the page and
      // category-details subcomponents.
      this.contentLibraryRepositoryImplProvider = ContentLibraryRepositoryImpl_Factory.create(tetApolloClientProvider, CreateContentLibraryCategoryItem_Factory.create());
      this.bindContentLibraryRepositoryProvider = DoubleCheck.provider((Provider) contentLibraryRepositoryImplProvider);
      // Scoped category cache with no dependencies, so the page and category-details screens share
      // one cache object.
      this.bindContentLibraryCategoryCacheProvider = DoubleCheck.provider((Provider) ContentLibraryCategoryCacheImpl_Factory.create());
      // Provider counterpart of createChannelItemAction(). The page and category-details
      // subcomponents read it when building category items.
      this.createChannelItemActionProvider = CreateChannelItemAction_Factory.create(bindImageUrlRepositoryProvider);
      // Scoped local continue-watching cache. The continue-watching plugin in every player
      // subcomponent and the movie ViewModel share this instance.
      this.bindCwtLocalCacheRepository$shortcut_prdReleaseProvider = DoubleCheck.provider((Provider) CwtCacheRepositoryImpl_Factory.create());
      // Assigned late but read lazily: PlaybackSubcomponentImpl passes this provider to
      // PlayerController, and each get() creates a new builder only when called.
      this.playerSubcomponentBuilderProvider = new Provider<PlayerSubcomponent.Builder>() {
        @Override
        public PlayerSubcomponent.Builder get() {
          // TVAppComponentImpl.this.tVAppComponentImpl is simply this component. It is written
          // this way because the code runs inside the anonymous Provider class.
          return new PlayerSubcomponentBuilder(TVAppComponentImpl.this.tVAppComponentImpl);
        }
      };
      // Unscoped SKU-details loader over the shared billing repository. The subscriptions
      // subcomponent reads it for its billing use case.
      this.uCLoadSkuDetailsForSubscriptionsImplProvider = UCLoadSkuDetailsForSubscriptionsImpl_Factory.create((Provider) billingRepositoryImplProvider);
      // Scoped player language manager with seven dependencies. The audio and subtitle plugins of
      // every player subcomponent receive this one instance.
      this.playerLanguageManagerProvider = DoubleCheck.provider(PlayerLanguageManager_Factory.create(bindAppLanguageManagerProvider, (Provider) userRepositoryImplProvider, bindProfileRepository$shortcut_prdReleaseProvider, getAudioLanguagesQueryProvider, getSubtitleLanguagesQueryProvider, (Provider) schedulerProviderImplProvider, (Provider) connectivityNotifierImplProvider));
    }

    /**
     * Recomputed on each call from the stored App through the module's static method, not through
     * provideApplicationContextProvider.
     */
    @Override
    public Context applicationContext() {
      return AppModule_ProvideApplicationContextFactory.provideApplicationContext(application);
    }

    /**
     * This method and application() return the same stored object; application() exposes it as
     * android.app.Application.
     */
    @Override
    public App app() {
      return application;
    }

    @Override
    public android.app.Application application() {
      return application;
    }

    /**
     * Returns the scoped ConfigRepositoryImpl typed as ConfigurationRepository.
     */
    @Override
    public ConfigurationRepository appConfigRepository() {
      return configRepositoryImplProvider.get();
    }

    /**
     * Like every repository accessor from here down to appLanguageManager(), this reads a
     * DoubleCheck-wrapped provider. Repeated calls return one shared instance, and the first call
     * also builds any dependencies not yet built.
     */
    @Override
    public BillingRepository billingRepository() {
      return billingRepositoryImplProvider.get();
    }

    @Override
    public UserRepository userRepository() {
      return userRepositoryImplProvider.get();
    }

    @Override
    public EventRepository eventRepository() {
      return bindEventRepositoryProvider.get();
    }

    @Override
    public TokenRepository tokenRepository() {
      // Returns bindRepoProvider, the same token repository every data source and the App receive.
      return bindRepoProvider.get();
    }

    @Override
    public UserContentRepository userContentRepository() {
      return userContentRepositoryImplProvider.get();
    }

    @Override
    public ChannelRepository channelRepository() {
      return bindChannelRepository$shortcut_prdReleaseProvider.get();
    }

    @Override
    public LoginRepository loginRepository() {
      return bindLoginRepository$shortcut_prdReleaseProvider.get();
    }

    @Override
    public ProfileRepository profileRepository() {
      return bindProfileRepository$shortcut_prdReleaseProvider.get();
    }

    @Override
    public ProductsRepository productsRepository() {
      // Reads productsRepositoryImplProvider directly; that field is itself DoubleCheck-wrapped,
      // so no separate bind field exists.
      return productsRepositoryImplProvider.get();
    }

    @Override
    public StreamRepository streamRepository() {
      return bindStreamRepository$shortcut_prdReleaseProvider.get();
    }

    @Override
    public SettingsRepository settingsRepository() {
      // Reads the scoped wrapper over SettingsRepositoryImpl, not the unscoped
      // settingsRepositoryImplProvider. Using the latter would build a separate repository on
      // every call.
      return bindRepository$shortcut_prdReleaseProvider.get();
    }

    @Override
    public FavoritesRepository favoritesRepository() {
      return bindFavoritesRepositoryProvider.get();
    }

    @Override
    public CwtRepository cwtRepository() {
      return bindCwtRepositoryProvider.get();
    }

    @Override
    public BannerRepository bannerRepository() {
      return bindBannerRepository$shortcut_prdReleaseProvider.get();
    }

    @Override
    public ImageUrlRepository imageUrlRepository() {
      return bindImageUrlRepositoryProvider.get();
    }

    @Override
    public VodRepository vodRepository() {
      return bindVodRepository$shortcut_prdReleaseProvider.get();
    }

    @Override
    public LanguageRepository languageRepository() {
      // The language repository is scoped in place, so this field is both the Impl and the shared
      // binding.
      return languageRepositoryImplProvider.get();
    }

    @Override
    public ConnectivityNotifier connectivityNotifier() {
      // Returns the scoped ConnectivityNotifierImpl, the same one wrapped by every
      // AppLifecycleObserver.
      return connectivityNotifierImplProvider.get();
    }

    @Override
    public AppLanguageManager appLanguageManager() {
      return bindAppLanguageManagerProvider.get();
    }

    @Override
    public String apiVersion() {
      // Calls AppModule's static method on every call; nothing is cached here.
      return AppModule_ApiVersion$shortcut_prdReleaseFactory.apiVersion$shortcut_prdRelease();
    }

    /**
     * This and every subcomponent builder accessor below return a new builder holding only this
     * component. Required values must be set before build(). Each built subcomponent gets fresh
     * providers of its own while sharing this component's scoped instances.
     */
    @Override
    public AccountSubcomponent.Builder accountSubcomponentBuilder() {
      return new AccountSubcomponentBuilder(tVAppComponentImpl);
    }

    @Override
    public CategoryDetailsSubcomponent.Builder categoryDetailsSubcomponent() {
      return new CategoryDetailsSubcomponentBuilder(tVAppComponentImpl);
    }

    @Override
    public ChannelGuideFragmentSubcomponent.Builder channelGuideFragmentSubcomponentBuilder() {
      return new ChannelGuideFragmentSubcomponentBuilder(tVAppComponentImpl);
    }

    @Override
    public ContinueFragmentSubcomponent.Builder continueFragmentSubcomponentBuilder() {
      return new ContinueFragmentSubcomponentBuilder(tVAppComponentImpl);
    }

    @Override
    public ContinueBrowseFragmentSubcomponent.Builder continueBrowseFragmentSubcomponentBuilder() {
      return new ContinueBrowseFragmentSubcomponentBuilder(tVAppComponentImpl);
    }

    @Override
    public FavouritesFragmentSubcomponent.Builder favouritesFragmentSubcomponentBuilder() {
      return new FavouritesFragmentSubcomponentBuilder(tVAppComponentImpl);
    }

    @Override
    public FavouritesBrowseFragmentSubcomponent.Builder favouritesBrowseFragmentSubcomponentBuilder() {
      return new FavouritesBrowseFragmentSubcomponentBuilder(tVAppComponentImpl);
    }

    @Override
    public MainSubcomponent.Builder mainSubcomponentBuilder() {
      return new MainSubcomponentBuilder(tVAppComponentImpl);
    }

    @Override
    public MovieFragmentSubcomponent.Builder movieFragmentSubcomponentBuilder() {
      return new MovieFragmentSubcomponentBuilder(tVAppComponentImpl);
    }

    @Override
    public PageSubcomponent.Builder pageSubcomponentBuilder() {
      return new PageSubcomponentBuilder(tVAppComponentImpl);
    }

    @Override
    public PlaybackSubcomponent.Builder playbackSubcomponentBuilder() {
      // Each PlaybackSubcomponent built from here has its own MediaManager, PlaybackAnalytics and
      // PlayerController. These are not shared with any other playback subcomponent.
      return new PlaybackSubcomponentBuilder(tVAppComponentImpl);
    }

    @Override
    public ProfileAvatarSubcomponent.Builder profileAvatarSubcomponentBuilder() {
      return new ProfileAvatarSubcomponentBuilder(tVAppComponentImpl);
    }

    @Override
    public ProfileDeleteSubcomponent.Builder profileDeleteSubcomponentBuilder() {
      return new ProfileDeleteSubcomponentBuilder(tVAppComponentImpl);
    }

    @Override
    public ProfileEditActionsSubcomponent.Builder profileEditActionsSubcomponentBuilder() {
      return new ProfileEditActionsSubcomponentBuilder(tVAppComponentImpl);
    }

    @Override
    public ProfileNameSubcomponent.Builder profileNameSubcomponentBuilder() {
      return new ProfileNameSubcomponentBuilder(tVAppComponentImpl);
    }

    @Override
    public ProfileSelectionSubcomponent.Builder profileSelectionSubcomponentBuilder() {
      return new ProfileSelectionSubcomponentBuilder(tVAppComponentImpl);
    }

    @Override
    public SubscriptionsFragmentSubcomponent.Builder subscriptionsFragmentSubcomponentBuilder() {
      return new SubscriptionsFragmentSubcomponentBuilder(tVAppComponentImpl);
    }

    @Override
    public SearchCategoryDetailsSubcomponent.Builder searchCategoryDetailsSubcomponentBuilder() {
      return new SearchCategoryDetailsSubcomponentBuilder(tVAppComponentImpl);
    }

    @Override
    public void inject(FirstAppLanguageSelectionActivity activity) {
      // Like the other inject methods on this interface, this delegates to a private helper that
      // sets the fields and returns the same instance, which is discarded here.
      injectFirstAppLanguageSelectionActivity(activity);
    }

    @Override
    public void inject(TetGlideModule module) {
      injectTetGlideModule(module);
    }

    @Override
    public void inject(FilterActivity activity) {
      injectFilterActivity(activity);
    }

    /**
     * This is tv.gardalix.androidtv.Application, not android.app.Application. Its fields are
     * filled through App_MembersInjector.
     */
    @Override
    public void inject(Application application) {
      // The App fields are filled in a fixed order; see injectApplication.
      injectApplication(application);
    }

    @Override
    public void inject(AboutFragment fragment) {
      injectAboutFragment(fragment);
    }

    @Override
    public void inject(AppLanguageFragment fragment) {
      injectAppLanguageFragment(fragment);
    }

    @Override
    public void inject(CodeAuthFragment fragment) {
      injectCodeAuthFragment(fragment);
    }

    @Override
    public void inject(EpgFragment fragment) {
      injectEpgFragment(fragment);
    }

    @Override
    public void inject(EventDetailsFragment fragment) {
      injectEventDetailsFragment(fragment);
    }

    @Override
    public void inject(LanguageSettingsFragment fragment) {
      injectLanguageSettingsFragment(fragment);
    }

    @Override
    public void inject(LiveFragment fragment) {
      injectLiveFragment(fragment);
    }

    @Override
    public void inject(MainFragment fragment) {
      injectMainFragment(fragment);
    }

    @Override
    public void inject(PackagingFragment fragment) {
      injectPackagingFragment(fragment);
    }

    @Override
    public void inject(RateOptionsFragment fragment) {
      injectRateOptionsFragment(fragment);
    }

    @Override
    public void inject(ReorderableSettingsFragment fragment) {
      injectReorderableSettingsFragment(fragment);
    }

    @Override
    public void inject(SearchFragment fragment) {
      injectSearchFragment(fragment);
    }

    @Override
    public void inject(TetPlusDialog dialog) {
      injectTetPlusDialog(dialog);
    }

    private FirstAppLanguageSelectionActivity injectFirstAppLanguageSelectionActivity(
        FirstAppLanguageSelectionActivity instance) {
      // Each activity instance receives a new ViewModelProviderFactory over the 13-entry app map.
      FirstAppLanguageSelectionActivity_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactory());
      return instance;
    }

    private TetGlideModule injectTetGlideModule(TetGlideModule instance) {
      // Hands Glide's module the dedicated image OkHttpClient. It carries the user-agent
      // interceptor but not the logging interceptor.
      TetGlideModule_MembersInjector.injectOkHttpClient(instance, provideImageHttpClientProvider.get());
      return instance;
    }

    private FilterActivity injectFilterActivity(FilterActivity instance) {
      // FilterActivity needs both a ViewModel factory and a tracker; the tracker comes from the
      // module call in analyticsTracker().
      FilterActivity_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      FilterActivity_MembersInjector.injectAnalyticsTracker(instance, analyticsTracker());
      return instance;
    }

    /**
     * Sets four fields in order: a new one-element observer set, the shared token repository, the
     * scoped LocalWorkerFactory and the shared language manager. The get() on
     * localWorkerFactoryProvider here builds that factory and its worker map if nothing requested
     * them earlier.
     */
    private Application injectApplication(Application instance) {
      App_MembersInjector.injectAppLifecycleObservers(instance, appLifecycleSetOfLifecycleObserver());
      App_MembersInjector.injectTokenRepository(instance, bindRepoProvider.get());
      App_MembersInjector.injectWorkerFactory(instance, localWorkerFactoryProvider.get());
      App_MembersInjector.inject_appLanguageManager(instance, bindAppLanguageManagerProvider.get());
      return instance;
    }

    private AboutFragment injectAboutFragment(AboutFragment instance) {
      // A new StringProvider each time; no StringProvider instance is shared between screens.
      AboutFragment_MembersInjector.injectStringProvider(instance, stringProvider());
      return instance;
    }

    private AppLanguageFragment injectAppLanguageFragment(AppLanguageFragment instance) {
      AppLanguageFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      return instance;
    }

    private CodeAuthFragment injectCodeAuthFragment(CodeAuthFragment instance) {
      // CodeAuthFragment gets a new app-level ViewModel factory and a new StringProvider.
      CodeAuthFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      CodeAuthFragment_MembersInjector.injectStringProvider(instance, stringProvider());
      return instance;
    }

    /**
     * EpgFragment receives repositories directly rather than through a ViewModel. These are the
     * scoped event, channel, user, products, time and image-URL instances, plus a fresh
     * IsServiceActiveQuery, CreateChannelItemAction and MediaRightsUIHelperFactory.
     */
    private EpgFragment injectEpgFragment(EpgFragment instance) {
      EpgFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTracker());
      EpgFragment_MembersInjector.injectEpgsRepository(instance, bindEventRepositoryProvider.get());
      EpgFragment_MembersInjector.injectChannelRepository(instance, bindChannelRepository$shortcut_prdReleaseProvider.get());
      EpgFragment_MembersInjector.injectUserRepository(instance, userRepositoryImplProvider.get());
      EpgFragment_MembersInjector.injectProductsRepository(instance, productsRepositoryImplProvider.get());
      EpgFragment_MembersInjector.injectIsServiceActiveQuery(instance, new IsServiceActiveQuery());
      EpgFragment_MembersInjector.injectTime(instance, bindTimeProvider.get());
      EpgFragment_MembersInjector.injectImageUrlRepository(instance, bindImageUrlRepositoryProvider.get());
      EpgFragment_MembersInjector.injectCreateChannelItemAction(instance, createChannelItemAction());
      EpgFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, mediaRightsUIHelperFactory());
      return instance;
    }

    private EventDetailsFragment injectEventDetailsFragment(EventDetailsFragment instance) {
      // factoryProvider5 is unscoped, so every injection builds a new
      // EventDetailsViewModel.Factory over the same concrete factory.
      EventDetailsFragment_MembersInjector.injectEventDetailsViewModelFactory(instance, factoryProvider5.get());
      EventDetailsFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, mediaRightsUIHelperFactory());
      EventDetailsFragment_MembersInjector.injectStringProvider(instance, stringProvider());
      return instance;
    }

    private LanguageSettingsFragment injectLanguageSettingsFragment(
        LanguageSettingsFragment instance) {
      LanguageSettingsFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      return instance;
    }

    private LiveFragment injectLiveFragment(LiveFragment instance) {
      // Live, main and search fragments all combine a tracker from the module with a fresh
      // app-level ViewModel factory. Live and search also receive a media-rights UI helper
      // factory.
      LiveFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTracker());
      LiveFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, mediaRightsUIHelperFactory());
      LiveFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      return instance;
    }

    private MainFragment injectMainFragment(MainFragment instance) {
      MainFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTracker());
      MainFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      return instance;
    }

    private PackagingFragment injectPackagingFragment(PackagingFragment instance) {
      // Among the injected pieces, PackagingFragment gets the packaging dialog factory built from
      // the context by packagingDialogParamFactory(), not from
      // packagingDialogParamFactoryProvider.
      PackagingFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactory());
      PackagingFragment_MembersInjector.injectPackagingDialogParamFactory(instance, packagingDialogParamFactory());
      PackagingFragment_MembersInjector.injectStringProvider(instance, stringProvider());
      return instance;
    }

    private RateOptionsFragment injectRateOptionsFragment(RateOptionsFragment instance) {
      // RateOptionsFragment is the only screen that receives the vote-observation use case, built
      // fresh per injection.
      RateOptionsFragment_MembersInjector.injectObserveMovieVoteChanges(instance, uCObserveMovieVoteChanges());
      return instance;
    }

    private ReorderableSettingsFragment injectReorderableSettingsFragment(
        ReorderableSettingsFragment instance) {
      ReorderableSettingsFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      return instance;
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      // The three injections are independent, so their order only affects which objects are built
      // first.
      SearchFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTracker());
      SearchFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      SearchFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, mediaRightsUIHelperFactory());
      return instance;
    }

    private TetPlusDialog injectTetPlusDialog(TetPlusDialog instance) {
      // Dialogs get their own StringProvider, built over the shared language manager.
      TetPlusDialog_MembersInjector.injectStringProvider(instance, stringProvider());
      return instance;
    }

    @Override
    public void inject(EventActivity instance) {
    }
  }

  // Per-player graph, built from four values supplied through PlayerSubcomponentBuilder plus the
  // app component's provider fields. Its DoubleCheck providers are scoped to this subcomponent, so
  // each player subcomponent has its own TetPlusPlayer, PlayerManager, PluginManager,
  // PlayerAnalytics, SeekInterceptor, continue-watching plugin and ErrorHandler.
  private static final class PlayerSubcomponentImpl implements PlayerSubcomponent {
    private Provider<TetPlusPlayer> providePlayer$player_prdReleaseProvider;

    private Provider<GetVodStreamQuery> getVodStreamQueryProvider;

    private Provider<MediaItemFactory> mediaItemFactoryProvider;

    /**
     * Both Bundle providers share a type; this one wraps savedState, which only PlayerManager
     * reads. pluginDataProvider wraps the other Bundle for the audio, video and subtitle plugins.
     */
    private Provider<Bundle> savedStateProvider;

    private Provider<MediaManager> mediaManagerProvider;

    private Provider<PlayerAnalytics> playerAnalyticsProvider;

    private Provider<MetadataPlugin> metadataPluginProvider;

    /**
     * Points at a DelegateFactory from initialize onwards, not at a DoubleCheck. The real provider
     * is attached only at the end of initialize.
     */
    private Provider<PlayerManager> playerManagerProvider;

    private Provider<SeekInterceptor> seekInterceptorProvider;

    private Provider<TransportPlugin> transportPluginProvider;

    private Provider<PlaybackAnalytics> playbackAnalyticsProvider;

    private Provider<Bundle> pluginDataProvider;

    private Provider<AudioPlugin> audioPluginProvider;

    private Provider<VideoPlugin> videoPluginProvider;

    private Provider<SubtitlePlugin> subtitlePluginProvider;

    private Provider<ContentSectionPlugin> contentSectionPluginProvider;

    private Provider<ContinueWatchingTimePlugin> continueWatchingTimePluginProvider;

    private Provider<BingePlugin> bingePluginProvider;

    private Provider<StreamPlugin> streamPluginProvider;

    private Provider<PluginManager> pluginManagerProvider;

    private Provider<ErrorHandler> errorHandlerProvider;

    /**
     * The owning app component. Its scoped providers, such as time, schedulers, repositories and
     * the player language manager, are shared with every player subcomponent.
     */
    private final TVAppComponentImpl tVAppComponentImpl;

    private final PlayerSubcomponentImpl playerSubcomponentImpl = this;

    /**
     * The four values come from the builder, which has already rejected nulls, so initialize can
     * wrap them with InstanceFactory.
     */
    private PlayerSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
      Bundle savedState, Bundle pluginData,
      MediaManager mediaManager,
      PlaybackAnalytics playbackAnalytics) {
      this.tVAppComponentImpl = tVAppComponentImpl;

      initialize(savedState, pluginData, mediaManager, playbackAnalytics);

    }

    private void initialize(Bundle savedState, Bundle pluginData,
      MediaManager mediaManager,
      PlaybackAnalytics playbackAnalytics) {
      // The player is scoped here and built from the app context and the user agent. Nearly every
      // plugin, the error handler and the PlayerManager take this provider, so they all operate on
      // the same TetPlusPlayer.
      this.providePlayer$player_prdReleaseProvider = DoubleCheck.provider(PlayerSubcomponentModule_ProvidePlayer$player_prdReleaseFactory.create(tVAppComponentImpl.provideApplicationContextProvider, tVAppComponentImpl.bindUserAgentProvider));
      // Reads the app component's stream repository and VOD playability query; the media-item
      // factory on the next line consumes it.
      this.getVodStreamQueryProvider = GetVodStreamQuery_Factory.create(tVAppComponentImpl.bindStreamRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.canPlayVodQueryProvider);
      this.mediaItemFactoryProvider = MediaItemFactory_Factory.create(tVAppComponentImpl.bindStreamRepository$shortcut_prdReleaseProvider, getVodStreamQueryProvider, tVAppComponentImpl.bindUserAgentProvider);
      // Caller-supplied values become InstanceFactory providers. get() on them always returns the
      // very object passed to the builder.
      this.savedStateProvider = InstanceFactory.create(savedState);
      this.mediaManagerProvider = InstanceFactory.create(mediaManager);
      // Scoped player analytics over the app's tracker and this subcomponent's MediaManager. Seek,
      // transport and most plugins share it.
      this.playerAnalyticsProvider = DoubleCheck.provider(PlayerAnalytics_Factory.create(tVAppComponentImpl.provideAnalyticsTrackerProvider, mediaManagerProvider));
      this.metadataPluginProvider = MetadataPlugin_Factory.create(mediaManagerProvider);
      // The player manager is wired through a delegate because the plugins below depend on it;
      // the real provider is set once they are built.
      DelegateFactory<PlayerManager> playerManagerDelegateFactory = new DelegateFactory<>();
      // Reading get() on playerManagerProvider before setDelegate at the end of this method throws
      // IllegalStateException. For that reason nothing during initialize may call get() on it or
      // on any provider that depends on it.
      this.playerManagerProvider = playerManagerDelegateFactory;
      // The seek interceptor is scoped and receives the delegate, not a real PlayerManager
      // provider. Transport and stream plugins both take this one interceptor.
      this.seekInterceptorProvider = DoubleCheck.provider(SeekInterceptor_Factory.create(providePlayer$player_prdReleaseProvider, playerManagerDelegateFactory, tVAppComponentImpl.bindTimeProvider, (Provider) tVAppComponentImpl.schedulerProviderImplProvider, playerAnalyticsProvider, mediaManagerProvider));
      this.transportPluginProvider = TransportPlugin_Factory.create(providePlayer$player_prdReleaseProvider, seekInterceptorProvider, tVAppComponentImpl.bindTimeProvider, (Provider) tVAppComponentImpl.schedulerProviderImplProvider, playerAnalyticsProvider, playerManagerProvider, mediaManagerProvider);
      // The analytics and plugin data from the builder are wrapped here, just before the audio
      // plugin, which is the first consumer of both.
      this.playbackAnalyticsProvider = InstanceFactory.create(playbackAnalytics);
      this.pluginDataProvider = InstanceFactory.create(pluginData);
      // Audio and subtitle plugins both take the app-wide scoped player language manager, plus
      // this player's analytics and the caller's pluginData Bundle.
      this.audioPluginProvider = AudioPlugin_Factory.create((Provider) providePlayer$player_prdReleaseProvider, tVAppComponentImpl.playerLanguageManagerProvider, (Provider) tVAppComponentImpl.schedulerProviderImplProvider, playerAnalyticsProvider, playbackAnalyticsProvider, pluginDataProvider);
      this.videoPluginProvider = VideoPlugin_Factory.create((Provider) providePlayer$player_prdReleaseProvider, tVAppComponentImpl.stringProvider, playerAnalyticsProvider, mediaManagerProvider, pluginDataProvider);
      this.subtitlePluginProvider = SubtitlePlugin_Factory.create((Provider) providePlayer$player_prdReleaseProvider, tVAppComponentImpl.playerLanguageManagerProvider, (Provider) tVAppComponentImpl.schedulerProviderImplProvider, tVAppComponentImpl.stringProvider, playerAnalyticsProvider, playbackAnalyticsProvider, pluginDataProvider);
      this.contentSectionPluginProvider = ContentSectionPlugin_Factory.create((Provider) providePlayer$player_prdReleaseProvider, playerAnalyticsProvider, mediaManagerProvider);
      // Scoped, so the binge plugin and the PluginManager receive the same continue-watching
      // plugin instance.
      this.continueWatchingTimePluginProvider = DoubleCheck.provider(ContinueWatchingTimePlugin_Factory.create((Provider) providePlayer$player_prdReleaseProvider, tVAppComponentImpl.bindCwtRepositoryProvider, (Provider) tVAppComponentImpl.schedulerProviderImplProvider, tVAppComponentImpl.bindTimeProvider, tVAppComponentImpl.bindCwtLocalCacheRepository$shortcut_prdReleaseProvider, mediaManagerProvider));
      // The binge plugin needs the PlayerManager delegate and the continue-watching plugin, so it
      // must come after 1717.
      this.bingePluginProvider = BingePlugin_Factory.create((Provider) providePlayer$player_prdReleaseProvider, playerManagerProvider, (Provider) tVAppComponentImpl.schedulerProviderImplProvider, continueWatchingTimePluginProvider, mediaManagerProvider, tVAppComponentImpl.isServiceActiveAsyncQueryProvider);
      // The stream plugin reads the config repository and the shared seek interceptor in addition
      // to the PlayerManager delegate.
      this.streamPluginProvider = StreamPlugin_Factory.create((Provider) providePlayer$player_prdReleaseProvider, playerManagerProvider, (Provider) tVAppComponentImpl.configRepositoryImplProvider, seekInterceptorProvider, tVAppComponentImpl.bindTimeProvider, mediaManagerProvider);
      // The PluginManager is scoped and takes exactly nine plugin providers in this order:
      // metadata, transport, audio, video, subtitle, content section, continue watching, binge and
      // stream.
      this.pluginManagerProvider = DoubleCheck.provider(PluginManager_Factory.create(metadataPluginProvider, transportPluginProvider, audioPluginProvider, videoPluginProvider, subtitlePluginProvider, contentSectionPluginProvider, continueWatchingTimePluginProvider, bingePluginProvider, streamPluginProvider));
      // The error handler must follow the PluginManager it wraps, and it must come before the
      // PlayerManager that takes it.
      this.errorHandlerProvider = DoubleCheck.provider(ErrorHandler_Factory.create((Provider) providePlayer$player_prdReleaseProvider, pluginManagerProvider, mediaManagerProvider));
      // Closes the cycle: PlayerManager needs the error handler, which needs the PluginManager,
      // whose transport, binge and stream plugins need PlayerManager. Attaching a
      // DoubleCheck-wrapped PlayerManager last gives all of them one instance. setDelegate throws
      // if a delegate is already set, so this runs exactly once.
      DelegateFactory.setDelegate(playerManagerDelegateFactory, DoubleCheck.provider(PlayerManager_Factory.create(providePlayer$player_prdReleaseProvider, tVAppComponentImpl.provideApplicationContextProvider, mediaItemFactoryProvider, tVAppComponentImpl.bindVodRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.bindCwtRepositoryProvider, (Provider) tVAppComponentImpl.schedulerProviderImplProvider, tVAppComponentImpl.bindChannelRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.bindEventRepositoryProvider, tVAppComponentImpl.observeLiveChannelEventsQueryProvider, tVAppComponentImpl.bindTimeProvider, savedStateProvider, (Provider) tVAppComponentImpl.connectivityNotifierImplProvider, playerAnalyticsProvider, errorHandlerProvider, mediaManagerProvider)));
    }

    @Override
    public void inject(PlayerController playerController) {
    }

    /**
     * Each accessor here reads a scoped provider. Repeated calls on one subcomponent return the
     * same object, and separate player subcomponents each have their own.
     */
    @Override
    public PlayerManager playerManager() {
      return playerManagerProvider.get();
    }

    @Override
    public PluginManager pluginManager() {
      return pluginManagerProvider.get();
    }

    @Override
    public PlayerAnalytics playerAnalytics() {
      return playerAnalyticsProvider.get();
    }

    @Override
    public ErrorHandler errorHandler() {
      return errorHandlerProvider.get();
    }

    @Override
    public TetPlusPlayer player() {
      return providePlayer$player_prdReleaseProvider.get();
    }
  }

  // Search-results graph for one search term and scope. It adds SearchCategoryDetailsViewModel to
  // a copy of the app ViewModel entries.
  private static final class SearchCategoryDetailsSubcomponentImpl implements SearchCategoryDetailsSubcomponent {
    /**
     * Both values are wrapped with InstanceFactory in initialize, so each get() returns exactly
     * the strings and scope given to the builder.
     */
    private Provider<String> searchTermProvider;

    private Provider<SearchCategory.Scope> searchScopeProvider;

    private Provider<SearchCategoryDetailsViewModel> searchCategoryDetailsViewModelProvider;

    private final TVAppComponentImpl tVAppComponentImpl;

    private final SearchCategoryDetailsSubcomponentImpl searchCategoryDetailsSubcomponentImpl = this;

    /**
     * The builder has already checked both values for null. initialize wraps them before the
     * ViewModel provider that takes them is created.
     */
    private SearchCategoryDetailsSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
      String searchTerm, SearchCategory.Scope searchScope) {
      this.tVAppComponentImpl = tVAppComponentImpl;

      initialize(searchTerm, searchScope);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // 14 entries: the 13 app entries copied one by one, plus this subcomponent's own. Adding a
      // key here that is already present makes build() throw IllegalArgumentException.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(14)
        .put(AccountViewModel.class, (Provider) tVAppComponentImpl.accountViewModelProvider)
        .put(AppLanguageFragmentViewModel.class, (Provider) tVAppComponentImpl.appLanguageFragmentViewModelProvider)
        .put(CodeAuthViewModel.class, (Provider) tVAppComponentImpl.codeAuthViewModelProvider)
        .put(FilterViewModel.class, (Provider) tVAppComponentImpl.filterViewModelProvider)
        .put(LanguageSettingsViewModel.class, (Provider) tVAppComponentImpl.languageSettingsViewModelProvider)
        .put(LiveViewModel.class, (Provider) tVAppComponentImpl.liveViewModelProvider)
        .put(MainFragmentViewModel.class, (Provider) tVAppComponentImpl.mainFragmentViewModelProvider)
        .put(ReorderableSettingsViewModel.class, (Provider) tVAppComponentImpl.reorderableSettingsViewModelProvider)
        .put(SearchFragmentViewModel.class, (Provider) tVAppComponentImpl.searchFragmentViewModelProvider)
        .put(FirstAppLanguageSelectionViewModel.class, (Provider) tVAppComponentImpl.firstAppLanguageSelectionViewModelProvider)
        .put(PackagingViewModel.class, (Provider) tVAppComponentImpl.packagingViewModelProvider)
        .put(FavouritesViewModel.class, (Provider) tVAppComponentImpl.favouritesViewModelProvider)
        .put(ContinueViewModel.class, (Provider) tVAppComponentImpl.continueViewModelProvider)
        .put(SearchCategoryDetailsViewModel.class, (Provider) searchCategoryDetailsViewModelProvider)
        .build();
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private void initialize(String searchTerm,
      SearchCategory.Scope searchScope) {
      this.searchTermProvider = InstanceFactory.create(searchTerm);
      this.searchScopeProvider = InstanceFactory.create(searchScope);
      // The ViewModel reads the term and scope from this subcomponent and the search repository
      // and item action from the app component. Its category-size query factory is created inline.
      this.searchCategoryDetailsViewModelProvider = SearchCategoryDetailsViewModel_Factory.create(searchTermProvider, searchScopeProvider, tVAppComponentImpl.bindSearchRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.createSearchCategoryItemActionProvider, (Provider) GetCategorySizeQueryImpl_Factory.create());
    }

    @Override
    public void inject(SearchCategoryDetailsFragment searchCategoryDetailsFragment) {
      injectSearchCategoryDetailsFragment(searchCategoryDetailsFragment);
    }

    private SearchCategoryDetailsFragment injectSearchCategoryDetailsFragment(
      SearchCategoryDetailsFragment instance) {
      // The search-details fragment gets this subcomponent's 14-entry factory, so it can resolve
      // SearchCategoryDetailsViewModel. It also receives a new SchedulerProviderImpl built by the
      // app component's helper.
      SearchCategoryDetailsFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      SearchCategoryDetailsFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, tVAppComponentImpl.mediaRightsUIHelperFactory());
      SearchCategoryDetailsFragment_MembersInjector.injectSchedulers(instance, tVAppComponentImpl.schedulerProviderImpl());
      return instance;
    }
  }

  /**
   * Graph for the subscriptions screen, bound to the activity passed in at creation.
   *
   * Injects a SubscriptionsFragment. Every inject call hands the fragment a new
   * SubscriptionDialogParamFactory, so nothing is shared between fragment instances through it.
   */
  private static final class SubscriptionsFragmentSubcomponentImpl implements SubscriptionsFragmentSubcomponent {
    /**
     * Wraps the Activity given to the builder. Only the billing UI repository takes it.
     */
    private Provider<Activity> activityProvider;

    /**
     * Unscoped billing UI repository over the app's billing repository, this activity, the main
     * scheduler and an inline SKU-details factory.
     */
    private Provider<BillingUiRepositoryImpl> billingUiRepositoryImplProvider;

    /**
     * The budget query receives the IO and main schedulers as raw module factories rather than
     * through SchedulerProviderImpl.
     */
    private Provider<GetBudgetOptionsQuery> getBudgetOptionsQueryProvider;

    private Provider<UCLaunchSubsBillingUseCaseImpl> uCLaunchSubsBillingUseCaseImplProvider;

    private Provider<SubscriptionsViewModel> subscriptionsViewModelProvider;

    private final TVAppComponentImpl tVAppComponentImpl;

    private final SubscriptionsFragmentSubcomponentImpl subscriptionsFragmentSubcomponentImpl = this;

    private SubscriptionsFragmentSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
      Activity activity) {
      this.tVAppComponentImpl = tVAppComponentImpl;

      initialize(activity);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(14)
        .put(AccountViewModel.class, (Provider) tVAppComponentImpl.accountViewModelProvider)
        .put(AppLanguageFragmentViewModel.class, (Provider) tVAppComponentImpl.appLanguageFragmentViewModelProvider)
        .put(CodeAuthViewModel.class, (Provider) tVAppComponentImpl.codeAuthViewModelProvider)
        .put(FilterViewModel.class, (Provider) tVAppComponentImpl.filterViewModelProvider)
        .put(LanguageSettingsViewModel.class, (Provider) tVAppComponentImpl.languageSettingsViewModelProvider)
        .put(LiveViewModel.class, (Provider) tVAppComponentImpl.liveViewModelProvider)
        .put(MainFragmentViewModel.class, (Provider) tVAppComponentImpl.mainFragmentViewModelProvider)
        .put(ReorderableSettingsViewModel.class, (Provider) tVAppComponentImpl.reorderableSettingsViewModelProvider)
        .put(SearchFragmentViewModel.class, (Provider) tVAppComponentImpl.searchFragmentViewModelProvider)
        .put(FirstAppLanguageSelectionViewModel.class, (Provider) tVAppComponentImpl.firstAppLanguageSelectionViewModelProvider)
        .put(PackagingViewModel.class, (Provider) tVAppComponentImpl.packagingViewModelProvider)
        .put(FavouritesViewModel.class, (Provider) tVAppComponentImpl.favouritesViewModelProvider)
        .put(ContinueViewModel.class, (Provider) tVAppComponentImpl.continueViewModelProvider)
        .put(SubscriptionsViewModel.class, (Provider) subscriptionsViewModelProvider)
        .build();
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Order matters: the activity provider must exist before the billing UI repository, which must
     * exist before the launch use case that the ViewModel wraps.
     */
    private void initialize(Activity activity) {
      this.activityProvider = InstanceFactory.create(activity);
      this.billingUiRepositoryImplProvider = BillingUiRepositoryImpl_Factory.create(tVAppComponentImpl.billingRepositoryImplProvider, activityProvider, RxModule_ProvideMainSchedulerFactory.create(), CreateTetSkuDetailsQuery_Factory.create());
      this.getBudgetOptionsQueryProvider = GetBudgetOptionsQuery_Factory.create(RxModule_ProvideIOSchedulerFactory.create(), RxModule_ProvideMainSchedulerFactory.create(), tVAppComponentImpl.productsRepositoryImplProvider);
      // The launch use case takes nine providers. Most are app-wide, and
      // billingUiRepositoryImplProvider is this subcomponent's own.
      this.uCLaunchSubsBillingUseCaseImplProvider = UCLaunchSubsBillingUseCaseImpl_Factory.create((Provider) UCCombineSubsSkuDetailsWithSubscriptionsImpl_Factory.create(), tVAppComponentImpl.uCLoadSkuDetailsForSubscriptionsImplProvider, (Provider) billingUiRepositoryImplProvider, tVAppComponentImpl.billingRepositoryImplProvider, tVAppComponentImpl.productsRepositoryImplProvider, getBudgetOptionsQueryProvider, tVAppComponentImpl.provideAnalyticsTrackerProvider, tVAppComponentImpl.bindPurchaseRepositoryProvider, RxModule_ProvideMainSchedulerFactory.create());
      // SubscriptionsViewModel depends only on the launch use case, which is cast to a raw
      // Provider to match the factory's parameter type.
      this.subscriptionsViewModelProvider = SubscriptionsViewModel_Factory.create((Provider) uCLaunchSubsBillingUseCaseImplProvider);
    }

    @Override
    public void inject(SubscriptionsFragment fragment) {
      injectSubscriptionsFragment(fragment);
    }

    /**
     * Fragments here get this subcomponent's 14-entry factory, so SubscriptionsViewModel resolves
     * through it.
     */
    private SubscriptionsFragment injectSubscriptionsFragment(SubscriptionsFragment instance) {
      SubscriptionsFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      SubscriptionsFragment_MembersInjector.injectSubscriptionDialogParamFactory(instance, new SubscriptionDialogParamFactory());
      return instance;
    }
  }

  // Holds no providers. It keeps the activity and, on each inject, builds a new ProfilesNavigator
  // and presenter over the app component's shared profile and config repositories.
  private static final class ProfileSelectionSubcomponentImpl implements ProfileSelectionSubcomponent {
    private final ProfileSelectionSubcomponentImpl profileSelectionSubcomponentImpl = this;

    private final TVAppComponentImpl tVAppComponentImpl;

    private final FragmentActivity activity;

    private ProfileSelectionSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
        FragmentActivity activityParam) {
      this.tVAppComponentImpl = tVAppComponentImpl;
      this.activity = activityParam;
    }

    /**
     * A new navigator per call, wrapping the activity given to the builder.
     */
    private ProfilesNavigator profilesNavigator() {
      return new ProfilesNavigator(activity);
    }

    /**
     * The presenter takes a new navigator, the shared profile repository, a tracker from the
     * analytics module and the shared config repository.
     */
    private ProfileSelectionPresenter profileSelectionPresenter() {
      return new ProfileSelectionPresenter(profilesNavigator(), tVAppComponentImpl.bindProfileRepository$shortcut_prdReleaseProvider.get(), tVAppComponentImpl.analyticsTracker(), tVAppComponentImpl.configRepositoryImplProvider.get());
    }

    @Override
    public void inject(ProfileSelectionFragment fragment) {
      injectProfileSelectionFragment(fragment);
    }

    /**
     * The presenter is built only when the fragment is injected. Injecting twice gives the
     * fragment a second presenter.
     */
    private ProfileSelectionFragment injectProfileSelectionFragment(ProfileSelectionFragment instance) {
      ProfileSelectionFragment_MembersInjector.injectProfilePresenter(instance, profileSelectionPresenter());
      return instance;
    }
  }

  // Same shape as the profile-selection subcomponent: it keeps the activity and builds a navigator
  // and presenter per injection.
  private static final class ProfileNameSubcomponentImpl implements ProfileNameSubcomponent {
    private final ProfileNameSubcomponentImpl profileNameSubcomponentImpl = this;

    private final TVAppComponentImpl tVAppComponentImpl;

    private final FragmentActivity activity;

    private ProfileNameSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
        FragmentActivity activityParam) {
      this.tVAppComponentImpl = tVAppComponentImpl;
      this.activity = activityParam;
    }

    private ProfilesNavigator profilesNavigator() {
      return new ProfilesNavigator(activity);
    }

    private ProfileNamePresenter profileNamePresenter() {
      // Like the selection presenter but without a tracker: navigator, profile repository and
      // config repository.
      return new ProfileNamePresenter(profilesNavigator(), tVAppComponentImpl.bindProfileRepository$shortcut_prdReleaseProvider.get(), tVAppComponentImpl.configRepositoryImplProvider.get());
    }

    @Override
    public void inject(ProfileNameFragment fragment) {
      injectProfileNameFragment(fragment);
    }

    private ProfileNameFragment injectProfileNameFragment(ProfileNameFragment instance) {
      ProfileNameFragment_MembersInjector.injectProfileNameViewPresenter(instance, profileNamePresenter());
      return instance;
    }
  }

  // Keeps only the activity and builds the edit-actions presenter on demand.
  private static final class ProfileEditActionsSubcomponentImpl implements ProfileEditActionsSubcomponent {
    private final ProfileEditActionsSubcomponentImpl profileEditActionsSubcomponentImpl = this;

    private final TVAppComponentImpl tVAppComponentImpl;

    private final FragmentActivity activity;

    private ProfileEditActionsSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
        FragmentActivity activityParam) {
      this.tVAppComponentImpl = tVAppComponentImpl;
      this.activity = activityParam;
    }

    private ProfilesNavigator profilesNavigator() {
      return new ProfilesNavigator(activity);
    }

    private ProfileEditActionsPresenter profileEditActionsPresenter() {
      // Same three arguments as the profile-name presenter, but a different presenter class.
      return new ProfileEditActionsPresenter(profilesNavigator(), tVAppComponentImpl.bindProfileRepository$shortcut_prdReleaseProvider.get(), tVAppComponentImpl.configRepositoryImplProvider.get());
    }

    @Override
    public void inject(ProfileEditActionsFragment fragment) {
      injectProfileEditActionsFragment(fragment);
    }

    private ProfileEditActionsFragment injectProfileEditActionsFragment(
        ProfileEditActionsFragment instance) {
      ProfileEditActionsFragment_MembersInjector.injectProfileEditActionsPresenter(instance, profileEditActionsPresenter());
      return instance;
    }
  }

  // Keeps only the activity and builds the delete presenter on demand.
  private static final class ProfileDeleteSubcomponentImpl implements ProfileDeleteSubcomponent {
    private final ProfileDeleteSubcomponentImpl profileDeleteSubcomponentImpl = this;

    private final TVAppComponentImpl tVAppComponentImpl;

    private final FragmentActivity activity;

    private ProfileDeleteSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
        FragmentActivity activityParam) {
      this.tVAppComponentImpl = tVAppComponentImpl;
      this.activity = activityParam;
    }

    private ProfilesNavigator profilesNavigator() {
      return new ProfilesNavigator(activity);
    }

    private ProfileDeletePresenter profileDeletePresenter() {
      // The delete presenter needs only a navigator and the shared profile repository.
      return new ProfileDeletePresenter(profilesNavigator(), tVAppComponentImpl.bindProfileRepository$shortcut_prdReleaseProvider.get());
    }

    @Override
    public void inject(ProfileDeleteFragment fragment) {
      injectProfileDeleteFragment(fragment);
    }

    private ProfileDeleteFragment injectProfileDeleteFragment(ProfileDeleteFragment instance) {
      ProfileDeleteFragment_MembersInjector.injectProfileDeleteViewPresenter(instance, profileDeletePresenter());
      return instance;
    }
  }

  // Keeps only the activity and builds the avatar presenter on demand.
  private static final class ProfileAvatarSubcomponentImpl implements ProfileAvatarSubcomponent {
    private final ProfileAvatarSubcomponentImpl profileAvatarSubcomponentImpl = this;

    private final TVAppComponentImpl tVAppComponentImpl;

    private final FragmentActivity activity;

    private ProfileAvatarSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
        FragmentActivity activityParam) {
      this.tVAppComponentImpl = tVAppComponentImpl;
      this.activity = activityParam;
    }

    private ProfilesNavigator profilesNavigator() {
      return new ProfilesNavigator(activity);
    }

    private ProfileAvatarPresenter profileAvatarPresenter() {
      // The avatar presenter takes a navigator, the profile repository and a tracker, but not the
      // config repository.
      return new ProfileAvatarPresenter(profilesNavigator(), tVAppComponentImpl.bindProfileRepository$shortcut_prdReleaseProvider.get(), tVAppComponentImpl.analyticsTracker());
    }

    @Override
    public void inject(ProfileAvatarFragment fragment) {
      injectProfileAvatarFragment(fragment);
    }

    private ProfileAvatarFragment injectProfileAvatarFragment(ProfileAvatarFragment instance) {
      ProfileAvatarFragment_MembersInjector.injectProfileAddAvatarPresenter(instance, profileAvatarPresenter());
      return instance;
    }
  }

  // Graph for PlaybackActivity. Its scoped MediaManager, PlaybackAnalytics and PlayerController
  // are shared by the activity, the UI delegates and both playback ViewModels for as long as this
  // subcomponent lives.
  private static final class PlaybackSubcomponentImpl implements PlaybackSubcomponent {
    private final PlaybackSubcomponentImpl playbackSubcomponentImpl = this;

    private final TVAppComponentImpl tVAppComponentImpl;

    /**
     * Scoped in initialize, so this subcomponent holds one MediaManager. PlayerController is built
     * from this provider; the PlayerSubcomponent builder takes a MediaManager as a separate value.
     */
    private Provider<MediaManager> mediaManagerProvider;

    private Provider<PlaybackAnalytics> playbackAnalyticsProvider;

    private Provider<PlayerController> playerControllerProvider;

    private Provider<MetadataDelegate> metadataDelegateProvider;

    private Provider<TransportDelegate> transportDelegateProvider;

    private Provider<AudioDelegate> audioDelegateProvider;

    private Provider<VideoDelegate> videoDelegateProvider;

    private Provider<SubtitleDelegate> subtitleDelegateProvider;

    private Provider<ContentSectionDelegate> contentSectionDelegateProvider;

    private Provider<BingeDelegate> bingeDelegateProvider;

    private Provider<StillWatching> stillWatchingProvider;

    private Provider<ControlsVisibility> controlsVisibilityProvider;

    private Provider<PlaybackViewModel> playbackViewModelProvider;

    private Provider<CreateSeriesEpisodeItemsAction> createSeriesEpisodeItemsActionProvider;

    private Provider<GetSortedChannelsQuery> getSortedChannelsQueryProvider;

    private Provider<UserContentDialogParamsFactory> userContentDialogParamsFactoryProvider;

    private Provider<ContentRowViewModel> contentRowViewModelProvider;

    /**
     * initialize wires all seventeen providers before any of them is read.
     */
    private PlaybackSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
        PlaybackActivity activity) {
      this.tVAppComponentImpl = tVAppComponentImpl;

      initialize(activity);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // 15 entries: the 13 app entries plus PlaybackViewModel and ContentRowViewModel. The
      // expected size matches that count.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(15).put(AccountViewModel.class, (Provider) tVAppComponentImpl.accountViewModelProvider).put(AppLanguageFragmentViewModel.class, (Provider) tVAppComponentImpl.appLanguageFragmentViewModelProvider).put(CodeAuthViewModel.class, (Provider) tVAppComponentImpl.codeAuthViewModelProvider).put(FilterViewModel.class, (Provider) tVAppComponentImpl.filterViewModelProvider).put(LanguageSettingsViewModel.class, (Provider) tVAppComponentImpl.languageSettingsViewModelProvider).put(LiveViewModel.class, (Provider) tVAppComponentImpl.liveViewModelProvider).put(MainFragmentViewModel.class, (Provider) tVAppComponentImpl.mainFragmentViewModelProvider).put(ReorderableSettingsViewModel.class, (Provider) tVAppComponentImpl.reorderableSettingsViewModelProvider).put(SearchFragmentViewModel.class, (Provider) tVAppComponentImpl.searchFragmentViewModelProvider).put(FirstAppLanguageSelectionViewModel.class, (Provider) tVAppComponentImpl.firstAppLanguageSelectionViewModelProvider).put(PackagingViewModel.class, (Provider) tVAppComponentImpl.packagingViewModelProvider).put(FavouritesViewModel.class, (Provider) tVAppComponentImpl.favouritesViewModelProvider).put(ContinueViewModel.class, (Provider) tVAppComponentImpl.continueViewModelProvider).put(PlaybackViewModel.class, (Provider) playbackViewModelProvider).put(ContentRowViewModel.class, (Provider) contentRowViewModelProvider).build();
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private PlaybackControlsRowsPresenter playbackControlsRowsPresenter() {
      // A new presenter per call over a new StringProvider; PlaybackRowsFragment is its only
      // recipient.
      return new PlaybackControlsRowsPresenter(tVAppComponentImpl.stringProvider());
    }

    private void initialize(final PlaybackActivity activity) {
      // MediaManager has no dependencies and is scoped here. PlaybackAnalytics and
      // PlayerController, assigned next, take this same provider, so they see one MediaManager.
      this.mediaManagerProvider = DoubleCheck.provider(MediaManager_Factory.create());
      // Scoped playback analytics with nine dependencies. It mixes app-wide providers with this
      // subcomponent's MediaManager and reads the App provider directly.
      this.playbackAnalyticsProvider = DoubleCheck.provider(PlaybackAnalytics_Factory.create(tVAppComponentImpl.provideApplicationContextProvider, (Provider) tVAppComponentImpl.userRepositoryImplProvider, tVAppComponentImpl.bindProfileRepository$shortcut_prdReleaseProvider, (Provider) tVAppComponentImpl.schedulerProviderImplProvider, (Provider) tVAppComponentImpl.configRepositoryImplProvider, mediaManagerProvider, tVAppComponentImpl.bindAppLanguageManagerProvider, tVAppComponentImpl.bindTimeProvider, tVAppComponentImpl.applicationProvider));
      // PlayerController is scoped and takes the app component's PlayerSubcomponent builder
      // provider, whose get() returns a new builder each time. Every delegate and ViewModel below
      // reads this one controller.
      this.playerControllerProvider = DoubleCheck.provider(PlayerController_Factory.create(tVAppComponentImpl.playerSubcomponentBuilderProvider, mediaManagerProvider, playbackAnalyticsProvider));
      // The UI delegates are unscoped wrappers around the shared controller. Transport
      // additionally takes Time, and content section takes schedulers.
      this.metadataDelegateProvider = MetadataDelegate_Factory.create(playerControllerProvider);
      this.transportDelegateProvider = TransportDelegate_Factory.create(playerControllerProvider, tVAppComponentImpl.bindTimeProvider);
      this.audioDelegateProvider = AudioDelegate_Factory.create(playerControllerProvider);
      this.videoDelegateProvider = VideoDelegate_Factory.create(playerControllerProvider);
      this.subtitleDelegateProvider = SubtitleDelegate_Factory.create(playerControllerProvider);
      this.contentSectionDelegateProvider = ContentSectionDelegate_Factory.create(playerControllerProvider, (Provider) tVAppComponentImpl.schedulerProviderImplProvider);
      this.bingeDelegateProvider = BingeDelegate_Factory.create(playerControllerProvider);
      // StillWatching reads the config repository and schedulers, and ControlsVisibility reads
      // only schedulers; neither touches the controller.
      this.stillWatchingProvider = StillWatching_Factory.create((Provider) tVAppComponentImpl.configRepositoryImplProvider, (Provider) tVAppComponentImpl.schedulerProviderImplProvider);
      this.controlsVisibilityProvider = ControlsVisibility_Factory.create((Provider) tVAppComponentImpl.schedulerProviderImplProvider);
      // PlaybackViewModel takes twelve providers: the controller, seven delegates, connectivity,
      // still-watching, controls visibility and the app's unscoped media-rights helper.
      this.playbackViewModelProvider = PlaybackViewModel_Factory.create(playerControllerProvider, metadataDelegateProvider, transportDelegateProvider, audioDelegateProvider, videoDelegateProvider, subtitleDelegateProvider, contentSectionDelegateProvider, bingeDelegateProvider, (Provider) tVAppComponentImpl.connectivityNotifierImplProvider, stillWatchingProvider, controlsVisibilityProvider, (Provider) tVAppComponentImpl.mediaRightsHelperImplProvider);
      this.createSeriesEpisodeItemsActionProvider = CreateSeriesEpisodeItemsAction_Factory.create(tVAppComponentImpl.bindImageUrlRepositoryProvider);
      // The sorted-channel query gets a fresh IsServiceActiveQuery factory inline, alongside the
      // shared channel and products repositories and the logged-in check.
      this.getSortedChannelsQueryProvider = GetSortedChannelsQuery_Factory.create(tVAppComponentImpl.bindChannelRepository$shortcut_prdReleaseProvider, (Provider) tVAppComponentImpl.productsRepositoryImplProvider, IsServiceActiveQuery_Factory.create(), tVAppComponentImpl.userIsLoggedInActionProvider);
      this.userContentDialogParamsFactoryProvider = UserContentDialogParamsFactory_Factory.create(tVAppComponentImpl.bindImageUrlRepositoryProvider);
      // ContentRowViewModel takes twelve providers and shares the scoped PlayerController with
      // PlaybackViewModel.
      this.contentRowViewModelProvider = ContentRowViewModel_Factory.create(playerControllerProvider, createSeriesEpisodeItemsActionProvider, tVAppComponentImpl.bindChannelRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.bindEventRepositoryProvider, getSortedChannelsQueryProvider, tVAppComponentImpl.observeLiveChannelEventsQueryProvider, (Provider) tVAppComponentImpl.userRepositoryImplProvider, (Provider) tVAppComponentImpl.schedulerProviderImplProvider, tVAppComponentImpl.bindTimeProvider, tVAppComponentImpl.createChannelEventItemActionProvider, tVAppComponentImpl.bindFavoritesRepositoryProvider, userContentDialogParamsFactoryProvider);
    }

    @Override
    public void inject(PlaybackActivity activity) {
      injectPlaybackActivity(activity);
    }

    @Override
    public void inject(PlaybackOverlayFragment fragment) {
      injectPlaybackOverlayFragment(fragment);
    }

    @Override
    public void inject(PlaybackRowsFragment fragment) {
      injectPlaybackRowsFragment(fragment);
    }

    /**
     * The activity receives the 15-entry factory, a new StringProvider, a media-rights UI factory
     * and the scoped PlayerController, the same instance the ViewModels use.
     */
    private PlaybackActivity injectPlaybackActivity(PlaybackActivity instance) {
      PlaybackActivity_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactory());
      PlaybackActivity_MembersInjector.injectStringProvider(instance, tVAppComponentImpl.stringProvider());
      PlaybackActivity_MembersInjector.injectMediaRightsUIHelperFactory(instance, tVAppComponentImpl.mediaRightsUIHelperFactory());
      PlaybackActivity_MembersInjector.injectPlayerController(instance, playerControllerProvider.get());
      return instance;
    }

    private PlaybackOverlayFragment injectPlaybackOverlayFragment(PlaybackOverlayFragment instance) {
      // The overlay fragment needs only a StringProvider, built fresh.
      PlaybackOverlayFragment_MembersInjector.injectStringProvider(instance, tVAppComponentImpl.stringProvider());
      return instance;
    }

    private PlaybackRowsFragment injectPlaybackRowsFragment(PlaybackRowsFragment instance) {
      PlaybackRowsFragment_MembersInjector.injectPlaybackControlsRowPresenter(instance, playbackControlsRowsPresenter());
      return instance;
    }
  }

  // Graph for one content-library page in a FragmentActivity. It adds PageViewModel, built around
  // the page object, to a copy of the app ViewModel entries.
  private static final class PageSubcomponentImpl implements PageSubcomponent {
    private final TVAppComponentImpl tVAppComponentImpl;

    private final PageSubcomponentImpl pageSubcomponentImpl = this;

    private final FragmentActivity activity;

    /**
     * Wraps the page given to the builder; PageViewModel receives exactly that object.
     */
    private Provider<ContentLibraryCollectionPage> pageProvider;

    private Provider<CreateCategoryItemAction> createCategoryItemActionProvider;

    private Provider<CreateCategoriesItemsAction> createCategoriesItemsActionProvider;

    private Provider<CreateBannerItemsCollectionAction> createBannerItemsCollectionActionProvider;

    private Provider<PageViewModel> pageViewModelProvider;

    /**
     * Stores the activity for the navigator before initialize wires the page-specific providers.
     */
    private PageSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
        FragmentActivity activityParam, ContentLibraryCollectionPage pageParam) {
      this.tVAppComponentImpl = tVAppComponentImpl;
      this.activity = activityParam;
      initialize(activityParam, pageParam);

    }

    /**
     * A new MainNavigator per call, over the stored activity.
     */
    private MainNavigator mainNavigator() {
      return new MainNavigator(activity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // 14 entries: the 13 app entries plus PageViewModel.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(14).put(AccountViewModel.class, (Provider) tVAppComponentImpl.accountViewModelProvider).put(AppLanguageFragmentViewModel.class, (Provider) tVAppComponentImpl.appLanguageFragmentViewModelProvider).put(CodeAuthViewModel.class, (Provider) tVAppComponentImpl.codeAuthViewModelProvider).put(FilterViewModel.class, (Provider) tVAppComponentImpl.filterViewModelProvider).put(LanguageSettingsViewModel.class, (Provider) tVAppComponentImpl.languageSettingsViewModelProvider).put(LiveViewModel.class, (Provider) tVAppComponentImpl.liveViewModelProvider).put(MainFragmentViewModel.class, (Provider) tVAppComponentImpl.mainFragmentViewModelProvider).put(ReorderableSettingsViewModel.class, (Provider) tVAppComponentImpl.reorderableSettingsViewModelProvider).put(SearchFragmentViewModel.class, (Provider) tVAppComponentImpl.searchFragmentViewModelProvider).put(FirstAppLanguageSelectionViewModel.class, (Provider) tVAppComponentImpl.firstAppLanguageSelectionViewModelProvider).put(PackagingViewModel.class, (Provider) tVAppComponentImpl.packagingViewModelProvider).put(FavouritesViewModel.class, (Provider) tVAppComponentImpl.favouritesViewModelProvider).put(ContinueViewModel.class, (Provider) tVAppComponentImpl.continueViewModelProvider).put(PageViewModel.class, (Provider) pageViewModelProvider).build();
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentActivity activityParam,
        final ContentLibraryCollectionPage pageParam) {
      this.pageProvider = InstanceFactory.<ContentLibraryCollectionPage>create(pageParam);
      // The category-item action composes five app-level item actions: channel event, VOD list,
      // channel, event list and channel list, in that order.
      this.createCategoryItemActionProvider = CreateCategoryItemAction_Factory.create(tVAppComponentImpl.createChannelEventItemActionProvider, tVAppComponentImpl.createVodListItemActionProvider, tVAppComponentImpl.createChannelItemActionProvider, tVAppComponentImpl.createEventListItemActionProvider, tVAppComponentImpl.createChannelListItemActionProvider);
      // The categories action wraps the category-item action from the line above with the profile
      // and user repositories.
      this.createCategoriesItemsActionProvider = CreateCategoriesItemsAction_Factory.create(createCategoryItemActionProvider, tVAppComponentImpl.bindProfileRepository$shortcut_prdReleaseProvider, (Provider) tVAppComponentImpl.userRepositoryImplProvider);
      // Banner items come from the shared banner repository and the image-URL binding.
      this.createBannerItemsCollectionActionProvider = CreateBannerItemsCollectionAction_Factory.create(tVAppComponentImpl.bindBannerRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.bindImageUrlRepositoryProvider);
      // PageViewModel takes eleven providers, among them the shared content-library repository and
      // category cache, the page provider and an inline category-size query factory.
      this.pageViewModelProvider = PageViewModel_Factory.create(tVAppComponentImpl.bindContentLibraryRepositoryProvider, tVAppComponentImpl.bindContentLibraryCategoryCacheProvider, createBannerItemsCollectionActionProvider, (Provider) tVAppComponentImpl.connectivityNotifierImplProvider, (Provider) tVAppComponentImpl.userRepositoryImplProvider, tVAppComponentImpl.provideAnalyticsTrackerProvider, tVAppComponentImpl.bindEventRepositoryProvider, createCategoriesItemsActionProvider, pageProvider, (Provider) GetCategorySizeQueryImpl_Factory.create(), tVAppComponentImpl.bindProfileRepository$shortcut_prdReleaseProvider);
    }

    @Override
    public void inject(PageFragment fragment) {
      injectPageFragment(fragment);
    }

    private PageFragment injectPageFragment(PageFragment instance) {
      // The navigator, the ViewModel factory and the media-rights UI factory are each built fresh
      // for every PageFragment injection.
      PageFragment_MembersInjector.injectNavigator(instance, mainNavigator());
      PageFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      PageFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, tVAppComponentImpl.mediaRightsUIHelperFactory());
      return instance;
    }
  }

  // Graph for one movie or series detail screen. It adds MovieFragmentViewModel, built around the
  // given VodInput, to a copy of the app ViewModel entries.
  private static final class MovieFragmentSubcomponentImpl implements MovieFragmentSubcomponent {
    private final TVAppComponentImpl tVAppComponentImpl;

    private final MovieFragmentSubcomponentImpl movieFragmentSubcomponentImpl = this;

    /**
     * Wraps the VodInput from the builder; the movie ViewModel reads exactly that object.
     */
    private Provider<VodInput> vodInputProvider;

    private Provider<SetFavouritesStateAction> setFavouritesStateActionProvider;

    private Provider<CreateSeriesEpisodeItemsAction> createSeriesEpisodeItemsActionProvider;

    private Provider<HandleSeasonsAndEpisodesOfSeriesAction> handleSeasonsAndEpisodesOfSeriesActionProvider;

    private Provider<UCHandleRetrievingSeasonsAndEpisodesOfSeries> uCHandleRetrievingSeasonsAndEpisodesOfSeriesProvider;

    private Provider<HandleVodRecommendationsAction> handleVodRecommendationsActionProvider;

    private Provider<UpdateFavouritesStateAction> updateFavouritesStateActionProvider;

    private Provider<CreateVodDetailsItem> createVodDetailsItemProvider;

    private Provider<MovieFragmentViewModel> movieFragmentViewModelProvider;

    private MovieFragmentSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
        VodInput vodInputParam, Activity activityParam) {
      this.tVAppComponentImpl = tVAppComponentImpl;
      initialize(vodInputParam, activityParam);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // 14 entries: the 13 app entries plus MovieFragmentViewModel.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(14).put(AccountViewModel.class, (Provider) tVAppComponentImpl.accountViewModelProvider).put(AppLanguageFragmentViewModel.class, (Provider) tVAppComponentImpl.appLanguageFragmentViewModelProvider).put(CodeAuthViewModel.class, (Provider) tVAppComponentImpl.codeAuthViewModelProvider).put(FilterViewModel.class, (Provider) tVAppComponentImpl.filterViewModelProvider).put(LanguageSettingsViewModel.class, (Provider) tVAppComponentImpl.languageSettingsViewModelProvider).put(LiveViewModel.class, (Provider) tVAppComponentImpl.liveViewModelProvider).put(MainFragmentViewModel.class, (Provider) tVAppComponentImpl.mainFragmentViewModelProvider).put(ReorderableSettingsViewModel.class, (Provider) tVAppComponentImpl.reorderableSettingsViewModelProvider).put(SearchFragmentViewModel.class, (Provider) tVAppComponentImpl.searchFragmentViewModelProvider).put(FirstAppLanguageSelectionViewModel.class, (Provider) tVAppComponentImpl.firstAppLanguageSelectionViewModelProvider).put(PackagingViewModel.class, (Provider) tVAppComponentImpl.packagingViewModelProvider).put(FavouritesViewModel.class, (Provider) tVAppComponentImpl.favouritesViewModelProvider).put(ContinueViewModel.class, (Provider) tVAppComponentImpl.continueViewModelProvider).put(MovieFragmentViewModel.class, (Provider) movieFragmentViewModelProvider).build();
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private LaunchInAppProductBillingFlowAction launchInAppProductBillingFlowAction() {
      // A new action per call from the shared billing and purchase repositories and a tracker. The
      // casts only narrow the Provider's raw results to the interface types.
      return new LaunchInAppProductBillingFlowAction((BillingRepository) tVAppComponentImpl.billingRepositoryImplProvider.get(), (PurchaseRepository) tVAppComponentImpl.bindPurchaseRepositoryProvider.get(), tVAppComponentImpl.analyticsTracker());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final VodInput vodInputParam, final Activity activityParam) {
      // Provider order follows dependency order: the favourites actions first, then the series
      // chain from episode items through seasons handling, then recommendations, details items and
      // finally the ViewModel.
      this.vodInputProvider = InstanceFactory.<VodInput>create(vodInputParam);
      this.setFavouritesStateActionProvider = SetFavouritesStateAction_Factory.create(tVAppComponentImpl.userIsLoggedInActionProvider, tVAppComponentImpl.bindFavoritesRepositoryProvider, (Provider) tVAppComponentImpl.schedulerProviderImplProvider);
      this.createSeriesEpisodeItemsActionProvider = CreateSeriesEpisodeItemsAction_Factory.create(tVAppComponentImpl.bindImageUrlRepositoryProvider);
      // The series chain is nested three deep: episode items feed the seasons action, which feeds
      // the retrieval use case that the ViewModel receives.
      this.handleSeasonsAndEpisodesOfSeriesActionProvider = HandleSeasonsAndEpisodesOfSeriesAction_Factory.create(createSeriesEpisodeItemsActionProvider);
      this.uCHandleRetrievingSeasonsAndEpisodesOfSeriesProvider = UCHandleRetrievingSeasonsAndEpisodesOfSeries_Factory.create(handleSeasonsAndEpisodesOfSeriesActionProvider);
      this.handleVodRecommendationsActionProvider = HandleVodRecommendationsAction_Factory.create((Provider) tVAppComponentImpl.connectivityNotifierImplProvider, (Provider) tVAppComponentImpl.schedulerProviderImplProvider, tVAppComponentImpl.bindVodRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.createVodListItemActionProvider);
      this.updateFavouritesStateActionProvider = UpdateFavouritesStateAction_Factory.create(tVAppComponentImpl.bindFavoritesRepositoryProvider, tVAppComponentImpl.provideAnalyticsTrackerProvider, (Provider) tVAppComponentImpl.schedulerProviderImplProvider);
      // The details-item builder takes the image-URL binding, an inline maturity-rating query, the
      // language repository and the StringProvider factory.
      this.createVodDetailsItemProvider = CreateVodDetailsItem_Factory.create(tVAppComponentImpl.bindImageUrlRepositoryProvider, GetMaturityRatingQuery_Factory.create(), (Provider) tVAppComponentImpl.languageRepositoryImplProvider, tVAppComponentImpl.stringProvider);
      // MovieFragmentViewModel takes fifteen providers. These include the billing repository, the
      // unscoped media-rights helper, the continue-watching cache and inline factories for
      // combined details and billing dialog parameters.
      this.movieFragmentViewModelProvider = MovieFragmentViewModel_Factory.create(vodInputProvider, setFavouritesStateActionProvider, uCHandleRetrievingSeasonsAndEpisodesOfSeriesProvider, handleVodRecommendationsActionProvider, updateFavouritesStateActionProvider, (Provider) tVAppComponentImpl.connectivityNotifierImplProvider, tVAppComponentImpl.bindVodRepository$shortcut_prdReleaseProvider, (Provider) tVAppComponentImpl.schedulerProviderImplProvider, createVodDetailsItemProvider, CombineVodDetailsItem_Factory.create(), tVAppComponentImpl.bindCwtLocalCacheRepository$shortcut_prdReleaseProvider, (Provider) tVAppComponentImpl.billingRepositoryImplProvider, (Provider) tVAppComponentImpl.mediaRightsHelperImplProvider, BillingDialogParamFactory_Factory.create(), (Provider) tVAppComponentImpl.userRepositoryImplProvider);
    }

    @Override
    public void inject(MovieFragment fragment) {
      injectMovieFragment(fragment);
    }

    private MovieFragment injectMovieFragment(MovieFragment instance) {
      // The six injected values are independent; injectLaunchInAppProductBillingFlowAction
      // receives the action built fresh by launchInAppProductBillingFlowAction().
      MovieFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactory());
      MovieFragment_MembersInjector.injectAnalyticsTracker(instance, tVAppComponentImpl.analyticsTracker());
      MovieFragment_MembersInjector.injectUserRepository(instance, (UserRepository) tVAppComponentImpl.userRepositoryImplProvider.get());
      MovieFragment_MembersInjector.injectSchedulerProvider(instance, tVAppComponentImpl.schedulerProviderImpl());
      MovieFragment_MembersInjector.injectLaunchInAppProductBillingFlowAction(instance, launchInAppProductBillingFlowAction());
      MovieFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, tVAppComponentImpl.mediaRightsUIHelperFactory());
      return instance;
    }
  }

  // Graph for MainActivity. It adds MainViewModel to a copy of the app ViewModel entries and
  // builds a navigator over the activity.
  private static final class MainSubcomponentImpl implements MainSubcomponent {
    private final TVAppComponentImpl tVAppComponentImpl;

    private final MainSubcomponentImpl mainSubcomponentImpl = this;

    private final FragmentActivity activity;

    private Provider<MainViewModel> mainViewModelProvider;

    private MainSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
        FragmentActivity activityParam) {
      this.tVAppComponentImpl = tVAppComponentImpl;
      this.activity = activityParam;
      initialize(activityParam);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // 14 entries: the 13 app entries plus MainViewModel.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(14).put(AccountViewModel.class, (Provider) tVAppComponentImpl.accountViewModelProvider).put(AppLanguageFragmentViewModel.class, (Provider) tVAppComponentImpl.appLanguageFragmentViewModelProvider).put(CodeAuthViewModel.class, (Provider) tVAppComponentImpl.codeAuthViewModelProvider).put(FilterViewModel.class, (Provider) tVAppComponentImpl.filterViewModelProvider).put(LanguageSettingsViewModel.class, (Provider) tVAppComponentImpl.languageSettingsViewModelProvider).put(LiveViewModel.class, (Provider) tVAppComponentImpl.liveViewModelProvider).put(MainFragmentViewModel.class, (Provider) tVAppComponentImpl.mainFragmentViewModelProvider).put(ReorderableSettingsViewModel.class, (Provider) tVAppComponentImpl.reorderableSettingsViewModelProvider).put(SearchFragmentViewModel.class, (Provider) tVAppComponentImpl.searchFragmentViewModelProvider).put(FirstAppLanguageSelectionViewModel.class, (Provider) tVAppComponentImpl.firstAppLanguageSelectionViewModelProvider).put(PackagingViewModel.class, (Provider) tVAppComponentImpl.packagingViewModelProvider).put(FavouritesViewModel.class, (Provider) tVAppComponentImpl.favouritesViewModelProvider).put(ContinueViewModel.class, (Provider) tVAppComponentImpl.continueViewModelProvider).put(MainViewModel.class, (Provider) mainViewModelProvider).build();
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private MainNavigator mainNavigator() {
      return new MainNavigator(activity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentActivity activityParam) {
      // MainViewModel takes six app-wide providers: connectivity, user, profile, token and
      // settings repositories and the language manager.
      this.mainViewModelProvider = MainViewModel_Factory.create((Provider) tVAppComponentImpl.connectivityNotifierImplProvider, (Provider) tVAppComponentImpl.userRepositoryImplProvider, tVAppComponentImpl.bindProfileRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.bindRepoProvider, tVAppComponentImpl.bindAppLanguageManagerProvider, tVAppComponentImpl.bindRepository$shortcut_prdReleaseProvider);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // The activity gets the 14-entry factory and a new navigator over the activity the
      // subcomponent was built with.
      MainActivity_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      MainActivity_MembersInjector.injectNavigator(instance, mainNavigator());
      return instance;
    }
  }

  // Keeps only the activity. Favourites browsing uses the app-level ViewModel factory, so it has
  // no ViewModels of its own.
  private static final class FavouritesBrowseFragmentSubcomponentImpl implements FavouritesBrowseFragmentSubcomponent {
    private final TVAppComponentImpl tVAppComponentImpl;

    private final FavouritesBrowseFragmentSubcomponentImpl favouritesBrowseFragmentSubcomponentImpl = this;

    private final FragmentActivity activity;

    private FavouritesBrowseFragmentSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
        FragmentActivity activityParam) {
      this.tVAppComponentImpl = tVAppComponentImpl;
      this.activity = activityParam;

    }

    private MainNavigator mainNavigator() {
      return new MainNavigator(activity);
    }

    @Override
    public void inject(FavouritesBrowseFragment fragment) {
      injectFavouritesBrowseFragment(fragment);
    }

    private FavouritesBrowseFragment injectFavouritesBrowseFragment(
        FavouritesBrowseFragment instance) {
      // The five base-class fields are filled through
      // UserContentBrowseBaseFragment_MembersInjector. CombineUserContentStateAction is
      // constructed directly with no dependencies.
      UserContentBrowseBaseFragment_MembersInjector.injectViewModelFactory(instance, tVAppComponentImpl.viewModelProviderFactory());
      UserContentBrowseBaseFragment_MembersInjector.injectStringProvider(instance, tVAppComponentImpl.stringProvider());
      UserContentBrowseBaseFragment_MembersInjector.injectNavigator(instance, mainNavigator());
      UserContentBrowseBaseFragment_MembersInjector.injectCombineUserContentState(instance, new CombineUserContentStateAction());
      UserContentBrowseBaseFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, tVAppComponentImpl.mediaRightsUIHelperFactory());
      return instance;
    }
  }

  // Collects the four required player inputs. build() checks each one and hands them to a new
  // PlayerSubcomponentImpl.
  private static final class PlayerSubcomponentBuilder implements PlayerSubcomponent.Builder {
    private Bundle savedState;

    private Bundle pluginData;

    private MediaManager mediaManager;

    private PlaybackAnalytics playbackAnalytics;

    private final TVAppComponentImpl tVAppComponentImpl;

    private PlayerSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public PlayerSubcomponentBuilder savedState(Bundle savedState) {
      // Each setter rejects null at once with NullPointerException, so build() can fail only on a
      // value never set.
      this.savedState = Preconditions.checkNotNull(savedState);
      return this;
    }

    @Override
    public PlayerSubcomponentBuilder pluginData(Bundle pluginData) {
      this.pluginData = Preconditions.checkNotNull(pluginData);
      return this;
    }

    @Override
    public PlayerSubcomponentBuilder mediaManager(MediaManager mediaManager) {
      this.mediaManager = Preconditions.checkNotNull(mediaManager);
      return this;
    }

    @Override
    public PlayerSubcomponentBuilder playbackAnalytics(PlaybackAnalytics playbackAnalytics) {
      this.playbackAnalytics = Preconditions.checkNotNull(playbackAnalytics);
      return this;
    }

    @Override
    public PlayerSubcomponent build() {
      // Checks run in field order, so the first missing value named in the IllegalStateException
      // is the earliest unset one, starting with savedState.
      Preconditions.checkBuilderRequirement(savedState, Bundle.class);
      Preconditions.checkBuilderRequirement(pluginData, Bundle.class);
      Preconditions.checkBuilderRequirement(mediaManager, MediaManager.class);
      Preconditions.checkBuilderRequirement(playbackAnalytics, PlaybackAnalytics.class);
      return new PlayerSubcomponentImpl(tVAppComponentImpl, savedState, pluginData, mediaManager, playbackAnalytics);
    }
  }

  // Collects the search term and scope; both are required.
  private static final class SearchCategoryDetailsSubcomponentBuilder implements SearchCategoryDetailsSubcomponent.Builder {
    private String searchTerm;

    private SearchCategory.Scope searchScope;

    private final TVAppComponentImpl tVAppComponentImpl;

    private SearchCategoryDetailsSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public SearchCategoryDetailsSubcomponentBuilder searchTerm(String searchTerm) {
      this.searchTerm = Preconditions.checkNotNull(searchTerm);
      return this;
    }

    @Override
    public SearchCategoryDetailsSubcomponentBuilder searchScope(SearchCategory.Scope searchScope) {
      this.searchScope = Preconditions.checkNotNull(searchScope);
      return this;
    }

    @Override
    public SearchCategoryDetailsSubcomponent build() {
      // Throws IllegalStateException naming String if no term was set, before the scope is
      // checked.
      Preconditions.checkBuilderRequirement(searchTerm, String.class);
      Preconditions.checkBuilderRequirement(searchScope, SearchCategory.Scope.class);
      return new SearchCategoryDetailsSubcomponentImpl(tVAppComponentImpl, searchTerm, searchScope);
    }
  }

  // Collects the Activity required by the subscriptions subcomponent.
  private static final class SubscriptionsFragmentSubcomponentBuilder implements SubscriptionsFragmentSubcomponent.Builder {
    private Activity activity;

    private final TVAppComponentImpl tVAppComponentImpl;

    private SubscriptionsFragmentSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public SubscriptionsFragmentSubcomponentBuilder activity(Activity activity) {
      // Rejects a null Activity immediately with a NullPointerException.
      // A null argument fails here with a NullPointerException, at the setter, rather than later
      // in build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SubscriptionsFragmentSubcomponent build() {
      // Throws IllegalStateException if activity(...) was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new SubscriptionsFragmentSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  // Keeps only the activity; the rows fragment uses the app-level ViewModel factory.
  private static final class FavouritesFragmentSubcomponentImpl implements FavouritesFragmentSubcomponent {
    private final FavouritesFragmentSubcomponentImpl favouritesFragmentSubcomponentImpl = this;

    private final TVAppComponentImpl tVAppComponentImpl;

    private final FragmentActivity activity;

    private FavouritesFragmentSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl, FragmentActivity activity) {
      this.tVAppComponentImpl = tVAppComponentImpl;
      this.activity = activity;
    }

    @Override
    public void inject(FavouritesRowsFragment fragment) {
      injectFavouritesRowsFragment(fragment);
    }

    private FavouritesRowsFragment injectFavouritesRowsFragment(FavouritesRowsFragment instance) {
      // Same five values as the browse variant, but set through
      // UserContentRowsBaseFragment_MembersInjector.
      UserContentRowsBaseFragment_MembersInjector.injectViewModelFactory(instance, tVAppComponentImpl.viewModelProviderFactory());
      UserContentRowsBaseFragment_MembersInjector.injectStringProvider(instance, tVAppComponentImpl.stringProvider());
      UserContentRowsBaseFragment_MembersInjector.injectNavigator(instance, mainNavigator());
      UserContentRowsBaseFragment_MembersInjector.injectCombineUserContentState(instance, new CombineUserContentStateAction());
      UserContentRowsBaseFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, tVAppComponentImpl.mediaRightsUIHelperFactory());
      return instance;
    }

    private MainNavigator mainNavigator() {
      return new MainNavigator(activity);
    }
  }

  // Keeps only the activity for continue-watching browsing and builds a navigator per injection.
  private static final class ContinueBrowseFragmentSubcomponentImpl implements ContinueBrowseFragmentSubcomponent {
    private final ContinueBrowseFragmentSubcomponentImpl continueBrowseFragmentSubcomponentImpl = this;

    private final TVAppComponentImpl tVAppComponentImpl;

    private final FragmentActivity activity;

    private ContinueBrowseFragmentSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl, FragmentActivity activity) {
      this.tVAppComponentImpl = tVAppComponentImpl;
      this.activity = activity;
    }

    @Override
    public void inject(ContinueBrowseFragment fragment) {
      injectContinueBrowseFragment(fragment);
    }

    private ContinueBrowseFragment injectContinueBrowseFragment(ContinueBrowseFragment instance) {
      // Mirrors the favourites browse injection field for field; only the fragment type differs.
      UserContentBrowseBaseFragment_MembersInjector.injectViewModelFactory(instance, tVAppComponentImpl.viewModelProviderFactory());
      UserContentBrowseBaseFragment_MembersInjector.injectStringProvider(instance, tVAppComponentImpl.stringProvider());
      UserContentBrowseBaseFragment_MembersInjector.injectNavigator(instance, mainNavigator());
      UserContentBrowseBaseFragment_MembersInjector.injectCombineUserContentState(instance, new CombineUserContentStateAction());
      UserContentBrowseBaseFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, tVAppComponentImpl.mediaRightsUIHelperFactory());
      return instance;
    }

    private MainNavigator mainNavigator() {
      return new MainNavigator(activity);
    }
  }

  // Keeps only the activity for continue-watching rows.
  private static final class ContinueFragmentSubcomponentImpl implements ContinueFragmentSubcomponent {
    private final ContinueFragmentSubcomponentImpl continueFragmentSubcomponentImpl = this;

    private final TVAppComponentImpl tVAppComponentImpl;

    private final FragmentActivity activity;

    private ContinueFragmentSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl, FragmentActivity activity) {
      this.tVAppComponentImpl = tVAppComponentImpl;
      this.activity = activity;
    }

    @Override
    public void inject(ContinueRowsFragment fragment) {
      injectContinueRowsFragment(fragment);
    }

    private ContinueRowsFragment injectContinueRowsFragment(ContinueRowsFragment instance) {
      // Mirrors the favourites rows injection field for field.
      UserContentRowsBaseFragment_MembersInjector.injectViewModelFactory(instance, tVAppComponentImpl.viewModelProviderFactory());
      UserContentRowsBaseFragment_MembersInjector.injectStringProvider(instance, tVAppComponentImpl.stringProvider());
      UserContentRowsBaseFragment_MembersInjector.injectNavigator(instance, mainNavigator());
      UserContentRowsBaseFragment_MembersInjector.injectCombineUserContentState(instance, new CombineUserContentStateAction());
      UserContentRowsBaseFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, tVAppComponentImpl.mediaRightsUIHelperFactory());
      return instance;
    }

    private MainNavigator mainNavigator() {
      return new MainNavigator(activity);
    }
  }

  // Graph for one channel's programme guide. It adds ChannelGuideViewModel, built around the
  // channel id, to a copy of the app ViewModel entries.
  private static final class ChannelGuideFragmentSubcomponentImpl implements ChannelGuideFragmentSubcomponent {
    private Provider<ChannelGuideViewModel> channelGuideViewModelProvider;

    private Provider<String> channelIdProvider;

    private final ChannelGuideFragmentSubcomponentImpl channelGuideFragmentSubcomponentImpl = this;

    private final TVAppComponentImpl tVAppComponentImpl;

    private ChannelGuideFragmentSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
        String channelId) {
      this.tVAppComponentImpl = tVAppComponentImpl;

      initialize(channelId);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final String channelId) {
      // The id is wrapped first because the ViewModel provider on the next line takes it.
      this.channelIdProvider = InstanceFactory.create(channelId);
      // The guide ViewModel reads the channel id plus six app-wide providers, among them the
      // unscoped StringProvider factory.
      this.channelGuideViewModelProvider = ChannelGuideViewModel_Factory.create(channelIdProvider, tVAppComponentImpl.bindEventRepositoryProvider, tVAppComponentImpl.bindImageUrlRepositoryProvider, tVAppComponentImpl.bindTimeProvider, tVAppComponentImpl.stringProvider, tVAppComponentImpl.observeLiveChannelEventsQueryProvider, tVAppComponentImpl.provideAnalyticsTrackerProvider);
    }

    @Override
    public void inject(ChannelGuideFragment fragment) {
      injectChannelGuideFragment(fragment);
    }

    private ChannelGuideFragment injectChannelGuideFragment(ChannelGuideFragment instance) {
      // The guide fragment gets the 14-entry factory, a new SchedulerProviderImpl and a
      // media-rights UI factory.
      ChannelGuideFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactory());
      ChannelGuideFragment_MembersInjector.injectSchedulers(instance, tVAppComponentImpl.schedulerProviderImpl());
      ChannelGuideFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, tVAppComponentImpl.mediaRightsUIHelperFactory());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // 14 entries: the 13 app entries plus ChannelGuideViewModel.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(14).put(AccountViewModel.class, (Provider) tVAppComponentImpl.accountViewModelProvider).put(AppLanguageFragmentViewModel.class, (Provider) tVAppComponentImpl.appLanguageFragmentViewModelProvider).put(CodeAuthViewModel.class, (Provider) tVAppComponentImpl.codeAuthViewModelProvider).put(FilterViewModel.class, (Provider) tVAppComponentImpl.filterViewModelProvider).put(LanguageSettingsViewModel.class, (Provider) tVAppComponentImpl.languageSettingsViewModelProvider).put(LiveViewModel.class, (Provider) tVAppComponentImpl.liveViewModelProvider).put(MainFragmentViewModel.class, (Provider) tVAppComponentImpl.mainFragmentViewModelProvider).put(ReorderableSettingsViewModel.class, (Provider) tVAppComponentImpl.reorderableSettingsViewModelProvider).put(SearchFragmentViewModel.class, (Provider) tVAppComponentImpl.searchFragmentViewModelProvider).put(FirstAppLanguageSelectionViewModel.class, (Provider) tVAppComponentImpl.firstAppLanguageSelectionViewModelProvider).put(PackagingViewModel.class, (Provider) tVAppComponentImpl.packagingViewModelProvider).put(FavouritesViewModel.class, (Provider) tVAppComponentImpl.favouritesViewModelProvider).put(ContinueViewModel.class, (Provider) tVAppComponentImpl.continueViewModelProvider).put(ChannelGuideViewModel.class, (Provider) channelGuideViewModelProvider).build();
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  // Graph for one content-library category. It adds CategoryDetailsViewModel, built from a
  // category id and an optional seed, to a copy of the app ViewModel entries.
  private static final class CategoryDetailsSubcomponentImpl implements CategoryDetailsSubcomponent {
    private Provider<String> categoryIdProvider;

    /**
     * May wrap null; the builder never requires a seed.
     */
    private Provider<Long> seedProvider;

    private Provider<CreateCategoryItemAction> createCategoryItemActionProvider;

    private Provider<CategoryDetailsViewModel> categoryDetailsViewModelProvider;

    private final CategoryDetailsSubcomponentImpl categoryDetailsSubcomponentImpl = this;

    private final TVAppComponentImpl tVAppComponentImpl;

    private CategoryDetailsSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
        String categoryId, Long seed) {
      this.tVAppComponentImpl = tVAppComponentImpl;

      initialize(categoryId, seed);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final String categoryId, final Long seed) {
      this.categoryIdProvider = InstanceFactory.create(categoryId);
      // createNullable accepts null, so a missing seed reaches CategoryDetailsViewModel as null.
      // InstanceFactory.create would have thrown NullPointerException instead.
      this.seedProvider = InstanceFactory.createNullable(seed);
      // Same five-action composition as in the page subcomponent, but this subcomponent builds its
      // own provider.
      this.createCategoryItemActionProvider = CreateCategoryItemAction_Factory.create(tVAppComponentImpl.createChannelEventItemActionProvider, tVAppComponentImpl.createVodListItemActionProvider, tVAppComponentImpl.createChannelItemActionProvider, tVAppComponentImpl.createEventListItemActionProvider, tVAppComponentImpl.createChannelListItemActionProvider);
      // The ViewModel takes the id, the seed, the shared content-library repository and category
      // cache, the category-item action and an inline size query.
      this.categoryDetailsViewModelProvider = CategoryDetailsViewModel_Factory.create(categoryIdProvider, seedProvider, tVAppComponentImpl.bindContentLibraryRepositoryProvider, tVAppComponentImpl.bindContentLibraryCategoryCacheProvider, createCategoryItemActionProvider, (Provider) GetCategorySizeQueryImpl_Factory.create());
    }

    @Override
    public void inject(CategoryDetailsFragment fragment) {
      injectCategoryDetailsFragment(fragment);
    }

    private CategoryDetailsFragment injectCategoryDetailsFragment(CategoryDetailsFragment instance) {
      // Category details are the only one of these screens injected with both a tracker and a new
      // SchedulerProviderImpl alongside its factory.
      CategoryDetailsFragment_MembersInjector.injectAnalyticsTracker(instance, tVAppComponentImpl.analyticsTracker());
      CategoryDetailsFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      CategoryDetailsFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, tVAppComponentImpl.mediaRightsUIHelperFactory());
      CategoryDetailsFragment_MembersInjector.injectSchedulers(instance, tVAppComponentImpl.schedulerProviderImpl());
      return instance;
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // 14 entries: the 13 app entries plus CategoryDetailsViewModel.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(14).put(AccountViewModel.class, (Provider) tVAppComponentImpl.accountViewModelProvider).put(AppLanguageFragmentViewModel.class, (Provider) tVAppComponentImpl.appLanguageFragmentViewModelProvider).put(CodeAuthViewModel.class, (Provider) tVAppComponentImpl.codeAuthViewModelProvider).put(FilterViewModel.class, (Provider) tVAppComponentImpl.filterViewModelProvider).put(LanguageSettingsViewModel.class, (Provider) tVAppComponentImpl.languageSettingsViewModelProvider).put(LiveViewModel.class, (Provider) tVAppComponentImpl.liveViewModelProvider).put(MainFragmentViewModel.class, (Provider) tVAppComponentImpl.mainFragmentViewModelProvider).put(ReorderableSettingsViewModel.class, (Provider) tVAppComponentImpl.reorderableSettingsViewModelProvider).put(SearchFragmentViewModel.class, (Provider) tVAppComponentImpl.searchFragmentViewModelProvider).put(FirstAppLanguageSelectionViewModel.class, (Provider) tVAppComponentImpl.firstAppLanguageSelectionViewModelProvider).put(PackagingViewModel.class, (Provider) tVAppComponentImpl.packagingViewModelProvider).put(FavouritesViewModel.class, (Provider) tVAppComponentImpl.favouritesViewModelProvider).put(ContinueViewModel.class, (Provider) tVAppComponentImpl.continueViewModelProvider).put(CategoryDetailsViewModel.class, (Provider) categoryDetailsViewModelProvider).build();
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  // Keeps only the activity; AccountViewModel already sits in the app-level map, so no
  // subcomponent map is needed.
  private static final class AccountSubcomponentImpl implements AccountSubcomponent {
    private final AccountSubcomponentImpl accountSubcomponentImpl = this;

    private final TVAppComponentImpl tVAppComponentImpl;

    private final FragmentActivity activity;

    private AccountSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl, FragmentActivity activity) {
      this.tVAppComponentImpl = tVAppComponentImpl;
      this.activity = activity;
    }

    @Override
    public void inject(AccountFragment fragment) {
      injectAccountFragment(fragment);
    }

    private AccountFragment injectAccountFragment(AccountFragment instance) {
      // Uses the app component's factory and a navigator over this subcomponent's activity.
      AccountFragment_MembersInjector.injectViewModelFactory(instance, tVAppComponentImpl.viewModelProviderFactory());
      AccountFragment_MembersInjector.injectMainNavigator(instance, mainNavigator());
      return instance;
    }

    private MainNavigator mainNavigator() {
      return new MainNavigator(activity);
    }
  }

  // Builders from here to AccountSubcomponentBuilder each hold the app component plus the inputs
  // their subcomponent requires. Setters reject null and build() rejects anything unset.
  private static final class ProfileSelectionSubcomponentBuilder implements ProfileSelectionSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private ProfileSelectionSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public ProfileSelectionSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ProfileSelectionSubcomponent build() {
      // Throws IllegalStateException naming FragmentActivity if no activity was set.
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new ProfileSelectionSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class ProfileNameSubcomponentBuilder implements ProfileNameSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private ProfileNameSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public ProfileNameSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ProfileNameSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new ProfileNameSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class ProfileEditActionsSubcomponentBuilder implements ProfileEditActionsSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private ProfileEditActionsSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public ProfileEditActionsSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ProfileEditActionsSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new ProfileEditActionsSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class ProfileDeleteSubcomponentBuilder implements ProfileDeleteSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private ProfileDeleteSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public ProfileDeleteSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ProfileDeleteSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new ProfileDeleteSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class ProfileAvatarSubcomponentBuilder implements ProfileAvatarSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private ProfileAvatarSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public ProfileAvatarSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ProfileAvatarSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new ProfileAvatarSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  // Holds the PlaybackActivity that the playback subcomponent is built for.
  private static final class PlaybackSubcomponentBuilder implements PlaybackSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private PlaybackActivity activity;

    private PlaybackSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public PlaybackSubcomponentBuilder activity(PlaybackActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public PlaybackSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, PlaybackActivity.class);
      return new PlaybackSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  // Both activity and page are required; build() checks activity first.
  private static final class PageSubcomponentBuilder implements PageSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private ContentLibraryCollectionPage page;

    private PageSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public PageSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public PageSubcomponentBuilder page(ContentLibraryCollectionPage page) {
      this.page = Preconditions.checkNotNull(page);
      return this;
    }

    @Override
    public PageSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      Preconditions.checkBuilderRequirement(page, ContentLibraryCollectionPage.class);
      return new PageSubcomponentImpl(tVAppComponentImpl, activity, page);
    }
  }

  // Both vodInput and activity are required, and build() checks vodInput first.
  private static final class MovieFragmentSubcomponentBuilder implements MovieFragmentSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private VodInput vodInput;

    private Activity activity;

    private MovieFragmentSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public MovieFragmentSubcomponentBuilder vodInput(VodInput vodInput) {
      this.vodInput = Preconditions.checkNotNull(vodInput);
      return this;
    }

    @Override
    public MovieFragmentSubcomponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MovieFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(vodInput, VodInput.class);
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new MovieFragmentSubcomponentImpl(tVAppComponentImpl, vodInput, activity);
    }
  }

  private static final class MainSubcomponentBuilder implements MainSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private MainSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public MainSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MainSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new MainSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class FavouritesBrowseFragmentSubcomponentBuilder implements FavouritesBrowseFragmentSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private FavouritesBrowseFragmentSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public FavouritesBrowseFragmentSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public FavouritesBrowseFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new FavouritesBrowseFragmentSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class FavouritesFragmentSubcomponentBuilder implements FavouritesFragmentSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private FavouritesFragmentSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public FavouritesFragmentSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public FavouritesFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new FavouritesFragmentSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class ContinueBrowseFragmentSubcomponentBuilder implements ContinueBrowseFragmentSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private ContinueBrowseFragmentSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public ContinueBrowseFragmentSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ContinueBrowseFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new ContinueBrowseFragmentSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class ContinueFragmentSubcomponentBuilder implements ContinueFragmentSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private ContinueFragmentSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public ContinueFragmentSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ContinueFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new ContinueFragmentSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class ChannelGuideFragmentSubcomponentBuilder implements ChannelGuideFragmentSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private String channelId;

    private ChannelGuideFragmentSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public ChannelGuideFragmentSubcomponentBuilder channelId(String channelId) {
      this.channelId = Preconditions.checkNotNull(channelId);
      return this;
    }

    @Override
    public ChannelGuideFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(channelId, String.class);
      return new ChannelGuideFragmentSubcomponentImpl(tVAppComponentImpl, channelId);
    }
  }

  // Only the category id is required; the seed is optional.
  private static final class CategoryDetailsSubcomponentBuilder implements CategoryDetailsSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private String categoryId;

    private Long seed;

    private CategoryDetailsSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public CategoryDetailsSubcomponentBuilder categoryId(String categoryId) {
      this.categoryId = Preconditions.checkNotNull(categoryId);
      return this;
    }

    /**
     * No null check, unlike every other setter in this file. Passing null, or never calling this
     * method, leaves the seed null, and build() accepts that.
     */
    @Override
    public CategoryDetailsSubcomponentBuilder seed(Long seed) {
      this.seed = seed;
      return this;
    }

    @Override
    public CategoryDetailsSubcomponent build() {
      // Only the category id is checked. The seed, null or not, passes straight to
      // CategoryDetailsSubcomponentImpl.
      Preconditions.checkBuilderRequirement(categoryId, String.class);
      return new CategoryDetailsSubcomponentImpl(tVAppComponentImpl, categoryId, seed);
    }
  }

  private static final class AccountSubcomponentBuilder implements AccountSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private AccountSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public AccountSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AccountSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new AccountSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  // Collects the App instance that roots the whole graph.
  private static final class Builder implements TVAppComponent.Builder {
    private App application;

    @Override
    public Builder application(App application) {
      // Rejects null at once with NullPointerException, so build() fails only if this method was
      // never called.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public TVAppComponent build() {
      // Throws IllegalStateException naming App if no application was set. Otherwise it constructs
      // the component, which runs both initialize steps before returning.
      Preconditions.checkBuilderRequirement(application, App.class);
      return new TVAppComponentImpl(application);
    }
  }
}
