/*
 * Sets the viewModelProviderFactory field of an AppLanguageFragment that already exists, because
 * that field is assigned directly rather than passed to a constructor. injectMembers resolves one
 * ViewModelProviderFactory from the stored provider on each call and hands it to the static
 * injectViewModelProviderFactory. That static method can also be called on its own with an
 * instance that is already built.
 */
package tv.gardalix.androidtv.features.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.di.ViewModelProviderFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppLanguageFragment_MembersInjector implements MembersInjector<AppLanguageFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  public AppLanguageFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
  }

  public static MembersInjector<AppLanguageFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider) {
    return new AppLanguageFragment_MembersInjector(viewModelProviderFactoryProvider);
  }

  @Override
  public void injectMembers(AppLanguageFragment instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(AppLanguageFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    // The field is written directly, so it must be visible from this package; any earlier value is
    // overwritten and null is stored without a check.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }
}
