/*
 * Builds ProfileSelectionPresenter objects for Dagger from four providers: a navigator, a profile
 * repository, an analytics tracker and a configuration repository. get() resolves each provider in
 * that order and passes the results to newInstance, which calls the presenter constructor with the
 * same ordering. create is a static route to the same factory constructor.
 */
package tv.gardalix.androidtv.features.profiles.selection.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.analytics.AnalyticsTracker;
import lv.shortcut.data.configuration.ConfigurationRepository;
import lv.shortcut.data.profile.ProfileRepository;

import tv.gardalix.androidtv.features.profiles.ProfilesNavigator;

public final class ProfileSelectionPresenter_Factory implements Factory<ProfileSelectionPresenter> {
  private final Provider<ProfilesNavigator> navigatorProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Stores the providers without calling them, so building the factory resolves no dependency; a
   * null provider only fails later, when get() dereferences it.
   */
  public ProfileSelectionPresenter_Factory(Provider<ProfilesNavigator> navigatorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public ProfileSelectionPresenter get() {
    // Every call resolves all four providers and constructs a fresh presenter, so presenters from
    // separate calls are never the same object.
    return newInstance(navigatorProvider.get(), profileRepositoryProvider.get(), analyticsTrackerProvider.get(), configurationRepositoryProvider.get());
  }

  public static ProfileSelectionPresenter_Factory create(
      Provider<ProfilesNavigator> navigatorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new ProfileSelectionPresenter_Factory(navigatorProvider, profileRepositoryProvider, analyticsTrackerProvider, configurationRepositoryProvider);
  }

  /**
   * Usable without providers, for instance to build a presenter from explicit instances.
   */
  public static ProfileSelectionPresenter newInstance(ProfilesNavigator navigator,
      ProfileRepository profileRepository, AnalyticsTracker analyticsTracker,
      ConfigurationRepository configurationRepository) {
    return new ProfileSelectionPresenter(navigator, profileRepository, analyticsTracker, configurationRepository);
  }
}
