/*
 * Implements Dagger's Factory for FilterViewModel, whose four dependencies all come from
 * providers. get fetches one value from each provider in this order: analytics tracker, filter
 * repository, search repository, then category-item action. It passes them to newInstance, which
 * calls the constructor. No instance is cached, so every get returns a new view model.
 */
package tv.gardalix.androidtv.features.filter;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.analytics.AnalyticsTracker;
import lv.shortcut.data.filter.FilterRepository;
import lv.shortcut.data.search.SearchRepository;
import lv.shortcut.features.search.CreateSearchCategoryItemAction;

public final class FilterViewModel_Factory implements Factory<FilterViewModel> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<CreateSearchCategoryItemAction> createCategoryItemActionProvider;

  public FilterViewModel_Factory(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<CreateSearchCategoryItemAction> createCategoryItemActionProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.createCategoryItemActionProvider = createCategoryItemActionProvider;
  }

  @Override
  public FilterViewModel get() {
    // A failure from any provider's get propagates out and stops creation before later providers
    // are asked.
    return newInstance(analyticsTrackerProvider.get(), filterRepositoryProvider.get(), searchRepositoryProvider.get(), createCategoryItemActionProvider.get());
  }

  /**
   * Equivalent to the constructor; it keeps the providers without resolving them, so dependencies
   * are looked up only when get runs.
   */
  public static FilterViewModel_Factory create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<CreateSearchCategoryItemAction> createCategoryItemActionProvider) {
    return new FilterViewModel_Factory(analyticsTrackerProvider, filterRepositoryProvider, searchRepositoryProvider, createCategoryItemActionProvider);
  }

  /**
   * Builds the view model straight from ready values, without going through providers; get
   * delegates here after resolving them.
   */
  public static FilterViewModel newInstance(AnalyticsTracker analyticsTracker,
      FilterRepository filterRepository, SearchRepository searchRepository,
      CreateSearchCategoryItemAction createCategoryItemAction) {
    return new FilterViewModel(analyticsTracker, filterRepository, searchRepository, createCategoryItemAction);
  }
}
