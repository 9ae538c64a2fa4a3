/*
 * Fills the presenter field of a ProfileEditActionsFragment that already exists, taking the value
 * from one provider held since construction; injectMembers resolves the provider and delegates to
 * the static setter.
 */
package tv.gardalix.androidtv.features.profiles.editactions.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.gardalix.androidtv.features.profiles.editactions.ProfileEditActionsContract;

public final class ProfileEditActionsFragment_MembersInjector implements MembersInjector<ProfileEditActionsFragment> {
  private final Provider<ProfileEditActionsContract.ProfileEditPresenter> profileEditActionsPresenterProvider;

  public ProfileEditActionsFragment_MembersInjector(
      Provider<ProfileEditActionsContract.ProfileEditPresenter> profileEditActionsPresenterProvider) {
    this.profileEditActionsPresenterProvider = profileEditActionsPresenterProvider;
  }

  public static MembersInjector<ProfileEditActionsFragment> create(
      Provider<ProfileEditActionsContract.ProfileEditPresenter> profileEditActionsPresenterProvider) {
    return new ProfileEditActionsFragment_MembersInjector(profileEditActionsPresenterProvider);
  }

  @Override
  public void injectMembers(ProfileEditActionsFragment instance) {
    // The provider is resolved on each call, so injecting two fragments asks it twice.
    injectProfileEditActionsPresenter(instance, profileEditActionsPresenterProvider.get());
  }

  public static void injectProfileEditActionsPresenter(ProfileEditActionsFragment instance,
      ProfileEditActionsContract.ProfileEditPresenter profileEditActionsPresenter) {
    // Writes the field directly, so the field must be visible from this package; there is no null
    // check, so a null presenter is stored as given.
    instance.profileEditActionsPresenter = profileEditActionsPresenter;
  }
}
