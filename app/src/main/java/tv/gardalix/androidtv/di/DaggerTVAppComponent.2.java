package tv.gardalix.androidtv.di;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import lv.shortcut.analytics.AnalyticsTracker;
import lv.shortcut.android.StringProvider;
import lv.shortcut.app.App;
import lv.shortcut.billing.v2.paymentUseCases.UCGetAlreadyOwnedPurchaseBySkuImpl;
import lv.shortcut.billing.v2.paymentUseCases.UCLoadSkuDetailsForSubscriptionsImpl;
import lv.shortcut.connectivityNotifier.AppLifecycleObserver;
import lv.shortcut.connectivityNotifier.ConnectivityNotifierImpl;
import lv.shortcut.data.UserAgentInterceptor;
import lv.shortcut.data.images.ImageUrlRepository;
import lv.shortcut.data.settings.impl.SettingsRemoteDataSourceImpl;
import lv.shortcut.data.settings.impl.SettingsRepositoryImpl;
import lv.shortcut.data.stream.StreamRemoteDataSource;
import lv.shortcut.data.stream.StreamRepositoryImpl;
import lv.shortcut.data.time.TimeImpl;
import lv.shortcut.data.token.impl.TokenFactoryImpl;
import lv.shortcut.data.token.impl.TokenLocalDataSourceImpl;
import lv.shortcut.data.token.impl.TokenRemoteDataSourceImpl;
import lv.shortcut.data.token.impl.TokenRepositoryImpl;
import lv.shortcut.data.user.UserLocalDataSource;
import lv.shortcut.data.user.UserRemoteDataSource;
import lv.shortcut.data.user.UserRepositoryImpl;
import lv.shortcut.data.user.usecase.UserIsLoggedInAction;
import lv.shortcut.data.usercontent.UserContentRepositoryImpl;
import lv.shortcut.data.vod.VodRepositoryImpl;
import lv.shortcut.data.vodvote.VoteRepository;
import lv.shortcut.data.vodvote.VoteRepositoryImpl;
import lv.shortcut.di.AnalyticsModule_ProvideAnalyticsTrackerFactory;
import lv.shortcut.di.RxModule_ProvideComputationSchedulerFactory;
import lv.shortcut.di.RxModule_ProvideIOSchedulerFactory;
import lv.shortcut.di.RxModule_ProvideMainSchedulerFactory;
import lv.shortcut.di.ViewModelProviderFactory;
import lv.shortcut.domain.SwitchEpgFavouritesStatusAction;
import lv.shortcut.domain.UCObserveMovieVoteChanges;
import lv.shortcut.features.channel.CreateChannelItemAction;
import lv.shortcut.features.firstapplanguage.FirstAppLanguageSelectionViewModel;
import lv.shortcut.features.mediarights.MediaRightsHelperImpl;
import lv.shortcut.features.packaging.PackagingDialogParamFactory;
import lv.shortcut.features.packaging.PackagingViewModel;
import lv.shortcut.features.usercontent.ContinueViewModel;
import lv.shortcut.features.usercontent.FavouritesViewModel;
import lv.shortcut.manager.SharedPreferencesManager;
import lv.shortcut.manager.applanguage.AppLanguageManager;
import lv.shortcut.network.TetApolloClient;
import lv.shortcut.network.UserAgentProviderImpl;
import lv.shortcut.rx.SchedulerProviderImpl;
import tv.gardalix.androidtv.features.account.ui.AccountViewModel;
import tv.gardalix.androidtv.features.authorisation.CodeAuthViewModel;
import tv.gardalix.androidtv.features.filter.FilterViewModel;
import tv.gardalix.androidtv.features.live.LiveViewModel;
import tv.gardalix.androidtv.features.main.fragment.MainFragmentViewModel;
import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory;
import tv.gardalix.androidtv.features.search.SearchFragmentViewModel;
import tv.gardalix.androidtv.features.settings.AppLanguageFragmentViewModel;
import tv.gardalix.androidtv.features.settings.languagesettings.LanguageSettingsViewModel;
import tv.gardalix.androidtv.features.settings.languagesettings.ReorderableSettingsViewModel;

/**
 * Entry point for the TVAppComponent object graph, built by Dagger; the implementation below is
 * private and reached only through this class.
 */
public final class DaggerTVAppComponent {

  /**
   * Holds one Provider per binding and assembles the rest on demand. The Provider fields are not
   * final and stay null until assigned, so any helper below that calls get() on one must not run
   * before they are set.
   */
  private static final class TVAppComponentImpl implements TVAppComponent {
    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<AppLanguageFragmentViewModel> appLanguageFragmentViewModelProvider;

    private Provider<AppLanguageManager> bindAppLanguageManagerProvider;

    private Provider<ImageUrlRepository> bindImageUrlRepositoryProvider;

    private Provider<VoteRepository> bindVoteRepository$shortcut_prdReleaseProvider;

    private Provider<CodeAuthViewModel> codeAuthViewModelProvider;

    private Provider<ConnectivityNotifierImpl> connectivityNotifierImplProvider;

    private Provider<ContinueViewModel> continueViewModelProvider;

    private Provider<FavouritesViewModel> favouritesViewModelProvider;

    private Provider<FilterViewModel> filterViewModelProvider;

    private Provider<FirstAppLanguageSelectionViewModel> firstAppLanguageSelectionViewModelProvider;

    private Provider<LanguageSettingsViewModel> languageSettingsViewModelProvider;

    private Provider<LiveViewModel> liveViewModelProvider;

    private Provider<MainFragmentViewModel> mainFragmentViewModelProvider;

    private Provider<MediaRightsHelperImpl> mediaRightsHelperImplProvider;

    private Provider<PackagingViewModel> packagingViewModelProvider;

    private Provider<ReorderableSettingsViewModel> reorderableSettingsViewModelProvider;

    private Provider<SearchFragmentViewModel> searchFragmentViewModelProvider;

    private Provider<SettingsRemoteDataSourceImpl> settingsRemoteDataSourceImplProvider;

    private Provider<SettingsRepositoryImpl> settingsRepositoryImplProvider;

    private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

    private Provider<StreamRemoteDataSource> streamRemoteDataSourceProvider;

    private Provider<StreamRepositoryImpl> streamRepositoryImplProvider;

    private Provider<StringProvider> stringProvider;

    private Provider<SwitchEpgFavouritesStatusAction> switchEpgFavouritesStatusActionProvider;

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

    private final TVAppComponentImpl tVAppComponentImpl = this;

    private final App application;

    /**
     * The application is stored before initialize and initialize2 run, and initialize must come
     * before initialize2; reordering these calls changes what each step can see.
     */
    private TVAppComponentImpl(App app) {
      this.application = app;
      initialize(app);
      initialize2(app);
    }

    /**
     * Maps each view model class to its Provider, so an instance is created only when get() is
     * called, not when the map is built. The expected size of 13 matches the 13 entries put here.
     * Guava's builder throws on a null key or value and, at build(), on a duplicate key, so a
     * Provider still null or a class added twice fails here. Each call builds a new map.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Raw (Provider) casts are needed because Provider<AccountViewModel> is not a
      // Provider<ViewModel> under Java generics; erasure lets the value fit the map type.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(13).put(AccountViewModel.class, (Provider) accountViewModelProvider).put(AppLanguageFragmentViewModel.class, (Provider) appLanguageFragmentViewModelProvider).put(CodeAuthViewModel.class, (Provider) codeAuthViewModelProvider).put(FilterViewModel.class, (Provider) filterViewModelProvider).put(LanguageSettingsViewModel.class, (Provider) languageSettingsViewModelProvider).put(LiveViewModel.class, (Provider) liveViewModelProvider).put(MainFragmentViewModel.class, (Provider) mainFragmentViewModelProvider).put(ReorderableSettingsViewModel.class, (Provider) reorderableSettingsViewModelProvider).put(SearchFragmentViewModel.class, (Provider) searchFragmentViewModelProvider).put(FirstAppLanguageSelectionViewModel.class, (Provider) firstAppLanguageSelectionViewModelProvider).put(PackagingViewModel.class, (Provider) packagingViewModelProvider).put(FavouritesViewModel.class, (Provider) favouritesViewModelProvider).put(ContinueViewModel.class, (Provider) continueViewModelProvider).build();
    }

    /**
     * Returns a new factory, wrapping a newly built map, on every call.
     */
    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Nothing in this component keeps the result; each call goes back to the module factory.
     */
    private AnalyticsTracker analyticsTracker() {
      return AnalyticsModule_ProvideAnalyticsTrackerFactory.provideAnalyticsTracker(applicationContext());
    }

    /**
     * A new observer is created per call, wrapping whatever connectivityNotifierImplProvider
     * returns at that moment.
     */
    private AppLifecycleObserver appLifecycleObserver() {
      return new AppLifecycleObserver(connectivityNotifierImplProvider.get());
    }

    /**
     * The set always holds exactly one observer.
     */
    private Set<LifecycleObserver> appLifecycleSetOfLifecycleObserver() {
      return ImmutableSet.<LifecycleObserver>of(appLifecycleObserver());
    }

    /**
     * This method shares its name with the stringProvider field but is separate from it; calling
     * it always constructs a new StringProvider.
     */
    private StringProvider stringProvider() {
      return new StringProvider(applicationContext(), bindAppLanguageManagerProvider.get());
    }

    private CreateChannelItemAction createChannelItemAction() {
      return new CreateChannelItemAction(bindImageUrlRepositoryProvider.get());
    }

    /**
     * Passes the Provider itself rather than an instance, so the factory decides when a
     * MediaRightsHelperImpl is created. The raw cast lets the typed Provider match the
     * constructor's parameter.
     */
    private MediaRightsUIHelperFactory mediaRightsUIHelperFactory() {
      return new MediaRightsUIHelperFactory((Provider) mediaRightsHelperImplProvider);
    }

    private PackagingDialogParamFactory packagingDialogParamFactory() {
      return new PackagingDialogParamFactory(applicationContext());
    }

    /**
     * A new action is created on each call, around the current user repository from its Provider.
     */
    private UserIsLoggedInAction userIsLoggedInAction() {
      return new UserIsLoggedInAction(userRepositoryImplProvider.get());
    }

    /**
     * Arguments are positional: main, then IO, then computation scheduler. Swapping two of them
     * still compiles if the types match but sends work to the wrong threads.
     */
    private SchedulerProviderImpl schedulerProviderImpl() {
      return new SchedulerProviderImpl(RxModule_ProvideMainSchedulerFactory.provideMainScheduler(), RxModule_ProvideIOSchedulerFactory.provideIOScheduler(), RxModule_ProvideComputationSchedulerFactory.provideComputationScheduler());
    }

    /**
     * Every call builds its own login check, analytics tracker and scheduler provider, because
     * each helper used here constructs a new object.
     */
    private UCObserveMovieVoteChanges uCObserveMovieVoteChanges() {
      return new UCObserveMovieVoteChanges(bindVoteRepository$shortcut_prdReleaseProvider.get(), userIsLoggedInAction(), analyticsTracker(), schedulerProviderImpl());
    }

  }

}
