/*
 * Sets the delete presenter on an existing ProfileDeleteFragment. A caller obtains the injector
 * through create, then calls injectMembers once the fragment exists. That call pulls one presenter
 * from the provider and stores it through the static injectProfileDeleteViewPresenter helper,
 * which can also be called directly with a presenter already in hand.
 */
package tv.gardalix.androidtv.features.profiles.details.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.gardalix.androidtv.features.profiles.details.ProfileDetailsContract;

public final class ProfileDeleteFragment_MembersInjector implements MembersInjector<ProfileDeleteFragment> {
  private final Provider<ProfileDetailsContract.DeletePresenter> profileDeleteViewPresenterProvider;

  public ProfileDeleteFragment_MembersInjector(
      Provider<ProfileDetailsContract.DeletePresenter> profileDeleteViewPresenterProvider) {
    this.profileDeleteViewPresenterProvider = profileDeleteViewPresenterProvider;
  }

  public static MembersInjector<ProfileDeleteFragment> create(
      Provider<ProfileDetailsContract.DeletePresenter> profileDeleteViewPresenterProvider) {
    return new ProfileDeleteFragment_MembersInjector(profileDeleteViewPresenterProvider);
  }

  @Override
  public void injectMembers(ProfileDeleteFragment instance) {
    // Calling this twice fetches a second presenter and overwrites the first.
    injectProfileDeleteViewPresenter(instance, profileDeleteViewPresenterProvider.get());
  }

  public static void injectProfileDeleteViewPresenter(ProfileDeleteFragment instance,
      ProfileDetailsContract.DeletePresenter profileDeleteViewPresenter) {
    instance.profileDeleteViewPresenter = profileDeleteViewPresenter;
  }
}
