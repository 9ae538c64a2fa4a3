/*
 * Builds PageViewModel instances for a dependency container from eleven providers. They cover
 * content-library data and its category cache, banner and category item builders, connectivity,
 * user, profile, event and analytics sources. The container calls create once with the providers.
 * Each later get pulls one value from every provider and passes them to newInstance, which calls
 * the PageViewModel constructor. newInstance can also be called directly with ready objects,
 * bypassing the providers entirely.
 */
package tv.gardalix.androidtv.base.page;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.analytics.AnalyticsTracker;
import lv.shortcut.connectivityNotifier.ConnectivityNotifier;
import lv.shortcut.data.contentlibrary.ContentLibraryCategoryCache;
import lv.shortcut.data.contentlibrary.ContentLibraryCollectionPage;
import lv.shortcut.data.contentlibrary.ContentLibraryRepository;
import lv.shortcut.data.epgs.EventRepository;
import lv.shortcut.data.profile.ProfileRepository;
import lv.shortcut.data.user.UserRepository;
import lv.shortcut.features.banners.CreateBannerItemsCollectionAction;
import lv.shortcut.features.contentlibrary.CreateCategoriesItemsAction;
import lv.shortcut.features.contentlibrary.GetCategorySizeQuery;

public final class PageViewModel_Factory implements Factory<PageViewModel> {
  private final Provider<ContentLibraryRepository> contentLibraryRepositoryProvider;

  private final Provider<ContentLibraryCategoryCache> contentLibraryCategoryCacheProvider;

  private final Provider<CreateBannerItemsCollectionAction> createBannerItemsCollectionProvider;

  private final Provider<ConnectivityNotifier> connectivityNotifierProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<CreateCategoriesItemsAction> createCategoriesItemsActionProvider;

  /**
   * Supplies the ContentLibraryCollectionPage that goes in as the ninth constructor argument; it
   * is asked for a value on every get, like the other providers.
   */
  private final Provider<ContentLibraryCollectionPage> pageProvider;

  private final Provider<GetCategorySizeQuery> getCategorySizeQueryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Only stores the providers. No provider is asked for a value here, so nothing the view model
   * depends on is created until get runs.
   */
  public PageViewModel_Factory(
      Provider<ContentLibraryRepository> contentLibraryRepositoryProvider,
      Provider<ContentLibraryCategoryCache> contentLibraryCategoryCacheProvider,
      Provider<CreateBannerItemsCollectionAction> createBannerItemsCollectionProvider,
      Provider<ConnectivityNotifier> connectivityNotifierProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<CreateCategoriesItemsAction> createCategoriesItemsActionProvider,
      Provider<ContentLibraryCollectionPage> pageProvider,
      Provider<GetCategorySizeQuery> getCategorySizeQueryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.contentLibraryRepositoryProvider = contentLibraryRepositoryProvider;
    this.contentLibraryCategoryCacheProvider = contentLibraryCategoryCacheProvider;
    this.createBannerItemsCollectionProvider = createBannerItemsCollectionProvider;
    this.connectivityNotifierProvider = connectivityNotifierProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.createCategoriesItemsActionProvider = createCategoriesItemsActionProvider;
    this.pageProvider = pageProvider;
    this.getCategorySizeQueryProvider = getCategorySizeQueryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  /**
   * Each call yields a new PageViewModel. Every provider is asked in argument order, from
   * contentLibraryRepository through profileRepository. Whether two view models share a dependency
   * is decided by how that provider is scoped. An exception from any provider propagates, and no
   * view model is built.
   */
  @Override
  public PageViewModel get() {
    return newInstance(contentLibraryRepositoryProvider.get(), contentLibraryCategoryCacheProvider.get(), createBannerItemsCollectionProvider.get(), connectivityNotifierProvider.get(), userRepositoryProvider.get(), analyticsTrackerProvider.get(), eventRepositoryProvider.get(), createCategoriesItemsActionProvider.get(), pageProvider.get(), getCategorySizeQueryProvider.get(), profileRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same eleven providers in the same order.
   */
  public static PageViewModel_Factory create(
      Provider<ContentLibraryRepository> contentLibraryRepositoryProvider,
      Provider<ContentLibraryCategoryCache> contentLibraryCategoryCacheProvider,
      Provider<CreateBannerItemsCollectionAction> createBannerItemsCollectionProvider,
      Provider<ConnectivityNotifier> connectivityNotifierProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<CreateCategoriesItemsAction> createCategoriesItemsActionProvider,
      Provider<ContentLibraryCollectionPage> pageProvider,
      Provider<GetCategorySizeQuery> getCategorySizeQueryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new PageViewModel_Factory(contentLibraryRepositoryProvider, contentLibraryCategoryCacheProvider, createBannerItemsCollectionProvider, connectivityNotifierProvider, userRepositoryProvider, analyticsTrackerProvider, eventRepositoryProvider, createCategoriesItemsActionProvider, pageProvider, getCategorySizeQueryProvider, profileRepositoryProvider);
  }

  /**
   * Passes its eleven arguments straight to the PageViewModel constructor in this exact order. If
   * that constructor's parameter list changes, this call and the provider list in get must change
   * with it.
   */
  public static PageViewModel newInstance(
      ContentLibraryRepository contentLibraryRepository,
      ContentLibraryCategoryCache contentLibraryCategoryCache,
      CreateBannerItemsCollectionAction createBannerItemsCollection,
      ConnectivityNotifier connectivityNotifier, UserRepository userRepository,
      AnalyticsTracker analyticsTracker, EventRepository eventRepository,
      CreateCategoriesItemsAction createCategoriesItemsAction, ContentLibraryCollectionPage page,
      GetCategorySizeQuery getCategorySizeQuery, ProfileRepository profileRepository) {
    return new PageViewModel(contentLibraryRepository, contentLibraryCategoryCache, createBannerItemsCollection, connectivityNotifier, userRepository, analyticsTracker, eventRepository, createCategoriesItemsAction, page, getCategorySizeQuery, profileRepository);
  }
}
