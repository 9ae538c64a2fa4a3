/*
 * Builds SearchFragmentViewModel objects for Dagger from four providers: a search repository, an
 * Android Context, an action that creates search category items and a query for category size.
 * get() resolves the providers in declaration order and passes the results to newInstance, which
 * calls the view model constructor with the same argument order.
 */
package tv.gardalix.androidtv.features.search;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.data.search.SearchRepository;
import lv.shortcut.features.contentlibrary.GetCategorySizeQuery;
import lv.shortcut.features.search.CreateSearchCategoryItemAction;

public final class SearchFragmentViewModel_Factory implements Factory<SearchFragmentViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Supplies the Android Context that the view model receives as its second constructor argument.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CreateSearchCategoryItemAction> createCategoryItemActionProvider;

  private final Provider<GetCategorySizeQuery> getCategorySizeQueryProvider;

  public SearchFragmentViewModel_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<CreateSearchCategoryItemAction> createCategoryItemActionProvider,
      Provider<GetCategorySizeQuery> getCategorySizeQueryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.contextProvider = contextProvider;
    this.createCategoryItemActionProvider = createCategoryItemActionProvider;
    this.getCategorySizeQueryProvider = getCategorySizeQueryProvider;
  }

  @Override
  public SearchFragmentViewModel get() {
    // A fresh view model is built on every call, and every provider, Context included, is asked
    // again each time.
    return newInstance(searchRepositoryProvider.get(), contextProvider.get(), createCategoryItemActionProvider.get(), getCategorySizeQueryProvider.get());
  }

  public static SearchFragmentViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider, Provider<Context> contextProvider,
      Provider<CreateSearchCategoryItemAction> createCategoryItemActionProvider,
      Provider<GetCategorySizeQuery> getCategorySizeQueryProvider) {
    return new SearchFragmentViewModel_Factory(searchRepositoryProvider, contextProvider, createCategoryItemActionProvider, getCategorySizeQueryProvider);
  }

  /**
   * Lets callers build the view model from explicit instances without any providers; the
   * GetCategorySizeQuery parameter is named getCategorySize here.
   */
  public static SearchFragmentViewModel newInstance(SearchRepository searchRepository,
      Context context, CreateSearchCategoryItemAction createCategoryItemAction,
      GetCategorySizeQuery getCategorySize) {
    return new SearchFragmentViewModel(searchRepository, context, createCategoryItemAction, getCategorySize);
  }
}
