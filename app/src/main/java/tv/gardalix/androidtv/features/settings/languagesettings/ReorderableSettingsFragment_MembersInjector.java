/*
 * Injects the viewModelProviderFactory field of a ReorderableSettingsFragment once the fragment
 * object exists. The injector keeps a single provider, and injectMembers resolves it on each call
 * and passes the result to the static injectViewModelProviderFactory. That static method can be
 * used directly to set the field from an instance that is already built.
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
public final class ReorderableSettingsFragment_MembersInjector implements MembersInjector<ReorderableSettingsFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public ReorderableSettingsFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<ReorderableSettingsFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new ReorderableSettingsFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(ReorderableSettingsFragment instance) {
    // A repeat call asks the provider again and overwrites the field with whatever that call
    // returns.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(ReorderableSettingsFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    // The field is assigned directly, so it must be reachable from this package; null is not
    // rejected.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
