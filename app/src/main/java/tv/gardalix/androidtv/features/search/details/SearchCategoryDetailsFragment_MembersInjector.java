/*
 * Fills three fields of an existing SearchCategoryDetailsFragment: a view model provider factory,
 * a media rights UI helper factory and a scheduler provider, each taken from a provider held since
 * construction. injectMembers resolves the providers one after another and assigns the values
 * through the static setters. The schedulers field is set last, so if an earlier provider throws
 * it keeps whatever value it had before.
 */
package tv.gardalix.androidtv.features.search.details;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.di.ViewModelProviderFactory;
import lv.shortcut.rx.SchedulerProvider;

import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory;

public final class SearchCategoryDetailsFragment_MembersInjector implements MembersInjector<SearchCategoryDetailsFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  private final Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider;

  /**
   * Supplies the SchedulerProvider that ends up in the fragment's schedulers field.
   */
  private final Provider<SchedulerProvider> schedulersProvider;

  public SearchCategoryDetailsFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.mediaRightsUIHelperFactoryProvider = mediaRightsUIHelperFactoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static MembersInjector<SearchCategoryDetailsFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new SearchCategoryDetailsFragment_MembersInjector(viewModelProviderFactoryProvider, mediaRightsUIHelperFactoryProvider, schedulersProvider);
  }

  @Override
  public void injectMembers(SearchCategoryDetailsFragment instance) {
    // Providers are resolved per call, so each injected fragment triggers three provider lookups.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectMediaRightsUIHelperFactory(instance, mediaRightsUIHelperFactoryProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  public static void injectViewModelProviderFactory(SearchCategoryDetailsFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectMediaRightsUIHelperFactory(SearchCategoryDetailsFragment instance,
      MediaRightsUIHelperFactory mediaRightsUIHelperFactory) {
    instance.mediaRightsUIHelperFactory = mediaRightsUIHelperFactory;
  }

  /**
   * Like the other two setters, this one assigns the field with no null check and overwrites any
   * value already present, so calling it after injectMembers replaces the injected schedulers.
   */
  public static void injectSchedulers(SearchCategoryDetailsFragment instance,
      SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }
}
