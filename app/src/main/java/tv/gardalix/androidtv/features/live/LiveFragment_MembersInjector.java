/*
 * Fills three fields of a LiveFragment (an analytics tracker, a media rights UI helper factory and
 * a view model provider factory) by taking one value from each of three providers and writing it
 * straight into the fragment. The providers are captured once, at construction. Each injectMembers
 * call asks them again, so the fragment receives whatever they return at that moment. The static
 * inject methods perform the single field writes and can also be called on their own with a value
 * already in hand.
 */
package tv.gardalix.androidtv.features.live;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.analytics.AnalyticsTracker;
import lv.shortcut.di.ViewModelProviderFactory;

import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory;

public final class LiveFragment_MembersInjector implements MembersInjector<LiveFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider;

  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public LiveFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider,
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mediaRightsUIHelperFactoryProvider = mediaRightsUIHelperFactoryProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<LiveFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider,
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new LiveFragment_MembersInjector(analyticsTrackerProvider, mediaRightsUIHelperFactoryProvider, viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(LiveFragment instance) {
    // Values are fetched and written in this fixed order; if a provider throws, the fields after
    // it stay unset on the instance.
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectMediaRightsUIHelperFactory(instance, mediaRightsUIHelperFactoryProvider.get());
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectAnalyticsTracker(LiveFragment instance,
      AnalyticsTracker analyticsTracker) {
    // This is a direct field write, so the target field cannot be private, and a null argument is
    // stored as is without any check.
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectMediaRightsUIHelperFactory(LiveFragment instance,
      MediaRightsUIHelperFactory mediaRightsUIHelperFactory) {
    instance.mediaRightsUIHelperFactory = mediaRightsUIHelperFactory;
  }

  public static void injectViewModelProviderFactory(LiveFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
