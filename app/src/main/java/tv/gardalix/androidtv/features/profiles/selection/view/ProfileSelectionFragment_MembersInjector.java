/*
 * Sets the presenter field on an existing ProfileSelectionFragment from one provider held since
 * construction; injectMembers resolves the provider and hands the value to the static setter.
 */
package tv.gardalix.androidtv.features.profiles.selection.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.gardalix.androidtv.features.profiles.selection.ProfileSelectionContract;

public final class ProfileSelectionFragment_MembersInjector implements MembersInjector<ProfileSelectionFragment> {
  private final Provider<ProfileSelectionContract.Presenter> profilePresenterProvider;

  public ProfileSelectionFragment_MembersInjector(
      Provider<ProfileSelectionContract.Presenter> profilePresenterProvider) {
    this.profilePresenterProvider = profilePresenterProvider;
  }

  public static MembersInjector<ProfileSelectionFragment> create(
      Provider<ProfileSelectionContract.Presenter> profilePresenterProvider) {
    return new ProfileSelectionFragment_MembersInjector(profilePresenterProvider);
  }

  @Override
  public void injectMembers(ProfileSelectionFragment instance) {
    // Resolved on every call, so each injected fragment triggers its own provider lookup.
    injectProfilePresenter(instance, profilePresenterProvider.get());
  }

  public static void injectProfilePresenter(ProfileSelectionFragment instance,
      ProfileSelectionContract.Presenter profilePresenter) {
    // Assigns the field directly with no null check, replacing any presenter already held.
    instance.profilePresenter = profilePresenter;
  }
}
