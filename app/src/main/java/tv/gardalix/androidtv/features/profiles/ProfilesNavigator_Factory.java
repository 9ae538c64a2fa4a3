/*
 * Creates a ProfilesNavigator bound to a FragmentActivity from the held provider, so each
 * navigator is built for whichever activity that provider returns at the moment get is called.
 */
package tv.gardalix.androidtv.features.profiles;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilesNavigator_Factory implements Factory<ProfilesNavigator> {
  private final Provider<FragmentActivity> activityProvider;

  public ProfilesNavigator_Factory(Provider<FragmentActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ProfilesNavigator get() {
    return newInstance(activityProvider.get());
  }

  public static ProfilesNavigator_Factory create(Provider<FragmentActivity> activityProvider) {
    return new ProfilesNavigator_Factory(activityProvider);
  }

  /**
   * Lets callers that already hold the activity skip the provider.
   */
  public static ProfilesNavigator newInstance(FragmentActivity activity) {
    return new ProfilesNavigator(activity);
  }
}
