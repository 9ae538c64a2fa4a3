/*
 * Dagger members injector for UserContentRowsBaseFragment that supplies the same five dependencies
 * as the browse variant. Construction keeps one Provider per dependency. injectMembers resolves
 * each one and delegates to a static setter that assigns the fragment's field directly. Those
 * setters are public and static, so a single field can be set without going through a whole
 * injector.
 */
package tv.gardalix.androidtv.features.usercontent.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.android.StringProvider;
import lv.shortcut.di.ViewModelProviderFactory;

import tv.gardalix.androidtv.features.main.MainNavigator;
import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory;
import tv.gardalix.androidtv.features.usercontent.CombineUserContentStateAction;

public final class UserContentRowsBaseFragment_MembersInjector implements MembersInjector<UserContentRowsBaseFragment> {
  private final Provider<ViewModelProviderFactory> viewModelFactoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MainNavigator> navigatorProvider;

  private final Provider<CombineUserContentStateAction> combineUserContentStateProvider;

  private final Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider;

  /**
   * Only references to the providers are kept. Resolution is deferred until injectMembers, so no
   * get() call happens when the injector is created.
   */
  public UserContentRowsBaseFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelFactoryProvider,
      Provider<StringProvider> stringProvider, Provider<MainNavigator> navigatorProvider,
      Provider<CombineUserContentStateAction> combineUserContentStateProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.stringProvider = stringProvider;
    this.navigatorProvider = navigatorProvider;
    this.combineUserContentStateProvider = combineUserContentStateProvider;
    this.mediaRightsUIHelperFactoryProvider = mediaRightsUIHelperFactoryProvider;
  }

  public static MembersInjector<UserContentRowsBaseFragment> create(
      Provider<ViewModelProviderFactory> viewModelFactoryProvider,
      Provider<StringProvider> stringProvider, Provider<MainNavigator> navigatorProvider,
      Provider<CombineUserContentStateAction> combineUserContentStateProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider) {
    return new UserContentRowsBaseFragment_MembersInjector(viewModelFactoryProvider, stringProvider, navigatorProvider, combineUserContentStateProvider, mediaRightsUIHelperFactoryProvider);
  }

  /**
   * Each call fetches fresh values from all five providers in a fixed order: view-model factory,
   * strings, navigator, state action, media-rights helper factory. What is shared between
   * fragments is decided by the providers, not by this injector.
   */
  @Override
  public void injectMembers(UserContentRowsBaseFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectCombineUserContentState(instance, combineUserContentStateProvider.get());
    injectMediaRightsUIHelperFactory(instance, mediaRightsUIHelperFactoryProvider.get());
  }

  /**
   * These setters assign without any validation. A null value is written as null, and the fragment
   * fields must be accessible from this package for the assignment to compile.
   */
  public static void injectViewModelFactory(UserContentRowsBaseFragment instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectStringProvider(UserContentRowsBaseFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectNavigator(UserContentRowsBaseFragment instance, MainNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectCombineUserContentState(UserContentRowsBaseFragment instance,
      CombineUserContentStateAction combineUserContentState) {
    // A repeated injection replaces the earlier value, so the most recent provider result wins.
    instance.combineUserContentState = combineUserContentState;
  }

  public static void injectMediaRightsUIHelperFactory(UserContentRowsBaseFragment instance,
      MediaRightsUIHelperFactory mediaRightsUIHelperFactory) {
    instance.mediaRightsUIHelperFactory = mediaRightsUIHelperFactory;
  }
}
