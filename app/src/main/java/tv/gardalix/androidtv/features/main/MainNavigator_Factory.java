/*
 * Makes a MainNavigator around a FragmentActivity taken from the stored provider; each get call
 * fetches the activity again and constructs a new navigator, while newInstance builds one from an
 * activity the caller already has.
 */
package tv.gardalix.androidtv.features.main;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainNavigator_Factory implements Factory<MainNavigator> {
  private final Provider<FragmentActivity> activityProvider;

  public MainNavigator_Factory(Provider<FragmentActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public MainNavigator get() {
    return newInstance(activityProvider.get());
  }

  public static MainNavigator_Factory create(Provider<FragmentActivity> activityProvider) {
    return new MainNavigator_Factory(activityProvider);
  }

  public static MainNavigator newInstance(FragmentActivity activity) {
    return new MainNavigator(activity);
  }
}
