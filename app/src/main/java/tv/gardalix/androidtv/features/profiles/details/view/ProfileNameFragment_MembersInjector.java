/*
 * Injects a ProfileDetailsContract.NamePresenter into a ProfileNameFragment after the fragment has
 * been constructed. injectMembers asks the provider for a presenter and passes it to the static
 * setter, which writes the field directly.
 */
package tv.gardalix.androidtv.features.profiles.details.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.gardalix.androidtv.features.profiles.details.ProfileDetailsContract;

public final class ProfileNameFragment_MembersInjector implements MembersInjector<ProfileNameFragment> {
  private final Provider<ProfileDetailsContract.NamePresenter> profileNameViewPresenterProvider;

  public ProfileNameFragment_MembersInjector(
      Provider<ProfileDetailsContract.NamePresenter> profileNameViewPresenterProvider) {
    this.profileNameViewPresenterProvider = profileNameViewPresenterProvider;
  }

  public static MembersInjector<ProfileNameFragment> create(
      Provider<ProfileDetailsContract.NamePresenter> profileNameViewPresenterProvider) {
    return new ProfileNameFragment_MembersInjector(profileNameViewPresenterProvider);
  }

  @Override
  public void injectMembers(ProfileNameFragment instance) {
    // A new provider lookup happens on every call, so injecting the same fragment again may swap
    // in a different presenter instance, depending on the provider.
    injectProfileNameViewPresenter(instance, profileNameViewPresenterProvider.get());
  }

  public static void injectProfileNameViewPresenter(ProfileNameFragment instance,
      ProfileDetailsContract.NamePresenter profileNameViewPresenter) {
    instance.profileNameViewPresenter = profileNameViewPresenter;
  }
}
