/*
 * Produces MainFragmentViewModel instances from a profile repository, a user repository, a
 * scheduler provider and an app language manager. The four providers are kept from construction
 * and only resolved inside get. get passes the values to newInstance and so to the view model
 * constructor, giving a fresh view model on every call. newInstance can also be called directly
 * with dependencies already in hand.
 */
package tv.gardalix.androidtv.features.main.fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.data.profile.ProfileRepository;
import lv.shortcut.data.user.UserRepository;
import lv.shortcut.manager.applanguage.AppLanguageManager;
import lv.shortcut.rx.SchedulerProvider;

public final class MainFragmentViewModel_Factory implements Factory<MainFragmentViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<AppLanguageManager> appLanguageManagerProvider;

  public MainFragmentViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AppLanguageManager> appLanguageManagerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.appLanguageManagerProvider = appLanguageManagerProvider;
  }

  @Override
  public MainFragmentViewModel get() {
    // Resolution order is profile, user, schedulers, then language manager; an exception from any
    // provider ends the call with no view model.
    return newInstance(profileRepositoryProvider.get(), userRepositoryProvider.get(), schedulersProvider.get(), appLanguageManagerProvider.get());
  }

  public static MainFragmentViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<AppLanguageManager> appLanguageManagerProvider) {
    return new MainFragmentViewModel_Factory(profileRepositoryProvider, userRepositoryProvider, schedulersProvider, appLanguageManagerProvider);
  }

  /**
   * Parameters follow the constructor's order; the four types differ, so a swap is a compile
   * error.
   */
  public static MainFragmentViewModel newInstance(
      ProfileRepository profileRepository, UserRepository userRepository,
      SchedulerProvider schedulers, AppLanguageManager appLanguageManager) {
    return new MainFragmentViewModel(profileRepository, userRepository, schedulers, appLanguageManager);
  }
}
