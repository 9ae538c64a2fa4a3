/*
 * Builds AppLanguageFragmentViewModel objects on demand through Dagger's Factory interface, using
 * one provider for a Context and one for an AppLanguageManager. A caller obtains the factory
 * through create, then each get() call pulls one value from each provider and passes both to
 * newInstance. Whether view models share the same Context or manager therefore depends on how
 * those providers are scoped, not on this class.
 */
package tv.gardalix.androidtv.features.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.manager.applanguage.AppLanguageManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppLanguageFragmentViewModel_Factory implements Factory<AppLanguageFragmentViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AppLanguageManager> appLanguageManagerProvider;

  public AppLanguageFragmentViewModel_Factory(Provider<Context> contextProvider,
      Provider<AppLanguageManager> appLanguageManagerProvider) {
    this.contextProvider = contextProvider;
    this.appLanguageManagerProvider = appLanguageManagerProvider;
  }

  @Override
  public AppLanguageFragmentViewModel get() {
    // Context is read before the manager, matching the order of the view model's constructor
    // parameters.
    return newInstance(contextProvider.get(), appLanguageManagerProvider.get());
  }

  public static AppLanguageFragmentViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AppLanguageManager> appLanguageManagerProvider) {
    return new AppLanguageFragmentViewModel_Factory(contextProvider, appLanguageManagerProvider);
  }

  // Bypasses the providers, so tests or manual wiring can build the view model from ready-made
  // objects.
  public static AppLanguageFragmentViewModel newInstance(Context context,
      AppLanguageManager appLanguageManager) {
    return new AppLanguageFragmentViewModel(context, appLanguageManager);
  }
}
