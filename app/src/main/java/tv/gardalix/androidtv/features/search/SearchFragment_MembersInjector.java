/*
 * Fills three fields of an existing SearchFragment: an analytics tracker, a view model provider
 * factory and a media rights UI helper factory, each taken from its own provider held since
 * construction. injectMembers resolves the providers and assigns the values through the three
 * static setters in that fixed order, so a provider that throws leaves the later fields unset.
 */
package tv.gardalix.androidtv.features.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.analytics.AnalyticsTracker;
import lv.shortcut.di.ViewModelProviderFactory;

import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  private final Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider;

  /**
   * Only stores the providers; none is called until injectMembers runs.
   */
  public SearchFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.mediaRightsUIHelperFactoryProvider = mediaRightsUIHelperFactoryProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider) {
    return new SearchFragment_MembersInjector(analyticsTrackerProvider, viewModelProviderFactoryProvider, mediaRightsUIHelperFactoryProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Each setter call resolves its provider at that moment, so injecting two fragments resolves
    // every provider twice.
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectMediaRightsUIHelperFactory(instance, mediaRightsUIHelperFactoryProvider.get());
  }

  public static void injectAnalyticsTracker(SearchFragment instance,
      AnalyticsTracker analyticsTracker) {
    // The static setters write the fields directly with no null check, so each field must be
    // visible from this package and a null argument is stored as given.
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectViewModelProviderFactory(SearchFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectMediaRightsUIHelperFactory(SearchFragment instance,
      MediaRightsUIHelperFactory mediaRightsUIHelperFactory) {
    instance.mediaRightsUIHelperFactory = mediaRightsUIHelperFactory;
  }
}
