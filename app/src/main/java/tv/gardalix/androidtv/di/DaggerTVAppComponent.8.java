package tv.gardalix.androidtv.di;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import dagger.internal.InstanceFactory;

import java.util.Map;

import javax.inject.Provider;
import lv.shortcut.billing.v2.paymentUseCases.LaunchInAppProductBillingFlowAction;
import lv.shortcut.billing.v2.repository.BillingRepository;
import lv.shortcut.data.contentlibrary.ContentLibraryCollectionPage;
import lv.shortcut.data.favorites.usecase.SetFavouritesStateAction;
import lv.shortcut.data.favorites.usecase.SetFavouritesStateAction_Factory;
import lv.shortcut.data.favorites.usecase.UpdateFavouritesStateAction;
import lv.shortcut.data.favorites.usecase.UpdateFavouritesStateAction_Factory;
import lv.shortcut.data.purchases.PurchaseRepository;
import lv.shortcut.data.user.UserRepository;
import lv.shortcut.di.ViewModelProviderFactory;
import lv.shortcut.domain.CreateSeriesEpisodeItemsAction;
import lv.shortcut.domain.CreateSeriesEpisodeItemsAction_Factory;
import lv.shortcut.domain.HandleSeasonsAndEpisodesOfSeriesAction;
import lv.shortcut.domain.HandleSeasonsAndEpisodesOfSeriesAction_Factory;
import lv.shortcut.domain.HandleVodRecommendationsAction;
import lv.shortcut.domain.HandleVodRecommendationsAction_Factory;
import lv.shortcut.domain.UCHandleRetrievingSeasonsAndEpisodesOfSeries;
import lv.shortcut.domain.UCHandleRetrievingSeasonsAndEpisodesOfSeries_Factory;
import lv.shortcut.features.banners.CreateBannerItemsCollectionAction;
import lv.shortcut.features.banners.CreateBannerItemsCollectionAction_Factory;
import lv.shortcut.features.billing.BillingDialogParamFactory_Factory;
import lv.shortcut.features.contentlibrary.CreateCategoriesItemsAction;
import lv.shortcut.features.contentlibrary.CreateCategoriesItemsAction_Factory;
import lv.shortcut.features.contentlibrary.CreateCategoryItemAction;
import lv.shortcut.features.contentlibrary.CreateCategoryItemAction_Factory;
import lv.shortcut.features.firstapplanguage.FirstAppLanguageSelectionViewModel;
import lv.shortcut.features.packaging.PackagingViewModel;
import lv.shortcut.features.usercontent.ContinueViewModel;
import lv.shortcut.features.usercontent.FavouritesViewModel;
import lv.shortcut.features.vod.CombineVodDetailsItem_Factory;
import lv.shortcut.features.vod.CreateVodDetailsItem;
import lv.shortcut.features.vod.CreateVodDetailsItem_Factory;
import lv.shortcut.features.vod.GetMaturityRatingQuery_Factory;
import lv.shortcut.features.vod.model.VodInput;
import tv.gardalix.androidtv.base.page.PageFragment;
import tv.gardalix.androidtv.base.page.PageFragment_MembersInjector;
import tv.gardalix.androidtv.base.page.PageViewModel;
import tv.gardalix.androidtv.base.page.PageViewModel_Factory;
import tv.gardalix.androidtv.base.page.di.PageSubcomponent;
import tv.gardalix.androidtv.features.account.ui.AccountViewModel;
import tv.gardalix.androidtv.features.authorisation.CodeAuthViewModel;
import tv.gardalix.androidtv.features.contentlibrary.GetCategorySizeQueryImpl_Factory;
import tv.gardalix.androidtv.features.filter.FilterViewModel;
import tv.gardalix.androidtv.features.live.LiveViewModel;
import tv.gardalix.androidtv.features.main.MainActivity;
import tv.gardalix.androidtv.features.main.MainActivity_MembersInjector;
import tv.gardalix.androidtv.features.main.MainNavigator;
import tv.gardalix.androidtv.features.main.MainViewModel;
import tv.gardalix.androidtv.features.main.MainViewModel_Factory;
import tv.gardalix.androidtv.features.main.di.MainSubcomponent;
import tv.gardalix.androidtv.features.main.fragment.MainFragmentViewModel;
import tv.gardalix.androidtv.features.moviedetail.MovieFragment;
import tv.gardalix.androidtv.features.moviedetail.MovieFragmentViewModel;
import tv.gardalix.androidtv.features.moviedetail.MovieFragmentViewModel_Factory;
import tv.gardalix.androidtv.features.moviedetail.MovieFragment_MembersInjector;
import tv.gardalix.androidtv.features.moviedetail.di.MovieFragmentSubcomponent;
import tv.gardalix.androidtv.features.player.PlaybackOverlayFragment;
import tv.gardalix.androidtv.features.player.PlaybackOverlayFragment_MembersInjector;
import tv.gardalix.androidtv.features.player.PlaybackRowsFragment;
import tv.gardalix.androidtv.features.player.PlaybackRowsFragment_MembersInjector;
import tv.gardalix.androidtv.features.player.di.PlaybackSubcomponent;
import tv.gardalix.androidtv.features.search.SearchFragmentViewModel;
import tv.gardalix.androidtv.features.settings.AppLanguageFragmentViewModel;
import tv.gardalix.androidtv.features.settings.languagesettings.LanguageSettingsViewModel;
import tv.gardalix.androidtv.features.settings.languagesettings.ReorderableSettingsViewModel;
import tv.gardalix.androidtv.features.usercontent.favourites.di.FavouritesBrowseFragmentSubcomponent;

/**
 * Holds the implementations of the per-screen subcomponents. Each keeps a reference to the app
 * component for shared providers and adds only the bindings that depend on its own creation
 * arguments: an activity, a page or a VodInput.
 */
public final class DaggerTVAppComponent {
  private static final class PlaybackSubcomponentImpl implements PlaybackSubcomponent {
    private final TVAppComponentImpl tVAppComponentImpl;

    private PlaybackOverlayFragment injectPlaybackOverlayFragment(PlaybackOverlayFragment instance) {
      // The string provider comes from the app component, so the overlay shares it with everything
      // else in the app scope.
      PlaybackOverlayFragment_MembersInjector.injectStringProvider(instance, tVAppComponentImpl.stringProvider());
      return instance;
    }

    private PlaybackRowsFragment injectPlaybackRowsFragment(PlaybackRowsFragment instance) {
      PlaybackRowsFragment_MembersInjector.injectPlaybackControlsRowPresenter(instance, playbackControlsRowsPresenter());
      return instance;
    }
  }

  /**
   * Scoped to one content-library page. Its view models see the activity and page it was created
   * with, while the rest of the graph comes from the app component.
   */
  private static final class PageSubcomponentImpl implements PageSubcomponent {
    private final TVAppComponentImpl tVAppComponentImpl;

    private final PageSubcomponentImpl pageSubcomponentImpl = this;

    private final FragmentActivity activity;

    private Provider<ContentLibraryCollectionPage> pageProvider;

    private Provider<CreateCategoryItemAction> createCategoryItemActionProvider;

    private Provider<CreateCategoriesItemsAction> createCategoriesItemsActionProvider;

    private Provider<CreateBannerItemsCollectionAction> createBannerItemsCollectionActionProvider;

    private Provider<PageViewModel> pageViewModelProvider;

    private PageSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
        FragmentActivity activityParam, ContentLibraryCollectionPage pageParam) {
      this.tVAppComponentImpl = tVAppComponentImpl;
      this.activity = activityParam;
      // initialize() must run before any inject call, because the view-model map reads
      // pageViewModelProvider. A map built earlier would map PageViewModel to null.
      initialize(activityParam, pageParam);

    }

    /**
     * Each call makes a new navigator bound to the activity given when this subcomponent was
     * created. The navigator is therefore only valid as long as that activity is.
     */
    private MainNavigator mainNavigator() {
      return new MainNavigator(activity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The map must hold 14 entries: the 13 view models shared through the app component plus the
      // one this subcomponent adds. The size passed to the builder only presizes it. Guava's
      // build() throws IllegalArgumentException on a duplicate key, so adding a class that is
      // already among the shared ones fails at injection time. Each raw (Provider) cast is needed
      // because Provider<AccountViewModel> is not a Provider<ViewModel> under Java's invariant
      // generics. It goes unchecked until get() returns the instance.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(14).put(AccountViewModel.class, (Provider) tVAppComponentImpl.accountViewModelProvider).put(AppLanguageFragmentViewModel.class, (Provider) tVAppComponentImpl.appLanguageFragmentViewModelProvider).put(CodeAuthViewModel.class, (Provider) tVAppComponentImpl.codeAuthViewModelProvider).put(FilterViewModel.class, (Provider) tVAppComponentImpl.filterViewModelProvider).put(LanguageSettingsViewModel.class, (Provider) tVAppComponentImpl.languageSettingsViewModelProvider).put(LiveViewModel.class, (Provider) tVAppComponentImpl.liveViewModelProvider).put(MainFragmentViewModel.class, (Provider) tVAppComponentImpl.mainFragmentViewModelProvider).put(ReorderableSettingsViewModel.class, (Provider) tVAppComponentImpl.reorderableSettingsViewModelProvider).put(SearchFragmentViewModel.class, (Provider) tVAppComponentImpl.searchFragmentViewModelProvider).put(FirstAppLanguageSelectionViewModel.class, (Provider) tVAppComponentImpl.firstAppLanguageSelectionViewModelProvider).put(PackagingViewModel.class, (Provider) tVAppComponentImpl.packagingViewModelProvider).put(FavouritesViewModel.class, (Provider) tVAppComponentImpl.favouritesViewModelProvider).put(ContinueViewModel.class, (Provider) tVAppComponentImpl.continueViewModelProvider).put(PageViewModel.class, (Provider) pageViewModelProvider).build();
    }

    /**
     * A new map and a new factory are built on every call, so each injected object gets its own
     * factory instance. The map holds providers, not view models, so no view model is created
     * until the factory asks for one.
     */
    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentActivity activityParam,
        final ContentLibraryCollectionPage pageParam) {
      // The page passed in when the subcomponent is created is wrapped so every get() returns that
      // same instance. Dagger's InstanceFactory rejects a null instance, so a page is required.
      this.pageProvider = InstanceFactory.<ContentLibraryCollectionPage>create(pageParam);
      // Providers are assigned in dependency order. Each create() reads the field values at call
      // time, so using a field before its assignment would pass null into the factory.
      this.createCategoryItemActionProvider = CreateCategoryItemAction_Factory.create(tVAppComponentImpl.createChannelEventItemActionProvider, tVAppComponentImpl.createVodListItemActionProvider, tVAppComponentImpl.createChannelItemActionProvider, tVAppComponentImpl.createEventListItemActionProvider, tVAppComponentImpl.createChannelListItemActionProvider);
      this.createCategoriesItemsActionProvider = CreateCategoriesItemsAction_Factory.create(createCategoryItemActionProvider, tVAppComponentImpl.bindProfileRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.userRepositoryImplProvider);
      this.createBannerItemsCollectionActionProvider = CreateBannerItemsCollectionAction_Factory.create(tVAppComponentImpl.bindBannerRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.bindImageUrlRepositoryProvider);
      // This reads createBannerItemsCollectionActionProvider, createCategoriesItemsActionProvider
      // and pageProvider, so it must stay last. The raw cast lets the category-size factory be
      // passed where a provider of a different declared type is expected, which is why the method
      // suppresses unchecked warnings.
      this.pageViewModelProvider = PageViewModel_Factory.create(tVAppComponentImpl.bindContentLibraryRepositoryProvider, tVAppComponentImpl.bindContentLibraryCategoryCacheProvider, createBannerItemsCollectionActionProvider, tVAppComponentImpl.connectivityNotifierImplProvider, tVAppComponentImpl.userRepositoryImplProvider, tVAppComponentImpl.provideAnalyticsTrackerProvider, tVAppComponentImpl.bindEventRepositoryProvider, createCategoriesItemsActionProvider, pageProvider, (Provider) GetCategorySizeQueryImpl_Factory.create(), tVAppComponentImpl.bindProfileRepository$shortcut_prdReleaseProvider);
    }

    @Override
    public void inject(PageFragment fragment) {
      injectPageFragment(fragment);
    }

    private PageFragment injectPageFragment(PageFragment instance) {
      // The navigator, view-model factory and media-rights helper factory are each obtained per
      // injection. Two fragments injected by the same subcomponent get separate instances of all
      // three.
      PageFragment_MembersInjector.injectNavigator(instance, mainNavigator());
      PageFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      PageFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, tVAppComponentImpl.mediaRightsUIHelperFactory());
      return instance;
    }
  }

  /**
   * Scoped to one movie screen. The VodInput given at creation is fixed for the life of this
   * subcomponent, so showing another title needs a new subcomponent.
   */
  private static final class MovieFragmentSubcomponentImpl implements MovieFragmentSubcomponent {
    private final TVAppComponentImpl tVAppComponentImpl;

    private final MovieFragmentSubcomponentImpl movieFragmentSubcomponentImpl = this;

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
      // Assigns movieFragmentViewModelProvider, which the view-model map reads. It must precede
      // any inject(MovieFragment).
      initialize(vodInputParam, activityParam);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Same 14-key layout as the page subcomponent's map, with MovieFragmentViewModel as the
      // scoped entry. A duplicate key makes build() throw, and the casts are raw because generic
      // providers are invariant.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(14).put(AccountViewModel.class, (Provider) tVAppComponentImpl.accountViewModelProvider).put(AppLanguageFragmentViewModel.class, (Provider) tVAppComponentImpl.appLanguageFragmentViewModelProvider).put(CodeAuthViewModel.class, (Provider) tVAppComponentImpl.codeAuthViewModelProvider).put(FilterViewModel.class, (Provider) tVAppComponentImpl.filterViewModelProvider).put(LanguageSettingsViewModel.class, (Provider) tVAppComponentImpl.languageSettingsViewModelProvider).put(LiveViewModel.class, (Provider) tVAppComponentImpl.liveViewModelProvider).put(MainFragmentViewModel.class, (Provider) tVAppComponentImpl.mainFragmentViewModelProvider).put(ReorderableSettingsViewModel.class, (Provider) tVAppComponentImpl.reorderableSettingsViewModelProvider).put(SearchFragmentViewModel.class, (Provider) tVAppComponentImpl.searchFragmentViewModelProvider).put(FirstAppLanguageSelectionViewModel.class, (Provider) tVAppComponentImpl.firstAppLanguageSelectionViewModelProvider).put(PackagingViewModel.class, (Provider) tVAppComponentImpl.packagingViewModelProvider).put(FavouritesViewModel.class, (Provider) tVAppComponentImpl.favouritesViewModelProvider).put(ContinueViewModel.class, (Provider) tVAppComponentImpl.continueViewModelProvider).put(MovieFragmentViewModel.class, (Provider) movieFragmentViewModelProvider).build();
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private LaunchInAppProductBillingFlowAction launchInAppProductBillingFlowAction() {
      // The repositories are taken with get() now, at injection time, not lazily. The casts narrow
      // what the app-component providers return to the types this action's constructor takes.
      return new LaunchInAppProductBillingFlowAction((BillingRepository) tVAppComponentImpl.billingRepositoryImplProvider.get(), (PurchaseRepository) tVAppComponentImpl.bindPurchaseRepositoryProvider.get(), tVAppComponentImpl.analyticsTracker());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final VodInput vodInputParam, final Activity activityParam) {
      this.vodInputProvider = InstanceFactory.<VodInput>create(vodInputParam);
      this.setFavouritesStateActionProvider = SetFavouritesStateAction_Factory.create(tVAppComponentImpl.userIsLoggedInActionProvider, tVAppComponentImpl.bindFavoritesRepositoryProvider, tVAppComponentImpl.schedulerProviderImplProvider);
      this.createSeriesEpisodeItemsActionProvider = CreateSeriesEpisodeItemsAction_Factory.create(tVAppComponentImpl.bindImageUrlRepositoryProvider);
      this.handleSeasonsAndEpisodesOfSeriesActionProvider = HandleSeasonsAndEpisodesOfSeriesAction_Factory.create(createSeriesEpisodeItemsActionProvider);
      this.uCHandleRetrievingSeasonsAndEpisodesOfSeriesProvider = UCHandleRetrievingSeasonsAndEpisodesOfSeries_Factory.create(handleSeasonsAndEpisodesOfSeriesActionProvider);
      this.handleVodRecommendationsActionProvider = HandleVodRecommendationsAction_Factory.create(tVAppComponentImpl.connectivityNotifierImplProvider, tVAppComponentImpl.schedulerProviderImplProvider, tVAppComponentImpl.bindVodRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.createVodListItemActionProvider);
      this.updateFavouritesStateActionProvider = UpdateFavouritesStateAction_Factory.create(tVAppComponentImpl.bindFavoritesRepositoryProvider, tVAppComponentImpl.provideAnalyticsTrackerProvider, tVAppComponentImpl.schedulerProviderImplProvider);
      this.createVodDetailsItemProvider = CreateVodDetailsItem_Factory.create(tVAppComponentImpl.bindImageUrlRepositoryProvider, GetMaturityRatingQuery_Factory.create(), tVAppComponentImpl.languageRepositoryImplProvider, tVAppComponentImpl.stringProvider);
      // This runs last because it consumes every provider assigned above. A null field here would
      // only fail when the view model is first requested, not at construction.
      this.movieFragmentViewModelProvider = MovieFragmentViewModel_Factory.create(vodInputProvider, setFavouritesStateActionProvider, uCHandleRetrievingSeasonsAndEpisodesOfSeriesProvider, handleVodRecommendationsActionProvider, updateFavouritesStateActionProvider, tVAppComponentImpl.connectivityNotifierImplProvider, tVAppComponentImpl.bindVodRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.schedulerProviderImplProvider, createVodDetailsItemProvider, CombineVodDetailsItem_Factory.create(), tVAppComponentImpl.bindCwtLocalCacheRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.billingRepositoryImplProvider, tVAppComponentImpl.mediaRightsHelperImplProvider, BillingDialogParamFactory_Factory.create(), tVAppComponentImpl.userRepositoryImplProvider);
    }

    @Override
    public void inject(MovieFragment fragment) {
      injectMovieFragment(fragment);
    }

    /**
     * Members are set through the generated injectors in a fixed order. The billing action and
     * view-model factory are built fresh for this instance rather than shared.
     */
    private MovieFragment injectMovieFragment(MovieFragment instance) {
      MovieFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactory());
      MovieFragment_MembersInjector.injectAnalyticsTracker(instance, tVAppComponentImpl.analyticsTracker());
      // This resolves the repository when the fragment is injected. A later rebinding of the
      // provider does not reach an already injected fragment.
      MovieFragment_MembersInjector.injectUserRepository(instance, (UserRepository) tVAppComponentImpl.userRepositoryImplProvider.get());
      MovieFragment_MembersInjector.injectSchedulerProvider(instance, tVAppComponentImpl.schedulerProviderImpl());
      MovieFragment_MembersInjector.injectLaunchInAppProductBillingFlowAction(instance, launchInAppProductBillingFlowAction());
      MovieFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, tVAppComponentImpl.mediaRightsUIHelperFactory());
      return instance;
    }
  }

  /**
   * Scoped to MainActivity. MainViewModel is added to the shared map only here.
   */
  private static final class MainSubcomponentImpl implements MainSubcomponent {
    private final TVAppComponentImpl tVAppComponentImpl;

    private final MainSubcomponentImpl mainSubcomponentImpl = this;

    private final FragmentActivity activity;

    private Provider<MainViewModel> mainViewModelProvider;

    private MainSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
        FragmentActivity activityParam) {
      this.tVAppComponentImpl = tVAppComponentImpl;
      this.activity = activityParam;
      // Assigns mainViewModelProvider before injectMainActivity builds the map that refers to it.
      initialize(activityParam);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Same 14-key layout, with MainViewModel as the scoped entry. The shared 13 must stay in
      // step with the other subcomponents' maps, or one screen can resolve a view model another
      // cannot.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(14).put(AccountViewModel.class, (Provider) tVAppComponentImpl.accountViewModelProvider).put(AppLanguageFragmentViewModel.class, (Provider) tVAppComponentImpl.appLanguageFragmentViewModelProvider).put(CodeAuthViewModel.class, (Provider) tVAppComponentImpl.codeAuthViewModelProvider).put(FilterViewModel.class, (Provider) tVAppComponentImpl.filterViewModelProvider).put(LanguageSettingsViewModel.class, (Provider) tVAppComponentImpl.languageSettingsViewModelProvider).put(LiveViewModel.class, (Provider) tVAppComponentImpl.liveViewModelProvider).put(MainFragmentViewModel.class, (Provider) tVAppComponentImpl.mainFragmentViewModelProvider).put(ReorderableSettingsViewModel.class, (Provider) tVAppComponentImpl.reorderableSettingsViewModelProvider).put(SearchFragmentViewModel.class, (Provider) tVAppComponentImpl.searchFragmentViewModelProvider).put(FirstAppLanguageSelectionViewModel.class, (Provider) tVAppComponentImpl.firstAppLanguageSelectionViewModelProvider).put(PackagingViewModel.class, (Provider) tVAppComponentImpl.packagingViewModelProvider).put(FavouritesViewModel.class, (Provider) tVAppComponentImpl.favouritesViewModelProvider).put(ContinueViewModel.class, (Provider) tVAppComponentImpl.continueViewModelProvider).put(MainViewModel.class, (Provider) mainViewModelProvider).build();
    }

    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Like the page subcomponent, this builds a fresh navigator per call from the creating
     * activity.
     */
    private MainNavigator mainNavigator() {
      return new MainNavigator(activity);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FragmentActivity activityParam) {
      this.mainViewModelProvider = MainViewModel_Factory.create(tVAppComponentImpl.connectivityNotifierImplProvider, tVAppComponentImpl.userRepositoryImplProvider, tVAppComponentImpl.bindProfileRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.bindRepoProvider, tVAppComponentImpl.bindAppLanguageManagerProvider, tVAppComponentImpl.bindRepository$shortcut_prdReleaseProvider);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * The view-model factory is injected before the navigator. Both are new objects for each
     * MainActivity injected.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      MainActivity_MembersInjector.injectNavigator(instance, mainNavigator());
      return instance;
    }
  }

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
  }
}
