/*
 * Builds EventDetailsViewModel instances that need both injected services and a SavedStateHandle
 * known only at creation time. The ten providers are stored when the factory is built. Each get
 * call pulls one value from every provider and passes them to newInstance, with the caller's
 * handle last. newInstance only calls the view-model constructor. This class implements no Factory
 * interface, since its get takes an argument. EventDetailsViewModel_Factory_Impl wraps it to
 * expose EventDetailsViewModel.Factory.
 */
package tv.gardalix.androidtv.features.event;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import lv.shortcut.analytics.AnalyticsTracker;
import lv.shortcut.data.channel.ChannelRepository;
import lv.shortcut.data.epgs.EventRepository;
import lv.shortcut.data.favorites.FavoritesRepository;
import lv.shortcut.data.images.ImageUrlRepository;
import lv.shortcut.data.time.Time;
import lv.shortcut.data.user.UserRepository;
import lv.shortcut.domain.SwitchEpgFavouritesStatusAction;
import lv.shortcut.features.event.CreateChannelEventItemAction;
import lv.shortcut.rx.SchedulerProvider;

public final class EventDetailsViewModel_Factory {
  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<EventRepository> epgsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Time> timeProvider;

  private final Provider<CreateChannelEventItemAction> createChannelEventItemActionProvider;

  private final Provider<ImageUrlRepository> imageUrlRepositoryProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<SwitchEpgFavouritesStatusAction> switchEpgFavouritesStatusProvider;

  public EventDetailsViewModel_Factory(Provider<SchedulerProvider> schedulersProvider,
      Provider<EventRepository> epgsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Time> timeProvider,
      Provider<CreateChannelEventItemAction> createChannelEventItemActionProvider,
      Provider<ImageUrlRepository> imageUrlRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<SwitchEpgFavouritesStatusAction> switchEpgFavouritesStatusProvider) {
    // Only stores the providers; none is queried here, so no dependency is resolved until get
    // runs.
    this.schedulersProvider = schedulersProvider;
    this.epgsRepositoryProvider = epgsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.timeProvider = timeProvider;
    this.createChannelEventItemActionProvider = createChannelEventItemActionProvider;
    this.imageUrlRepositoryProvider = imageUrlRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.switchEpgFavouritesStatusProvider = switchEpgFavouritesStatusProvider;
  }

  /**
   * Creates a new view model on every call, and no instance is cached here. Provider values are
   * fetched left to right, from the scheduler provider through to the favourites-switch action. If
   * any provider throws, creation stops before later providers are asked. The handle is passed
   * through unchanged as the final constructor argument, so each view model receives exactly the
   * handle its caller supplied.
   */
  public EventDetailsViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(schedulersProvider.get(), epgsRepositoryProvider.get(), userRepositoryProvider.get(), channelRepositoryProvider.get(), analyticsTrackerProvider.get(), timeProvider.get(), createChannelEventItemActionProvider.get(), imageUrlRepositoryProvider.get(), favoritesRepositoryProvider.get(), switchEpgFavouritesStatusProvider.get(), savedStateHandle);
  }

  /**
   * Static entry point equivalent to the constructor; it wraps the providers without calling get
   * on any of them.
   */
  public static EventDetailsViewModel_Factory create(
      Provider<SchedulerProvider> schedulersProvider,
      Provider<EventRepository> epgsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Time> timeProvider,
      Provider<CreateChannelEventItemAction> createChannelEventItemActionProvider,
      Provider<ImageUrlRepository> imageUrlRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<SwitchEpgFavouritesStatusAction> switchEpgFavouritesStatusProvider) {
    return new EventDetailsViewModel_Factory(schedulersProvider, epgsRepositoryProvider, userRepositoryProvider, channelRepositoryProvider, analyticsTrackerProvider, timeProvider, createChannelEventItemActionProvider, imageUrlRepositoryProvider, favoritesRepositoryProvider, switchEpgFavouritesStatusProvider);
  }

  /**
   * Builds the view model directly from ready values, with no providers involved. get delegates
   * here, and any caller that already holds concrete dependencies can use it the same way.
   */
  public static EventDetailsViewModel newInstance(SchedulerProvider schedulers,
      EventRepository epgsRepository, UserRepository userRepository,
      ChannelRepository channelRepository, AnalyticsTracker analyticsTracker, Time time,
      CreateChannelEventItemAction createChannelEventItemAction,
      ImageUrlRepository imageUrlRepository, FavoritesRepository favoritesRepository,
      SwitchEpgFavouritesStatusAction switchEpgFavouritesStatus, SavedStateHandle savedStateHandle) {
    return new EventDetailsViewModel(schedulers, epgsRepository, userRepository, channelRepository, analyticsTracker, time, createChannelEventItemAction, imageUrlRepository, favoritesRepository, switchEpgFavouritesStatus, savedStateHandle);
  }
}
