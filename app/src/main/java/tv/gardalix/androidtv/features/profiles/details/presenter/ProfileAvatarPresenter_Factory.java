/*
 * Builds ProfileAvatarPresenter objects from three providers: profile navigation, the profile
 * repository and an analytics tracker. The providers are fixed at construction or through create.
 * Each get call pulls one value from each, in that order, and hands them to newInstance, which
 * calls the presenter constructor. Nothing is cached, so every get returns a separate presenter.
 */
package tv.gardalix.androidtv.features.profiles.details.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.analytics.AnalyticsTracker;
import lv.shortcut.data.profile.ProfileRepository;

import tv.gardalix.androidtv.features.profiles.ProfilesNavigator;

public final class ProfileAvatarPresenter_Factory implements Factory<ProfileAvatarPresenter> {
  private final Provider<ProfilesNavigator> navigatorProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ProfileAvatarPresenter_Factory(Provider<ProfilesNavigator> navigatorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ProfileAvatarPresenter get() {
    // A null from any provider is not checked here and reaches the constructor unchanged.
    return newInstance(navigatorProvider.get(), profileRepositoryProvider.get(), analyticsTrackerProvider.get());
  }

  public static ProfileAvatarPresenter_Factory create(
      Provider<ProfilesNavigator> navigatorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTracker) {
    return new ProfileAvatarPresenter_Factory(navigatorProvider, profileRepositoryProvider, analyticsTracker);
  }

  public static ProfileAvatarPresenter newInstance(ProfilesNavigator navigator,
      ProfileRepository profileRepository, AnalyticsTracker analyticsTracker) {
    return new ProfileAvatarPresenter(navigator, profileRepository, analyticsTracker);
  }
}
