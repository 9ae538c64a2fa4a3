/*
 * Fills the three dependency fields of a ChannelGuideFragment after the fragment already exists,
 * using Dagger's MembersInjector contract. The constructor and create only keep one Provider per
 * field. injectMembers then takes one value from each provider and passes it to the matching
 * static setter, in this order: view-model factory, schedulers, media-rights helper factory.
 */
package tv.gardalix.androidtv.features.onechannelguide;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.di.ViewModelProviderFactory;
import lv.shortcut.rx.SchedulerProvider;

import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory;

public final class ChannelGuideFragment_MembersInjector implements MembersInjector<ChannelGuideFragment> {
  private final Provider<ViewModelProviderFactory> viewModelFactoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider;

  public ChannelGuideFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelFactoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider) {
    // No null check is made here, so a null provider fails only later, with a NullPointerException
    // when injectMembers calls get() on it.
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.mediaRightsUIHelperFactoryProvider = mediaRightsUIHelperFactoryProvider;
  }

  public static MembersInjector<ChannelGuideFragment> create(
      Provider<ViewModelProviderFactory> viewModelFactoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider) {
    return new ChannelGuideFragment_MembersInjector(viewModelFactoryProvider, schedulersProvider, mediaRightsUIHelperFactoryProvider);
  }

  @Override
  public void injectMembers(ChannelGuideFragment instance) {
    // Each call asks every provider again, so injecting the same fragment twice overwrites the
    // fields with whatever the providers return at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
    injectMediaRightsUIHelperFactory(instance, mediaRightsUIHelperFactoryProvider.get());
  }

  public static void injectViewModelFactory(ChannelGuideFragment instance,
      ViewModelProviderFactory viewModelFactory) {
    // Direct assignment means the target field must be visible from this package, and any value,
    // null included, is stored unchecked.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSchedulers(ChannelGuideFragment instance,
      SchedulerProvider schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectMediaRightsUIHelperFactory(ChannelGuideFragment instance,
      MediaRightsUIHelperFactory mediaRightsUIHelperFactory) {
    instance.mediaRightsUIHelperFactory = mediaRightsUIHelperFactory;
  }
}
