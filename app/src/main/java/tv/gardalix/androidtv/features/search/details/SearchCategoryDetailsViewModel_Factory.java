/*
 * Builds SearchCategoryDetailsViewModel objects for Dagger from five providers: the search term
 * string, a SearchCategory.Scope, a search repository, a category item creation action and a
 * category size query. get() resolves them in that order and passes the results to newInstance,
 * which calls the view model constructor with matching argument positions.
 */
package tv.gardalix.androidtv.features.search.details;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.data.search.SearchRepository;
import lv.shortcut.features.contentlibrary.GetCategorySizeQuery;
import lv.shortcut.features.search.CreateSearchCategoryItemAction;
import lv.shortcut.model.SearchCategory;

public final class SearchCategoryDetailsViewModel_Factory implements Factory<SearchCategoryDetailsViewModel> {
  /**
   * A plain String provider; the value it returns becomes the first constructor argument, the
   * search term.
   */
  private final Provider<String> searchTermProvider;

  /**
   * Supplies the search scope passed as the second constructor argument, next to the term.
   */
  private final Provider<SearchCategory.Scope> searchScopeProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<CreateSearchCategoryItemAction> createCategoryItemActionProvider;

  private final Provider<GetCategorySizeQuery> getCategorySizeQueryProvider;

  public SearchCategoryDetailsViewModel_Factory(Provider<String> searchTermProvider,
      Provider<SearchCategory.Scope> searchScopeProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<CreateSearchCategoryItemAction> createCategoryItemActionProvider,
      Provider<GetCategorySizeQuery> getCategorySizeQueryProvider) {
    this.searchTermProvider = searchTermProvider;
    this.searchScopeProvider = searchScopeProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.createCategoryItemActionProvider = createCategoryItemActionProvider;
    this.getCategorySizeQueryProvider = getCategorySizeQueryProvider;
  }

  @Override
  public SearchCategoryDetailsViewModel get() {
    // Term and scope are resolved anew on each call along with the other three providers, so two
    // calls give two view model objects, each built from whatever the providers return at that
    // moment.
    return newInstance(searchTermProvider.get(), searchScopeProvider.get(), searchRepositoryProvider.get(), createCategoryItemActionProvider.get(), getCategorySizeQueryProvider.get());
  }

  public static SearchCategoryDetailsViewModel_Factory create(
      Provider<String> searchTermProvider, Provider<SearchCategory.Scope> searchScopeProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<CreateSearchCategoryItemAction> createCategoryItemActionProvider,
      Provider<GetCategorySizeQuery> getCategorySizeQueryProvider) {
    return new SearchCategoryDetailsViewModel_Factory(searchTermProvider, searchScopeProvider, searchRepositoryProvider, createCategoryItemActionProvider, getCategorySizeQueryProvider);
  }

  /**
   * Takes the five values directly, in the same order that get() resolves them.
   */
  public static SearchCategoryDetailsViewModel newInstance(String searchTerm,
      SearchCategory.Scope searchScope, SearchRepository searchRepository,
      CreateSearchCategoryItemAction createCategoryItemAction,
      GetCategorySizeQuery getCategorySize) {
    return new SearchCategoryDetailsViewModel(searchTerm, searchScope, searchRepository, createCategoryItemAction, getCategorySize);
  }
}
