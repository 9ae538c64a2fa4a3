/*
 * Fills the three injectable fields of an EventDetailsFragment from Dagger providers. The
 * constructor or create keeps one provider per field. Each injectMembers call then asks every
 * provider for a value once, in a fixed order: view-model factory, media-rights helper factory,
 * then string provider. It hands each value to the matching static inject method, which assigns
 * the field directly. The static inject methods can also be called on their own to set a single
 * field.
 */
package tv.gardalix.androidtv.features.event;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.android.StringProvider;

import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory;

public final class EventDetailsFragment_MembersInjector implements MembersInjector<EventDetailsFragment> {
  private final Provider<EventDetailsViewModel.Factory> eventDetailsViewModelFactoryProvider;

  private final Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider;

  private final Provider<StringProvider> stringProvider;

  public EventDetailsFragment_MembersInjector(
      Provider<EventDetailsViewModel.Factory> eventDetailsViewModelFactoryProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider,
      Provider<StringProvider> stringProvider) {
    this.eventDetailsViewModelFactoryProvider = eventDetailsViewModelFactoryProvider;
    this.mediaRightsUIHelperFactoryProvider = mediaRightsUIHelperFactoryProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<EventDetailsFragment> create(
      Provider<EventDetailsViewModel.Factory> eventDetailsViewModelFactoryProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider,
      Provider<StringProvider> stringProvider) {
    return new EventDetailsFragment_MembersInjector(eventDetailsViewModelFactoryProvider, mediaRightsUIHelperFactoryProvider, stringProvider);
  }

  @Override
  public void injectMembers(EventDetailsFragment instance) {
    // Values are fetched when injection runs, not when this injector is built. Whether two
    // fragments share the same factory or get separate ones depends on how each provider is
    // scoped.
    injectEventDetailsViewModelFactory(instance, eventDetailsViewModelFactoryProvider.get());
    injectMediaRightsUIHelperFactory(instance, mediaRightsUIHelperFactoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectEventDetailsViewModelFactory(EventDetailsFragment instance,
      EventDetailsViewModel.Factory eventDetailsViewModelFactory) {
    // Writes the field directly rather than through a setter, so the fragment's field cannot be
    // private. A null argument is stored as is, with no check.
    instance.eventDetailsViewModelFactory = eventDetailsViewModelFactory;
  }

  public static void injectMediaRightsUIHelperFactory(EventDetailsFragment instance,
      MediaRightsUIHelperFactory mediaRightsUIHelperFactory) {
    instance.mediaRightsUIHelperFactory = mediaRightsUIHelperFactory;
  }

  public static void injectStringProvider(EventDetailsFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
