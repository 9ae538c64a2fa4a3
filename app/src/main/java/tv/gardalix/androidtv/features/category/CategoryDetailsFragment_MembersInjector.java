/*
 * Populates four fields of a CategoryDetailsFragment: an analytics tracker, a view model factory,
 * a media-rights UI helper factory and a scheduler provider. The providers are captured once at
 * construction. Each injectMembers call resolves them in a fixed order and writes the results
 * through one static method per field. Code that already has the values can call those static
 * methods directly and bypass the providers.
 */
package tv.gardalix.androidtv.features.category;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.analytics.AnalyticsTracker;
import lv.shortcut.di.ViewModelProviderFactory;
import lv.shortcut.rx.SchedulerProvider;

import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory;

public final class CategoryDetailsFragment_MembersInjector implements MembersInjector<CategoryDetailsFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  private final Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public CategoryDetailsFragment_MembersInjector(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.mediaRightsUIHelperFactoryProvider = mediaRightsUIHelperFactoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static MembersInjector<CategoryDetailsFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new CategoryDetailsFragment_MembersInjector(analyticsTrackerProvider, viewModelProviderFactoryProvider, mediaRightsUIHelperFactoryProvider, schedulersProvider);
  }

  @Override
  public void injectMembers(CategoryDetailsFragment instance) {
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectMediaRightsUIHelperFactory(instance, mediaRightsUIHelperFactoryProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  public static void injectAnalyticsTracker(CategoryDetailsFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectViewModelProviderFactory(CategoryDetailsFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectMediaRightsUIHelperFactory(CategoryDetailsFragment instance,
      MediaRightsUIHelperFactory mediaRightsUIHelperFactory) {
    instance.mediaRightsUIHelperFactory = mediaRightsUIHelperFactory;
  }

  /**
   * This is a plain field assignment with no null check, so passing null leaves the fragment's
   * schedulers field null. The field must be visible within this package for the assignment to
   * compile.
   */
  public static void injectSchedulers(CategoryDetailsFragment instance,
      SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }
}
