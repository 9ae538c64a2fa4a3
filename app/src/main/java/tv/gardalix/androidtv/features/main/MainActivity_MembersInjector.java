/*
 * Sets the view model provider factory and the navigator on a MainActivity by taking one value
 * from each stored provider and assigning it to the activity's fields. injectMembers runs the two
 * writes in order, and the static inject methods perform each write alone for a caller that
 * already has the value.
 */
package tv.gardalix.androidtv.features.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.di.ViewModelProviderFactory;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  private final Provider<MainNavigator> navigatorProvider;

  public MainActivity_MembersInjector(Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<MainNavigator> navigatorProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<MainNavigator> navigatorProvider) {
    return new MainActivity_MembersInjector(viewModelProviderFactoryProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    // The navigator is fetched after the view model factory, so a failure here leaves the factory
    // field already set.
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectViewModelProviderFactory(MainActivity instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectNavigator(MainActivity instance, MainNavigator navigator) {
    instance.navigator = navigator;
  }
}
