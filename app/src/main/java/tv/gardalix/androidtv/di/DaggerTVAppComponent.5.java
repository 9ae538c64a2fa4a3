package tv.gardalix.androidtv.di;
import android.content.Context;

import javax.inject.Provider;
import lv.shortcut.android.StringProvider;
import lv.shortcut.app.App;
import lv.shortcut.app.AppModule_ApiVersion$shortcut_prdReleaseFactory;
import lv.shortcut.app.AppModule_ProvideApplicationContextFactory;
import lv.shortcut.app.App_MembersInjector;
import lv.shortcut.app.ConfigRepositoryImpl;
import lv.shortcut.billing.v2.repository.BillingRepository;
import lv.shortcut.billing.v2.repository.impl.BillingRepositoryImpl;
import lv.shortcut.billing.v2.worker.LocalWorkerFactory;
import lv.shortcut.connectivityNotifier.ConnectivityNotifier;
import lv.shortcut.connectivityNotifier.ConnectivityNotifierImpl;
import lv.shortcut.data.banner.BannerRepository;
import lv.shortcut.data.channel.ChannelRepository;
import lv.shortcut.data.configuration.ConfigurationRepository;
import lv.shortcut.data.cwt.CwtRepository;
import lv.shortcut.data.epgs.EventRepository;
import lv.shortcut.data.favorites.FavoritesRepository;
import lv.shortcut.data.images.ImageUrlRepository;
import lv.shortcut.data.languages.LanguageRepository;
import lv.shortcut.data.languages.impl.LanguageRepositoryImpl;
import lv.shortcut.data.login.LoginRepository;
import lv.shortcut.data.products.ProductsRepository;
import lv.shortcut.data.products.ProductsRepositoryImpl;
import lv.shortcut.data.products.usecase.IsServiceActiveQuery;
import lv.shortcut.data.profile.ProfileRepository;
import lv.shortcut.data.settings.SettingsRepository;
import lv.shortcut.data.stream.StreamRepository;
import lv.shortcut.data.time.Time;
import lv.shortcut.data.token.TokenRepository;
import lv.shortcut.data.user.UserRepository;
import lv.shortcut.data.user.UserRepositoryImpl;
import lv.shortcut.data.usercontent.UserContentRepository;
import lv.shortcut.data.usercontent.UserContentRepositoryImpl;
import lv.shortcut.data.vod.VodRepository;
import lv.shortcut.features.firstapplanguage.FirstAppLanguageSelectionActivity;
import lv.shortcut.features.firstapplanguage.FirstAppLanguageSelectionActivity_MembersInjector;
import lv.shortcut.manager.applanguage.AppLanguageManager;
import lv.shortcut.ui.glide.TetGlideModule;
import lv.shortcut.ui.glide.TetGlideModule_MembersInjector;

import okhttp3.OkHttpClient;

import tv.gardalix.androidtv.Application;
import tv.gardalix.androidtv.base.page.di.PageSubcomponent;
import tv.gardalix.androidtv.features.about.AboutFragment;
import tv.gardalix.androidtv.features.about.AboutFragment_MembersInjector;
import tv.gardalix.androidtv.features.account.di.AccountSubcomponent;
import tv.gardalix.androidtv.features.authorisation.CodeAuthFragment;
import tv.gardalix.androidtv.features.authorisation.CodeAuthFragment_MembersInjector;
import tv.gardalix.androidtv.features.category.di.CategoryDetailsSubcomponent;
import tv.gardalix.androidtv.features.epg.EpgFragment;
import tv.gardalix.androidtv.features.epg.EpgFragment_MembersInjector;
import tv.gardalix.androidtv.features.event.EventDetailsFragment;
import tv.gardalix.androidtv.features.event.EventDetailsFragment_MembersInjector;
import tv.gardalix.androidtv.features.event.EventDetailsViewModel;
import tv.gardalix.androidtv.features.filter.FilterActivity;
import tv.gardalix.androidtv.features.filter.FilterActivity_MembersInjector;
import tv.gardalix.androidtv.features.live.LiveFragment;
import tv.gardalix.androidtv.features.live.LiveFragment_MembersInjector;
import tv.gardalix.androidtv.features.main.di.MainSubcomponent;
import tv.gardalix.androidtv.features.main.fragment.MainFragment;
import tv.gardalix.androidtv.features.main.fragment.MainFragment_MembersInjector;
import tv.gardalix.androidtv.features.moviedetail.RateOptionsFragment;
import tv.gardalix.androidtv.features.moviedetail.RateOptionsFragment_MembersInjector;
import tv.gardalix.androidtv.features.moviedetail.di.MovieFragmentSubcomponent;
import tv.gardalix.androidtv.features.onechannelguide.di.ChannelGuideFragmentSubcomponent;
import tv.gardalix.androidtv.features.packaging.PackagingFragment;
import tv.gardalix.androidtv.features.packaging.PackagingFragment_MembersInjector;
import tv.gardalix.androidtv.features.player.di.PlaybackSubcomponent;
import tv.gardalix.androidtv.features.profiles.details.di.ProfileAvatarSubcomponent;
import tv.gardalix.androidtv.features.profiles.details.di.ProfileDeleteSubcomponent;
import tv.gardalix.androidtv.features.profiles.details.di.ProfileNameSubcomponent;
import tv.gardalix.androidtv.features.profiles.editactions.di.ProfileEditActionsSubcomponent;
import tv.gardalix.androidtv.features.profiles.selection.di.ProfileSelectionSubcomponent;
import tv.gardalix.androidtv.features.search.SearchFragment;
import tv.gardalix.androidtv.features.search.SearchFragment_MembersInjector;
import tv.gardalix.androidtv.features.search.details.di.SearchCategoryDetailsSubcomponent;
import tv.gardalix.androidtv.features.settings.AppLanguageFragment;
import tv.gardalix.androidtv.features.settings.AppLanguageFragment_MembersInjector;
import tv.gardalix.androidtv.features.settings.languagesettings.LanguageSettingsFragment;
import tv.gardalix.androidtv.features.settings.languagesettings.LanguageSettingsFragment_MembersInjector;
import tv.gardalix.androidtv.features.settings.languagesettings.ReorderableSettingsFragment;
import tv.gardalix.androidtv.features.settings.languagesettings.ReorderableSettingsFragment_MembersInjector;
import tv.gardalix.androidtv.features.subscriptions.di.SubscriptionsFragmentSubcomponent;
import tv.gardalix.androidtv.features.usercontent.continuee.di.ContinueBrowseFragmentSubcomponent;
import tv.gardalix.androidtv.features.usercontent.continuee.di.ContinueFragmentSubcomponent;
import tv.gardalix.androidtv.features.usercontent.favourites.di.FavouritesBrowseFragmentSubcomponent;
import tv.gardalix.androidtv.features.usercontent.favourites.di.FavouritesFragmentSubcomponent;
import tv.gardalix.androidtv.ui.TetPlusDialog;

public final class DaggerTVAppComponent {

  /**
   * Implements TVAppComponent by handing out application-wide dependencies through javax.inject
   * Provider fields. Each accessor calls get() on every use, so whether callers share one instance
   * or receive a new one depends on how that provider was built, not on this class.
   */
  private static final class TVAppComponentImpl implements TVAppComponent {
    private Provider<ConfigRepositoryImpl> configRepositoryImplProvider;

    private Provider<ProductsRepositoryImpl> productsRepositoryImplProvider;

    private Provider<BillingRepositoryImpl> billingRepositoryImplProvider;

    private Provider<UserRepositoryImpl> userRepositoryImplProvider;

    private Provider<EventRepository> bindEventRepositoryProvider;

    private Provider<TokenRepository> bindRepoProvider;

    private Provider<UserContentRepositoryImpl> userContentRepositoryImplProvider;

    private Provider<ChannelRepository> bindChannelRepository$shortcut_prdReleaseProvider;

    private Provider<LoginRepository> bindLoginRepository$shortcut_prdReleaseProvider;

    private Provider<ProfileRepository> bindProfileRepository$shortcut_prdReleaseProvider;

    private Provider<StreamRepository> bindStreamRepository$shortcut_prdReleaseProvider;

    private Provider<SettingsRepository> bindRepository$shortcut_prdReleaseProvider;

    private Provider<FavoritesRepository> bindFavoritesRepositoryProvider;

    private Provider<CwtRepository> bindCwtRepositoryProvider;

    private Provider<BannerRepository> bindBannerRepository$shortcut_prdReleaseProvider;

    private Provider<ImageUrlRepository> bindImageUrlRepositoryProvider;

    private Provider<VodRepository> bindVodRepository$shortcut_prdReleaseProvider;

    private Provider<LanguageRepositoryImpl> languageRepositoryImplProvider;

    private Provider<ConnectivityNotifierImpl> connectivityNotifierImplProvider;

    private Provider<AppLanguageManager> bindAppLanguageManagerProvider;

    private Provider<Time> bindTimeProvider;

    private Provider<LocalWorkerFactory> localWorkerFactoryProvider;

    private Provider<EventDetailsViewModel.Factory> factoryProvider5;

    private Provider<OkHttpClient> provideImageHttpClientProvider;

    private Provider<StringProvider> stringProvider;

    /**
     * Kept as the App type so one object can serve both app() and application() without a cast.
     */
    private final App application;

    /**
     * Every subcomponent builder receives this reference, so subcomponents resolve the parent
     * bindings from this same component rather than from a copy.
     */
    private final TVAppComponentImpl tVAppComponentImpl = this;

    @Override
    public Context applicationContext() {
      // Context is derived from the held application on each call; nothing is cached in a field
      // here.
      return AppModule_ProvideApplicationContextFactory.provideApplicationContext(application);
    }

    @Override
    public App app() {
      // Returns the same object as application(), only typed as App.
      return application;
    }

    @Override
    public android.app.Application application() {
      // The same instance as app(), exposed as the framework Application type for code that does
      // not know App.
      return application;
    }

    @Override
    public ConfigurationRepository appConfigRepository() {
      // ConfigurationRepository is served by ConfigRepositoryImpl; the interface type keeps
      // callers away from the implementation.
      return configRepositoryImplProvider.get();
    }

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
      return productsRepositoryImplProvider.get();
    }

    @Override
    public StreamRepository streamRepository() {
      return bindStreamRepository$shortcut_prdReleaseProvider.get();
    }

    @Override
    public SettingsRepository settingsRepository() {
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
      return languageRepositoryImplProvider.get();
    }

    @Override
    public ConnectivityNotifier connectivityNotifier() {
      return connectivityNotifierImplProvider.get();
    }

    @Override
    public AppLanguageManager appLanguageManager() {
      return bindAppLanguageManagerProvider.get();
    }

    @Override
    public String apiVersion() {
      // A static factory call with no component state, so every call yields whatever value that
      // factory returns.
      return AppModule_ApiVersion$shortcut_prdReleaseFactory.apiVersion$shortcut_prdRelease();
    }

    @Override
    public AccountSubcomponent.Builder accountSubcomponentBuilder() {
      // A new builder is returned on each call; builders are not shared, so configuring one cannot
      // leak into another subcomponent.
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

    /**
     * The inject overloads are chosen by the argument's static type at compile time. A subclass
     * passed through a variable of its parent type gets the parent's injection only.
     */
    @Override
    public void inject(FirstAppLanguageSelectionActivity activity) {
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

    /**
     * Each private injector returns the instance it was given. The public inject methods ignore
     * that return value, so the work happens only through the fields that are set.
     */
    private FirstAppLanguageSelectionActivity injectFirstAppLanguageSelectionActivity(
        FirstAppLanguageSelectionActivity instance) {
      // A view model factory is requested for each injection instead of being held in a field, so
      // two activities injected one after the other do not share a factory reference through this
      // component.
      FirstAppLanguageSelectionActivity_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactory());
      return instance;
    }

    private TetGlideModule injectTetGlideModule(TetGlideModule instance) {
      // The Glide module receives the OkHttpClient from the image-specific provider, not a general
      // client. Image loading therefore follows whatever configuration that provider applies.
      TetGlideModule_MembersInjector.injectOkHttpClient(instance, provideImageHttpClientProvider.get());
      return instance;
    }

    private FilterActivity injectFilterActivity(FilterActivity instance) {
      FilterActivity_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      FilterActivity_MembersInjector.injectAnalyticsTracker(instance, analyticsTracker());
      return instance;
    }

    private Application injectApplication(Application instance) {
      // Four members of App are set here: the lifecycle observer set, the token repository, the
      // worker factory and the language manager. Each value is obtained on its own at the moment
      // it is injected.
      App_MembersInjector.injectAppLifecycleObservers(instance, appLifecycleSetOfLifecycleObserver());
      // The token repository comes from bindRepoProvider, the same provider behind
      // tokenRepository(). Both paths resolve through one source.
      App_MembersInjector.injectTokenRepository(instance, bindRepoProvider.get());
      App_MembersInjector.injectWorkerFactory(instance, localWorkerFactoryProvider.get());
      // The language manager comes from the same provider as appLanguageManager().
      App_MembersInjector.inject_appLanguageManager(instance, bindAppLanguageManagerProvider.get());
      return instance;
    }

    private AboutFragment injectAboutFragment(AboutFragment instance) {
      AboutFragment_MembersInjector.injectStringProvider(instance, stringProvider());
      return instance;
    }

    private AppLanguageFragment injectAppLanguageFragment(AppLanguageFragment instance) {
      AppLanguageFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      return instance;
    }

    private CodeAuthFragment injectCodeAuthFragment(CodeAuthFragment instance) {
      CodeAuthFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      CodeAuthFragment_MembersInjector.injectStringProvider(instance, stringProvider());
      return instance;
    }

    /**
     * EpgFragment receives its repositories directly, not through a view model factory. Changing a
     * repository binding therefore affects this fragment without passing through any view model.
     */
    private EpgFragment injectEpgFragment(EpgFragment instance) {
      EpgFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTracker());
      EpgFragment_MembersInjector.injectEpgsRepository(instance, bindEventRepositoryProvider.get());
      EpgFragment_MembersInjector.injectChannelRepository(instance, bindChannelRepository$shortcut_prdReleaseProvider.get());
      EpgFragment_MembersInjector.injectUserRepository(instance, userRepositoryImplProvider.get());
      EpgFragment_MembersInjector.injectProductsRepository(instance, productsRepositoryImplProvider.get());
      // A new IsServiceActiveQuery is built for every EpgFragment injection, so no two fragments
      // share one query object.
      EpgFragment_MembersInjector.injectIsServiceActiveQuery(instance, new IsServiceActiveQuery());
      // Time is injected from its provider rather than read from the system clock, so the
      // fragment's notion of now follows that binding.
      EpgFragment_MembersInjector.injectTime(instance, bindTimeProvider.get());
      EpgFragment_MembersInjector.injectImageUrlRepository(instance, bindImageUrlRepositoryProvider.get());
      // createChannelItemAction() and mediaRightsUIHelperFactory() are called anew for each
      // injection, with no result kept between fragments.
      EpgFragment_MembersInjector.injectCreateChannelItemAction(instance, createChannelItemAction());
      EpgFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, mediaRightsUIHelperFactory());
      return instance;
    }

    private EventDetailsFragment injectEventDetailsFragment(EventDetailsFragment instance) {
      // EventDetailsFragment takes a typed EventDetailsViewModel.Factory from factoryProvider5,
      // not the shared viewModelProviderFactory() used by most other screens.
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
      // The member here is named ViewModelFactory, but it receives the same
      // viewModelProviderFactory() that other fragments get under a different member name.
      PackagingFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactory());
      PackagingFragment_MembersInjector.injectPackagingDialogParamFactory(instance, packagingDialogParamFactory());
      PackagingFragment_MembersInjector.injectStringProvider(instance, stringProvider());
      return instance;
    }

    private RateOptionsFragment injectRateOptionsFragment(RateOptionsFragment instance) {
      // RateOptionsFragment receives only the movie vote observer and no view model factory, so it
      // cannot obtain view models through this injection.
      RateOptionsFragment_MembersInjector.injectObserveMovieVoteChanges(instance, uCObserveMovieVoteChanges());
      return instance;
    }

    private ReorderableSettingsFragment injectReorderableSettingsFragment(
        ReorderableSettingsFragment instance) {
      ReorderableSettingsFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      return instance;
    }

    /**
     * SearchFragment receives three members: the analytics tracker, the view model factory and the
     * media rights helper factory. Adding a member to SearchFragment needs a matching line here,
     * or the new field stays unset.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectAnalyticsTracker(instance, analyticsTracker());
      SearchFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      SearchFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, mediaRightsUIHelperFactory());
      return instance;
    }
  }
}
