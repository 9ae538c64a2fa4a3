/*
 * Builds ProfileNamePresenter objects that combine profile navigation, the profile repository and
 * the configuration repository. The three providers are captured once, at construction or through
 * create, and each get call resolves them left to right before newInstance runs the constructor.
 * Since no result is stored, the presenter has no scope here, and any sharing of the underlying
 * repositories is up to the providers supplied.
 */
package tv.gardalix.androidtv.features.profiles.details.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.data.configuration.ConfigurationRepository;
import lv.shortcut.data.profile.ProfileRepository;

import tv.gardalix.androidtv.features.profiles.ProfilesNavigator;

public final class ProfileNamePresenter_Factory implements Factory<ProfileNamePresenter> {
  private final Provider<ProfilesNavigator> navigatorProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ConfigurationRepository> configRepositoryProvider;

  public ProfileNamePresenter_Factory(Provider<ProfilesNavigator> navigatorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ConfigurationRepository> configRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public ProfileNamePresenter get() {
    // Every call resolves all three providers again, even if a presenter was built moments
    // earlier.
    return newInstance(navigatorProvider.get(), profileRepositoryProvider.get(), configRepositoryProvider.get());
  }

  public static ProfileNamePresenter_Factory create(
      Provider<ProfilesNavigator> navigatorProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ConfigurationRepository> configRepositoryProvider) {
    return new ProfileNamePresenter_Factory(navigatorProvider, profileRepositoryProvider, configRepositoryProvider);
  }

  public static ProfileNamePresenter newInstance(ProfilesNavigator navigator,
      ProfileRepository profileRepository, ConfigurationRepository configRepository) {
    return new ProfileNamePresenter(navigator, profileRepository, configRepository);
  }
}
