/*
 * Fills the three dependency fields of a PageFragment after the fragment already exists. A
 * container builds one injector through create or the constructor, passing three providers.
 * injectMembers then takes one value from each provider and hands it to a static setter that
 * writes the field directly. This works only because PageFragment keeps those fields visible to
 * this package.
 */
package tv.gardalix.androidtv.base.page;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.di.ViewModelProviderFactory;

import tv.gardalix.androidtv.features.main.MainNavigator;
import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory;

public final class PageFragment_MembersInjector implements MembersInjector<PageFragment> {
  private final Provider<MainNavigator> navigatorProvider;

  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  private final Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider;

  public PageFragment_MembersInjector(Provider<MainNavigator> navigatorProvider,
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.mediaRightsUIHelperFactoryProvider = mediaRightsUIHelperFactoryProvider;
  }

  public static MembersInjector<PageFragment> create(Provider<MainNavigator> navigatorProvider,
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider) {
    return new PageFragment_MembersInjector(navigatorProvider, viewModelProviderFactoryProvider, mediaRightsUIHelperFactoryProvider);
  }

  /**
   * Calls get on each provider once per call, in this order: navigator, view-model factory,
   * media-rights helper factory. Whether a fragment receives a fresh value or a shared one depends
   * on how each provider is bound, not on this class.
   */
  @Override
  public void injectMembers(PageFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectMediaRightsUIHelperFactory(instance, mediaRightsUIHelperFactoryProvider.get());
  }

  /**
   * The static setters let a caller assign a single field from a value it already holds, with no
   * provider involved.
   */
  public static void injectNavigator(PageFragment instance, MainNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModelProviderFactory(PageFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectMediaRightsUIHelperFactory(PageFragment instance,
      MediaRightsUIHelperFactory mediaRightsUIHelperFactory) {
    instance.mediaRightsUIHelperFactory = mediaRightsUIHelperFactory;
  }
}
