/*
 * Creates MainViewModel objects from six dependencies: a connectivity notifier, user, profile,
 * token and settings repositories, and an app language manager. A provider for each is held from
 * construction. get resolves all six at the moment it is called and passes them to newInstance,
 * which invokes the view model's constructor. Every get call yields a separate MainViewModel
 * instance, and the static create method takes the same parameters in the same order as the public
 * constructor.
 */
package tv.gardalix.androidtv.features.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.connectivityNotifier.ConnectivityNotifier;
import lv.shortcut.data.profile.ProfileRepository;
import lv.shortcut.data.settings.SettingsRepository;
import lv.shortcut.data.token.TokenRepository;
import lv.shortcut.data.user.UserRepository;
import lv.shortcut.manager.applanguage.AppLanguageManager;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<ConnectivityNotifier> connectivityNotifierProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<AppLanguageManager> appLanguageManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public MainViewModel_Factory(Provider<ConnectivityNotifier> connectivityNotifierProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<AppLanguageManager> appLanguageManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    // Providers are only stored here, not resolved, so no dependency is obtained until get runs.
    this.connectivityNotifierProvider = connectivityNotifierProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.appLanguageManagerProvider = appLanguageManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Providers are queried left to right, from the connectivity notifier to the settings
    // repository; one that throws aborts the call before the constructor runs, so no partial view
    // model is built.
    return newInstance(connectivityNotifierProvider.get(), userRepositoryProvider.get(), profileRepositoryProvider.get(), tokenRepositoryProvider.get(), appLanguageManagerProvider.get(), settingsRepositoryProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<ConnectivityNotifier> connectivityNotifierProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<AppLanguageManager> appLanguageManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new MainViewModel_Factory(connectivityNotifierProvider, userRepositoryProvider, profileRepositoryProvider, tokenRepositoryProvider, appLanguageManagerProvider, settingsRepositoryProvider);
  }

  /**
   * The argument order mirrors the MainViewModel constructor exactly; all six types are distinct,
   * so the compiler rejects a misordered call.
   */
  public static MainViewModel newInstance(ConnectivityNotifier connectivityNotifier,
      UserRepository userRepository, ProfileRepository profileRepository,
      TokenRepository tokenRepository, AppLanguageManager appLanguageManager,
      SettingsRepository settingsRepository) {
    return new MainViewModel(connectivityNotifier, userRepository, profileRepository, tokenRepository, appLanguageManager, settingsRepository);
  }
}
