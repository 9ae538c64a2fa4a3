/*
 * Produces ProfileDeletePresenter objects from a navigator provider and a profile repository
 * provider. create wraps the two providers in a factory. get then resolves both on each call and
 * passes them to newInstance, which constructs the presenter, so each call gives a distinct
 * object.
 */
package tv.gardalix.androidtv.features.profiles.details.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.data.profile.ProfileRepository;

import tv.gardalix.androidtv.features.profiles.ProfilesNavigator;

public final class ProfileDeletePresenter_Factory implements Factory<ProfileDeletePresenter> {
  private final Provider<ProfilesNavigator> navigatorProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ProfileDeletePresenter_Factory(Provider<ProfilesNavigator> navigatorProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public ProfileDeletePresenter get() {
    return newInstance(navigatorProvider.get(), profileRepositoryProvider.get());
  }

  public static ProfileDeletePresenter_Factory create(
      Provider<ProfilesNavigator> navigatorProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ProfileDeletePresenter_Factory(navigatorProvider, profileRepositoryProvider);
  }

  public static ProfileDeletePresenter newInstance(ProfilesNavigator navigator,
      ProfileRepository profileRepository) {
    // Direct construction path for callers whose dependencies are already resolved, bypassing the
    // providers entirely.
    return new ProfileDeletePresenter(navigator, profileRepository);
  }
}
