/*
 * Fills the avatar presenter field of an already created ProfileAvatarFragment. The presenter is
 * typed by the ProfileDetailsContract.AvatarPresenter interface, so the provider decides which
 * implementation arrives. injectMembers must run before the fragment reads that field, since
 * nothing else in this code sets it.
 */
package tv.gardalix.androidtv.features.profiles.details.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.gardalix.androidtv.features.profiles.details.ProfileDetailsContract;

public final class ProfileAvatarFragment_MembersInjector implements MembersInjector<ProfileAvatarFragment> {
  private final Provider<ProfileDetailsContract.AvatarPresenter> profileAddAvatarPresenterProvider;

  public ProfileAvatarFragment_MembersInjector(
      Provider<ProfileDetailsContract.AvatarPresenter> profileAddAvatarPresenterProvider) {
    this.profileAddAvatarPresenterProvider = profileAddAvatarPresenterProvider;
  }

  public static MembersInjector<ProfileAvatarFragment> create(
      Provider<ProfileDetailsContract.AvatarPresenter> profileAddAvatarPresenterProvider) {
    return new ProfileAvatarFragment_MembersInjector(profileAddAvatarPresenterProvider);
  }

  @Override
  public void injectMembers(ProfileAvatarFragment instance) {
    injectProfileAddAvatarPresenter(instance, profileAddAvatarPresenterProvider.get());
  }

  public static void injectProfileAddAvatarPresenter(ProfileAvatarFragment instance,
      ProfileDetailsContract.AvatarPresenter profileAddAvatarPresenter) {
    // Plain field write that replaces any earlier value; the field has to be visible within this
    // package for the assignment to compile.
    instance.profileAddAvatarPresenter = profileAddAvatarPresenter;
  }
}
