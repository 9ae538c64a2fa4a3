/*
 * Supplies a LanguageSettingsFragment with its viewModelProviderFactory after construction, since
 * the fragment receives that dependency through a field. Each injectMembers call draws a fresh
 * value from the one stored provider and routes it through the static setter, which can also be
 * used directly when the factory instance is already available.
 */
package tv.gardalix.androidtv.features.settings.languagesettings;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.di.ViewModelProviderFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LanguageSettingsFragment_MembersInjector implements MembersInjector<LanguageSettingsFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public LanguageSettingsFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<LanguageSettingsFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new LanguageSettingsFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(LanguageSettingsFragment instance) {
    // Calling injectMembers twice on the same fragment asks the provider again and replaces the
    // field with the second result.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(LanguageSettingsFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    // Writes the field directly, so it needs package visibility; nothing here checks for null.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
