/*
 * Dagger members injector that fills five dependency fields of a UserContentBrowseBaseFragment
 * after the fragment exists. The constructor and create() only store one Provider per field.
 * injectMembers then pulls a value from each provider and passes it to the matching static inject
 * method, which writes it straight into the fragment field. The static methods can also be called
 * on their own to set a single field, for example when a test wants to replace one dependency.
 */
package tv.gardalix.androidtv.features.usercontent.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.android.StringProvider;
import lv.shortcut.di.ViewModelProviderFactory;

import tv.gardalix.androidtv.features.main.MainNavigator;
import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory;
import tv.gardalix.androidtv.features.usercontent.CombineUserContentStateAction;

public final class UserContentBrowseBaseFragment_MembersInjector implements MembersInjector<UserContentBrowseBaseFragment> {
  private final Provider<ViewModelProviderFactory> viewModelFactoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MainNavigator> navigatorProvider;

  private final Provider<CombineUserContentStateAction> combineUserContentStateProvider;

  private final Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider;

  /**
   * Providers are only stored here, and no provider's get() runs until injectMembers is called, so
   * building the injector resolves nothing.
   */
  public UserContentBrowseBaseFragment_MembersInjector(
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

  public static MembersInjector<UserContentBrowseBaseFragment> create(
      Provider<ViewModelProviderFactory> viewModelFactoryProvider,
      Provider<StringProvider> stringProvider, Provider<MainNavigator> navigatorProvider,
      Provider<CombineUserContentStateAction> combineUserContentStateProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider) {
    return new UserContentBrowseBaseFragment_MembersInjector(viewModelFactoryProvider, stringProvider, navigatorProvider, combineUserContentStateProvider, mediaRightsUIHelperFactoryProvider);
  }

  /**
   * The providers are queried again on every injection. Two fragments injected by the same
   * injector receive whatever each provider returns per call, shared or new. The fields are filled
   * in a fixed order: view-model factory, strings, navigator, state action, then media-rights
   * helper factory.
   */
  @Override
  public void injectMembers(UserContentBrowseBaseFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectCombineUserContentState(instance, combineUserContentStateProvider.get());
    injectMediaRightsUIHelperFactory(instance, mediaRightsUIHelperFactoryProvider.get());
  }

  /**
   * Each static inject method is a plain field write with no checks. A null argument is stored as
   * null, and the target field must be reachable from this package.
   */
  public static void injectViewModelFactory(UserContentBrowseBaseFragment instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectStringProvider(UserContentBrowseBaseFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectNavigator(UserContentBrowseBaseFragment instance,
      MainNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectCombineUserContentState(UserContentBrowseBaseFragment instance,
      CombineUserContentStateAction combineUserContentState) {
    // Overwrites any earlier value, so injecting the same fragment twice leaves the second
    // provider result in place.
    instance.combineUserContentState = combineUserContentState;
  }

  public static void injectMediaRightsUIHelperFactory(UserContentBrowseBaseFragment instance,
      MediaRightsUIHelperFactory mediaRightsUIHelperFactory) {
    instance.mediaRightsUIHelperFactory = mediaRightsUIHelperFactory;
  }
}
