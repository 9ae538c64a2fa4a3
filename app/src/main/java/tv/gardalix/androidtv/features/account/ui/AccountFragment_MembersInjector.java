/*
 * Injects AccountFragment's two dependency fields, the view-model factory and the main navigator.
 * Each value is drawn from its own Provider on every injectMembers call. The static inject methods
 * each set one field and can be used alone.
 */
package tv.gardalix.androidtv.features.account.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.di.ViewModelProviderFactory;

import tv.gardalix.androidtv.features.main.MainNavigator;

public final class AccountFragment_MembersInjector implements MembersInjector<AccountFragment> {
  private final Provider<ViewModelProviderFactory> viewModelFactoryProvider;

  private final Provider<MainNavigator> mainNavigatorProvider;

  public AccountFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelFactoryProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mainNavigatorProvider = mainNavigatorProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<ViewModelProviderFactory> viewModelFactoryProvider,
      Provider<MainNavigator> mainNavigatorProvider) {
    return new AccountFragment_MembersInjector(viewModelFactoryProvider, mainNavigatorProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    // The view-model factory is set first, then the navigator. Neither write checks for null, so a
    // provider that returns null leaves the fragment with a null field instead of failing here.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMainNavigator(instance, mainNavigatorProvider.get());
  }

  public static void injectViewModelFactory(AccountFragment instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectMainNavigator(AccountFragment instance, MainNavigator mainNavigator) {
    instance.mainNavigator = mainNavigator;
  }
}
