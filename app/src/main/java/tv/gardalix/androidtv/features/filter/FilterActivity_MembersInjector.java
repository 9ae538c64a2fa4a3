/*
 * Sets the two injectable fields of a FilterActivity from Dagger providers. injectMembers asks
 * each provider for one value per call: the view-model factory first, then the analytics tracker.
 * It assigns each value through the matching static inject method, which writes the field
 * directly.
 */
package tv.gardalix.androidtv.features.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.analytics.AnalyticsTracker;
import lv.shortcut.di.ViewModelProviderFactory;

public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public FilterActivity_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static MembersInjector<FilterActivity> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new FilterActivity_MembersInjector(viewModelProviderFactoryProvider, analyticsTrackerProvider);
  }

  @Override
  public void injectMembers(FilterActivity instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
  }

  public static void injectViewModelProviderFactory(FilterActivity instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    // Writes the field directly, so it cannot be private, and a null value is stored without
    // checks. The activity has these fields set only after injectMembers has run.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectAnalyticsTracker(FilterActivity instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
