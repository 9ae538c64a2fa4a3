/*
 * Fills the dependency fields of an already constructed MovieFragment from six stored providers.
 * injectMembers resolves every provider once and hands each result to a matching static inject
 * method, which assigns one field on the fragment directly. The static methods can also be called
 * one at a time to set a single field. Because they write the fragment's fields from another
 * class, those MovieFragment fields cannot be private.
 */
package tv.gardalix.androidtv.features.moviedetail;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.analytics.AnalyticsTracker;
import lv.shortcut.billing.v2.paymentUseCases.LaunchInAppProductBillingFlowAction;
import lv.shortcut.data.user.UserRepository;
import lv.shortcut.di.ViewModelProviderFactory;
import lv.shortcut.rx.SchedulerProvider;

import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory;

public final class MovieFragment_MembersInjector implements MembersInjector<MovieFragment> {
  private final Provider<ViewModelProviderFactory> viewModelFactoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LaunchInAppProductBillingFlowAction> launchInAppProductBillingFlowActionProvider;

  private final Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider;

  public MovieFragment_MembersInjector(Provider<ViewModelProviderFactory> viewModelFactoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LaunchInAppProductBillingFlowAction> launchInAppProductBillingFlowActionProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider) {
    // Providers are only stored; no dependency is created until injectMembers runs.
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.launchInAppProductBillingFlowActionProvider = launchInAppProductBillingFlowActionProvider;
    this.mediaRightsUIHelperFactoryProvider = mediaRightsUIHelperFactoryProvider;
  }

  /**
   * Returns the injector typed as MembersInjector<MovieFragment>, taking the same six providers in
   * the same order as the constructor.
   */
  public static MembersInjector<MovieFragment> create(
      Provider<ViewModelProviderFactory> viewModelFactoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LaunchInAppProductBillingFlowAction> launchInAppProductBillingFlowActionProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider) {
    return new MovieFragment_MembersInjector(viewModelFactoryProvider, analyticsTrackerProvider, userRepositoryProvider, schedulerProvider, launchInAppProductBillingFlowActionProvider, mediaRightsUIHelperFactoryProvider);
  }

  @Override
  public void injectMembers(MovieFragment instance) {
    // Fields are set in this fixed order, with one provider call each; if a provider throws, the
    // fields before it are already set and those after it keep their previous values. Calling
    // injectMembers again overwrites all six fields with fresh provider results.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectLaunchInAppProductBillingFlowAction(instance, launchInAppProductBillingFlowActionProvider.get());
    injectMediaRightsUIHelperFactory(instance, mediaRightsUIHelperFactoryProvider.get());
  }

  public static void injectViewModelFactory(MovieFragment instance,
      ViewModelProviderFactory viewModelFactory) {
    // Plain assignment with no null check, so a null argument leaves viewModelFactory null on the
    // fragment.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalyticsTracker(MovieFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectUserRepository(MovieFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectSchedulerProvider(MovieFragment instance,
      SchedulerProvider schedulerProvider) {
    // Receives the resolved SchedulerProvider, not the Provider wrapper held in the injector field
    // of the same name.
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectLaunchInAppProductBillingFlowAction(MovieFragment instance,
      LaunchInAppProductBillingFlowAction launchInAppProductBillingFlowAction) {
    instance.launchInAppProductBillingFlowAction = launchInAppProductBillingFlowAction;
  }

  public static void injectMediaRightsUIHelperFactory(MovieFragment instance,
      MediaRightsUIHelperFactory mediaRightsUIHelperFactory) {
    // Set last in injectMembers, so a failure in any earlier provider leaves this field
    // unassigned.
    instance.mediaRightsUIHelperFactory = mediaRightsUIHelperFactory;
  }
}
