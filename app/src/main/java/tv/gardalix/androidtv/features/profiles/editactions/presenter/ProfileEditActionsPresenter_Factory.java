/*
 * Builds ProfileEditActionsPresenter objects for Dagger from three providers held since
 * construction: a navigator, a profile repository and a configuration repository. get() resolves
 * all three providers afresh and hands the results to newInstance, which calls the presenter
 * constructor in that fixed argument order.
 */
package tv.gardalix.androidtv.features.profiles.editactions.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.data.configuration.ConfigurationRepository;
import lv.shortcut.data.profile.ProfileRepository;

import tv.gardalix.androidtv.features.profiles.ProfilesNavigator;

public final class ProfileEditActionsPresenter_Factory implements Factory<ProfileEditActionsPresenter> {
  /**
   * The dependencies are held only as providers, so nothing is resolved until get() runs; the
   * three fields are set once and never reassigned.
   */
  private final Provider<ProfilesNavigator> navigatorProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public ProfileEditActionsPresenter_Factory(Provider<ProfilesNavigator> navigatorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public ProfileEditActionsPresenter get() {
    // Each call asks every provider again and constructs a new presenter, so two calls to get()
    // give two distinct presenter objects.
    return newInstance(navigatorProvider.get(), profileRepositoryProvider.get(), configurationRepositoryProvider.get());
  }

  public static ProfileEditActionsPresenter_Factory create(
      Provider<ProfilesNavigator> navigatorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new ProfileEditActionsPresenter_Factory(navigatorProvider, profileRepositoryProvider, configurationRepositoryProvider);
  }

  public static ProfileEditActionsPresenter newInstance(ProfilesNavigator navigator,
      ProfileRepository profileRepository, ConfigurationRepository configurationRepository) {
    return new ProfileEditActionsPresenter(navigator, profileRepository, configurationRepository);
  }
}
