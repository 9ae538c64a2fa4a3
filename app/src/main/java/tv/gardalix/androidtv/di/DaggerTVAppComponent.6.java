package tv.gardalix.androidtv.di;

import android.app.Activity;
import android.os.Bundle;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;
import lv.shortcut.android.StringProvider;
import lv.shortcut.billing.v2.paymentUseCases.CreateTetSkuDetailsQuery_Factory;
import lv.shortcut.billing.v2.paymentUseCases.UCCombineSubsSkuDetailsWithSubscriptionsImpl_Factory;
import lv.shortcut.billing.v2.paymentUseCases.UCLaunchSubsBillingUseCaseImpl;
import lv.shortcut.billing.v2.paymentUseCases.UCLaunchSubsBillingUseCaseImpl_Factory;
import lv.shortcut.billing.v2.repository.impl.BillingUiRepositoryImpl;
import lv.shortcut.billing.v2.repository.impl.BillingUiRepositoryImpl_Factory;
import lv.shortcut.data.products.usecase.GetBudgetOptionsQuery;
import lv.shortcut.data.products.usecase.GetBudgetOptionsQuery_Factory;
import lv.shortcut.data.stream.usecase.GetVodStreamQuery;
import lv.shortcut.data.stream.usecase.GetVodStreamQuery_Factory;
import lv.shortcut.di.RxModule_ProvideIOSchedulerFactory;
import lv.shortcut.di.RxModule_ProvideMainSchedulerFactory;
import lv.shortcut.di.ViewModelProviderFactory;
import lv.shortcut.features.firstapplanguage.FirstAppLanguageSelectionViewModel;
import lv.shortcut.features.packaging.PackagingViewModel;
import lv.shortcut.features.usercontent.ContinueViewModel;
import lv.shortcut.features.usercontent.FavouritesViewModel;
import lv.shortcut.model.SearchCategory;

import plus.tet.player.ErrorHandler;
import plus.tet.player.ErrorHandler_Factory;
import plus.tet.player.MediaItemFactory;
import plus.tet.player.MediaItemFactory_Factory;
import plus.tet.player.MediaManager;
import plus.tet.player.PlaybackAnalytics;
import plus.tet.player.PlayerAnalytics;
import plus.tet.player.PlayerAnalytics_Factory;
import plus.tet.player.PlayerController;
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
import tv.gardalix.androidtv.features.account.ui.AccountViewModel;
import tv.gardalix.androidtv.features.authorisation.CodeAuthViewModel;
import tv.gardalix.androidtv.features.contentlibrary.GetCategorySizeQueryImpl_Factory;
import tv.gardalix.androidtv.features.event.EventActivity;
import tv.gardalix.androidtv.features.filter.FilterViewModel;
import tv.gardalix.androidtv.features.live.LiveViewModel;
import tv.gardalix.androidtv.features.main.fragment.MainFragmentViewModel;
import tv.gardalix.androidtv.features.search.SearchFragmentViewModel;
import tv.gardalix.androidtv.features.search.details.SearchCategoryDetailsFragment;
import tv.gardalix.androidtv.features.search.details.SearchCategoryDetailsFragment_MembersInjector;
import tv.gardalix.androidtv.features.search.details.SearchCategoryDetailsViewModel;
import tv.gardalix.androidtv.features.search.details.SearchCategoryDetailsViewModel_Factory;
import tv.gardalix.androidtv.features.search.details.di.SearchCategoryDetailsSubcomponent;
import tv.gardalix.androidtv.features.settings.AppLanguageFragmentViewModel;
import tv.gardalix.androidtv.features.settings.languagesettings.LanguageSettingsViewModel;
import tv.gardalix.androidtv.features.settings.languagesettings.ReorderableSettingsViewModel;
import tv.gardalix.androidtv.features.subscriptions.SubscriptionsViewModel;
import tv.gardalix.androidtv.features.subscriptions.SubscriptionsViewModel_Factory;
import tv.gardalix.androidtv.features.subscriptions.di.SubscriptionsFragmentSubcomponent;
import tv.gardalix.androidtv.ui.TetPlusDialog;
import tv.gardalix.androidtv.ui.TetPlusDialog_MembersInjector;

/**
 * Holds the app-wide component and the subcomponents it creates; each subcomponent keeps a
 * reference to the app component so it can reuse its providers instead of building its own.
 */
public final class DaggerTVAppComponent {

    /**
     * App-wide component; its providers are read directly by the subcomponents below.
     */
    private static final class TVAppComponentImpl implements TVAppComponent {

        private Provider<StringProvider> stringProvider;

        /**
         * Sets the dialog's string provider and returns the same instance for chaining.
         */
        private TetPlusDialog injectTetPlusDialog(TetPlusDialog instance) {
            TetPlusDialog_MembersInjector.injectStringProvider(instance, stringProvider());
            return instance;
        }

        /**
         * Sets nothing on the activity.
         */
        @Override
        public void inject(EventActivity instance) {
        }
    }

    /**
     * Dependency graph for a single playback session. The saved state, plugin data, media manager
     * and playback analytics are fixed when the subcomponent is created, and cached providers live
     * only as long as this instance.
     */
    private static final class PlayerSubcomponentImpl implements PlayerSubcomponent {

        private Provider<TetPlusPlayer> providePlayer$player_prdReleaseProvider;

        private Provider<GetVodStreamQuery> getVodStreamQueryProvider;

        private Provider<MediaItemFactory> mediaItemFactoryProvider;

        private Provider<Bundle> savedStateProvider;

        private Provider<MediaManager> mediaManagerProvider;

        private Provider<PlayerAnalytics> playerAnalyticsProvider;

        private Provider<MetadataPlugin> metadataPluginProvider;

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

        private final TVAppComponentImpl tVAppComponentImpl;

        private final PlayerSubcomponentImpl playerSubcomponentImpl = this;

        private PlayerSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
            Bundle savedState, Bundle pluginData,
            MediaManager mediaManager,
            PlaybackAnalytics playbackAnalytics) {
            this.tVAppComponentImpl = tVAppComponentImpl;

            initialize(savedState, pluginData, mediaManager, playbackAnalytics);

        }

        /**
         * Order matters only for assignment: a provider field must be set before a later factory
         * captures it. No object is built here; instances are created on the first get().
         */
        private void initialize(Bundle savedState, Bundle pluginData,
            MediaManager mediaManager,
            PlaybackAnalytics playbackAnalytics) {
            // One player per subcomponent; every plugin, the error handler and PlayerManager
            // receive this same cached instance.
            this.providePlayer$player_prdReleaseProvider = DoubleCheck.provider(PlayerSubcomponentModule_ProvidePlayer$player_prdReleaseFactory.create(tVAppComponentImpl.provideApplicationContextProvider, tVAppComponentImpl.bindUserAgentProvider));
            this.getVodStreamQueryProvider = GetVodStreamQuery_Factory.create(tVAppComponentImpl.bindStreamRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.canPlayVodQueryProvider);
            this.mediaItemFactoryProvider = MediaItemFactory_Factory.create(tVAppComponentImpl.bindStreamRepository$shortcut_prdReleaseProvider, getVodStreamQueryProvider, tVAppComponentImpl.bindUserAgentProvider);
            // Wraps the instance passed in at creation; every get() returns that same Bundle.
            this.savedStateProvider = InstanceFactory.create(savedState);
            this.mediaManagerProvider = InstanceFactory.create(mediaManager);
            // Cached so every plugin and the seek interceptor report to one analytics instance.
            this.playerAnalyticsProvider = DoubleCheck.provider(PlayerAnalytics_Factory.create(tVAppComponentImpl.provideAnalyticsTrackerProvider, mediaManagerProvider));
            this.metadataPluginProvider = MetadataPlugin_Factory.create(mediaManagerProvider);
            // The player manager is wired through a delegate because the plugins below depend on it;
            // the real provider is set once they are built.
            DelegateFactory<PlayerManager> playerManagerDelegateFactory = new DelegateFactory<>();
            this.playerManagerProvider = playerManagerDelegateFactory;
            // Passing the delegate itself is the same as passing playerManagerProvider, since both
            // name one object. The real PlayerManager is only resolved when the interceptor is
            // first built, after setDelegate.
            this.seekInterceptorProvider = DoubleCheck.provider(SeekInterceptor_Factory.create(providePlayer$player_prdReleaseProvider, playerManagerDelegateFactory, tVAppComponentImpl.bindTimeProvider, tVAppComponentImpl.schedulerProviderImplProvider, playerAnalyticsProvider, mediaManagerProvider));
            // The seek interceptor is cached, so the transport and stream plugins get one
            // instance. The transport plugin itself is uncached, and each get() builds a new one.
            this.transportPluginProvider = TransportPlugin_Factory.create(providePlayer$player_prdReleaseProvider, seekInterceptorProvider, tVAppComponentImpl.bindTimeProvider, tVAppComponentImpl.schedulerProviderImplProvider, playerAnalyticsProvider, playerManagerProvider, mediaManagerProvider);
            this.playbackAnalyticsProvider = InstanceFactory.create(playbackAnalytics);
            this.pluginDataProvider = InstanceFactory.create(pluginData);
            // The raw casts pass the player provider to factories with a different declared
            // generic type; the check is unchecked, so a type mismatch would surface only at
            // get().
            this.audioPluginProvider = AudioPlugin_Factory.create((Provider) providePlayer$player_prdReleaseProvider, tVAppComponentImpl.playerLanguageManagerProvider, tVAppComponentImpl.schedulerProviderImplProvider, playerAnalyticsProvider, playbackAnalyticsProvider, pluginDataProvider);
            this.videoPluginProvider = VideoPlugin_Factory.create((Provider) providePlayer$player_prdReleaseProvider, tVAppComponentImpl.stringProvider, playerAnalyticsProvider, mediaManagerProvider, pluginDataProvider);
            this.subtitlePluginProvider = SubtitlePlugin_Factory.create((Provider) providePlayer$player_prdReleaseProvider, tVAppComponentImpl.playerLanguageManagerProvider, tVAppComponentImpl.schedulerProviderImplProvider, tVAppComponentImpl.stringProvider, playerAnalyticsProvider, playbackAnalyticsProvider, pluginDataProvider);
            this.contentSectionPluginProvider = ContentSectionPlugin_Factory.create((Provider) providePlayer$player_prdReleaseProvider, playerAnalyticsProvider, mediaManagerProvider);
            // Cached per subcomponent, so the binge plugin and the plugin manager share one
            // continue-watching plugin. Dropping DoubleCheck would give each its own copy with
            // separate state.
            this.continueWatchingTimePluginProvider = DoubleCheck.provider(ContinueWatchingTimePlugin_Factory.create((Provider) providePlayer$player_prdReleaseProvider, tVAppComponentImpl.bindCwtRepositoryProvider, tVAppComponentImpl.schedulerProviderImplProvider, tVAppComponentImpl.bindTimeProvider, tVAppComponentImpl.bindCwtLocalCacheRepository$shortcut_prdReleaseProvider, mediaManagerProvider));
            // Gets the cached continue-watching plugin provider rather than a new factory, to
            // share its state.
            this.bingePluginProvider = BingePlugin_Factory.create((Provider) providePlayer$player_prdReleaseProvider, playerManagerProvider, tVAppComponentImpl.schedulerProviderImplProvider, continueWatchingTimePluginProvider, mediaManagerProvider, tVAppComponentImpl.isServiceActiveAsyncQueryProvider);
            this.streamPluginProvider = StreamPlugin_Factory.create((Provider) providePlayer$player_prdReleaseProvider, playerManagerProvider, tVAppComponentImpl.configRepositoryImplProvider, seekInterceptorProvider, tVAppComponentImpl.bindTimeProvider, mediaManagerProvider);
            // The plugin manager is cached, so the unscoped plugin factories above run once per
            // subcomponent, the first time the manager is requested.
            this.pluginManagerProvider = DoubleCheck.provider(PluginManager_Factory.create(metadataPluginProvider, transportPluginProvider, audioPluginProvider, videoPluginProvider, subtitlePluginProvider, contentSectionPluginProvider, continueWatchingTimePluginProvider, bingePluginProvider, streamPluginProvider));
            // Cached, and PlayerManager receives this same handler through the cycle closed below.
            this.errorHandlerProvider = DoubleCheck.provider(ErrorHandler_Factory.create((Provider) providePlayer$player_prdReleaseProvider, pluginManagerProvider, mediaManagerProvider));
            // This must stay the last step: PlayerManager needs the error handler, which needs the
            // plugin manager, which needs plugins that need PlayerManager. Until this runs, any
            // get() on the delegate throws IllegalStateException, so nothing above may call get()
            // during initialize.
            DelegateFactory.setDelegate(playerManagerDelegateFactory, DoubleCheck.provider(PlayerManager_Factory.create(providePlayer$player_prdReleaseProvider, tVAppComponentImpl.provideApplicationContextProvider, mediaItemFactoryProvider, tVAppComponentImpl.bindVodRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.bindCwtRepositoryProvider, tVAppComponentImpl.schedulerProviderImplProvider, tVAppComponentImpl.bindChannelRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.bindEventRepositoryProvider, tVAppComponentImpl.observeLiveChannelEventsQueryProvider, tVAppComponentImpl.bindTimeProvider, savedStateProvider, tVAppComponentImpl.connectivityNotifierImplProvider, playerAnalyticsProvider, errorHandlerProvider, mediaManagerProvider)));
        }

        /**
         * Sets nothing on the controller; calling it has no effect.
         */
        @Override
        public void inject(PlayerController playerController) {
        }

        /**
         * Returns the one cached PlayerManager. Calling it before initialize has finished would
         * hit the unset delegate and throw.
         */
        @Override
        public PlayerManager playerManager() {
            return playerManagerProvider.get();
        }

        /**
         * The first call builds every plugin the manager depends on.
         */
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

        /**
         * Same cached player that the plugins and PlayerManager hold.
         */
        @Override
        public TetPlusPlayer player() {
            return providePlayer$player_prdReleaseProvider.get();
        }
    }

    /**
     * Graph for one search-category details screen; the search term and scope are fixed when it is
     * created.
     */
    private static final class SearchCategoryDetailsSubcomponentImpl implements SearchCategoryDetailsSubcomponent {

        private Provider<String> searchTermProvider;

        private Provider<SearchCategory.Scope> searchScopeProvider;

        private Provider<SearchCategoryDetailsViewModel> searchCategoryDetailsViewModelProvider;

        private final TVAppComponentImpl tVAppComponentImpl;

        private final SearchCategoryDetailsSubcomponentImpl searchCategoryDetailsSubcomponentImpl = this;

        private SearchCategoryDetailsSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
            String searchTerm, SearchCategory.Scope searchScope) {
            this.tVAppComponentImpl = tVAppComponentImpl;

            initialize(searchTerm, searchScope);

        }

        /**
         * Rebuilt on every call. The 14 entries must have distinct keys, since Guava's build()
         * throws IllegalArgumentException on a duplicate. Only the last entry is specific to this
         * subcomponent; the rest come from the app component.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
            // The expected size 14 matches the number of put calls; adding an entry without
            // changing it still works but may resize.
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

        /**
         * A new factory and map are made on each call, so each injection gets its own factory over
         * the same providers.
         */
        private ViewModelProviderFactory viewModelProviderFactory() {
            return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
        }

        private void initialize(String searchTerm,
            SearchCategory.Scope searchScope) {
            // Both values come from subcomponent creation and stay the same for every view model
            // this subcomponent builds.
            this.searchTermProvider = InstanceFactory.create(searchTerm);
            this.searchScopeProvider = InstanceFactory.create(searchScope);
            // Not cached: each get() creates a new view model with the same term and scope.
            this.searchCategoryDetailsViewModelProvider = SearchCategoryDetailsViewModel_Factory.create(searchTermProvider, searchScopeProvider, tVAppComponentImpl.bindSearchRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.createSearchCategoryItemActionProvider, (Provider) GetCategorySizeQueryImpl_Factory.create());
        }

        @Override
        public void inject(SearchCategoryDetailsFragment searchCategoryDetailsFragment) {
            injectSearchCategoryDetailsFragment(searchCategoryDetailsFragment);
        }

        /**
         * Each field gets a freshly built value from this subcomponent, or from the app component
         * for the helper factory and schedulers.
         */
        private SearchCategoryDetailsFragment injectSearchCategoryDetailsFragment(
            SearchCategoryDetailsFragment instance) {
            SearchCategoryDetailsFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
            SearchCategoryDetailsFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, tVAppComponentImpl.mediaRightsUIHelperFactory());
            SearchCategoryDetailsFragment_MembersInjector.injectSchedulers(instance, tVAppComponentImpl.schedulerProviderImpl());
            return instance;
        }
    }

    /**
     * Graph for the subscriptions screen, bound to the activity passed in at creation.
     */
    private static final class SubscriptionsFragmentSubcomponentImpl implements SubscriptionsFragmentSubcomponent {

        private Provider<Activity> activityProvider;

        private Provider<BillingUiRepositoryImpl> billingUiRepositoryImplProvider;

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

        /**
         * Same 14 shared entries as the search subcomponent, plus this screen's subscriptions view
         * model; keys must remain distinct for build() to succeed.
         */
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
         * The activity is held for this subcomponent's lifetime through its providers.
         */
        private void initialize(Activity activity) {
            this.activityProvider = InstanceFactory.create(activity);
            // Not cached, so each billing use case built here gets its own UI repository tied to
            // the activity.
            this.billingUiRepositoryImplProvider = BillingUiRepositoryImpl_Factory.create(tVAppComponentImpl.billingRepositoryImplProvider, activityProvider, RxModule_ProvideMainSchedulerFactory.create(), CreateTetSkuDetailsQuery_Factory.create());
            this.getBudgetOptionsQueryProvider = GetBudgetOptionsQuery_Factory.create(RxModule_ProvideIOSchedulerFactory.create(), RxModule_ProvideMainSchedulerFactory.create(), tVAppComponentImpl.productsRepositoryImplProvider);
            // Receives the same billing and products repository providers as the UI repository and
            // the budget query, drawn from the app component.
            this.uCLaunchSubsBillingUseCaseImplProvider = UCLaunchSubsBillingUseCaseImpl_Factory.create((Provider) UCCombineSubsSkuDetailsWithSubscriptionsImpl_Factory.create(), tVAppComponentImpl.uCLoadSkuDetailsForSubscriptionsImplProvider, (Provider) billingUiRepositoryImplProvider, tVAppComponentImpl.billingRepositoryImplProvider, tVAppComponentImpl.productsRepositoryImplProvider, getBudgetOptionsQueryProvider, tVAppComponentImpl.provideAnalyticsTrackerProvider, tVAppComponentImpl.bindPurchaseRepositoryProvider, RxModule_ProvideMainSchedulerFactory.create());
            // Not cached; each get() builds a new view model and a new use case chain.
            this.subscriptionsViewModelProvider = SubscriptionsViewModel_Factory.create(uCLaunchSubsBillingUseCaseImplProvider);
        }
    }
}
