/*
 * Sets an analytics tracker and a view model provider factory on a MainFragment, taking each from
 * its provider when injectMembers runs and assigning it directly to the fragment's field. The
 * static inject methods are the single writes that injectMembers uses, and callers that already
 * hold the values can call them too.
 */
package tv.gardalix.androidtv.features.main.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.analytics.AnalyticsTracker;
import lv.shortcut.di.ViewModelProviderFactory;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public MainFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new MainFragment_MembersInjector(analyticsTrackerProvider, viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // The tracker is set before the view model factory; if the second provider throws, the tracker
    // stays assigned.
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectAnalyticsTracker(MainFragment instance,
      AnalyticsTracker analyticsTracker) {
    // This is a plain field assignment, so the field is at least package-visible, and null is
    // stored without a check.
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectViewModelProviderFactory(MainFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
