/*
 * Creates ContentRowViewModel instances from twelve dependencies. They cover the player
 * controller, the channel, event, user and favorites data, schedulers, time, and actions that
 * build episode and channel-event items. The constructor and create only store providers. get()
 * resolves all twelve in one pass and hands them to newInstance, which calls the view model's
 * constructor. Every get() produces a new view model and asks every provider again. Whether view
 * models share one PlayerController or repository therefore depends on how those types are bound
 * in the component, not on this class.
 */
package tv.gardalix.androidtv.features.player;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.data.channel.ChannelRepository;
import lv.shortcut.data.channel.usecase.GetSortedChannelsQuery;
import lv.shortcut.data.epgs.EventRepository;
import lv.shortcut.data.epgs.usecase.ObserveLiveChannelEventsQuery;
import lv.shortcut.data.favorites.FavoritesRepository;
import lv.shortcut.data.time.Time;
import lv.shortcut.data.user.UserRepository;
import lv.shortcut.domain.CreateSeriesEpisodeItemsAction;
import lv.shortcut.features.event.CreateChannelEventItemAction;
import lv.shortcut.rx.SchedulerProvider;

import plus.tet.player.PlayerController;

import tv.gardalix.androidtv.features.usercontent.UserContentDialogParamsFactory;

public final class ContentRowViewModel_Factory implements Factory<ContentRowViewModel> {
  /**
   * Becomes the first constructor argument and is named controller in newInstance.
   */
  private final Provider<PlayerController> controllerProvider;

  private final Provider<CreateSeriesEpisodeItemsAction> createSeriesEpisodeItemsActionProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<GetSortedChannelsQuery> getSortedChannelsQueryProvider;

  private final Provider<ObserveLiveChannelEventsQuery> observeLiveChannelEventsQueryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<Time> timeProvider;

  private final Provider<CreateChannelEventItemAction> createChannelEventItemActionProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<UserContentDialogParamsFactory> userContentDialogParamsFactoryProvider;

  public ContentRowViewModel_Factory(Provider<PlayerController> controllerProvider,
      Provider<CreateSeriesEpisodeItemsAction> createSeriesEpisodeItemsActionProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<GetSortedChannelsQuery> getSortedChannelsQueryProvider,
      Provider<ObserveLiveChannelEventsQuery> observeLiveChannelEventsQueryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<Time> timeProvider,
      Provider<CreateChannelEventItemAction> createChannelEventItemActionProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<UserContentDialogParamsFactory> userContentDialogParamsFactoryProvider) {
    // Nothing is resolved during construction, so a missing or failing binding surfaces only when
    // get() is called.
    this.controllerProvider = controllerProvider;
    this.createSeriesEpisodeItemsActionProvider = createSeriesEpisodeItemsActionProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.getSortedChannelsQueryProvider = getSortedChannelsQueryProvider;
    this.observeLiveChannelEventsQueryProvider = observeLiveChannelEventsQueryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.timeProvider = timeProvider;
    this.createChannelEventItemActionProvider = createChannelEventItemActionProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.userContentDialogParamsFactoryProvider = userContentDialogParamsFactoryProvider;
  }

  @Override
  public ContentRowViewModel get() {
    // Providers are called left to right in the constructor's parameter order. If any one throws,
    // no view model is created, though the providers before it have already run.
    return newInstance(controllerProvider.get(), createSeriesEpisodeItemsActionProvider.get(), channelRepositoryProvider.get(), eventRepositoryProvider.get(), getSortedChannelsQueryProvider.get(), observeLiveChannelEventsQueryProvider.get(), userRepositoryProvider.get(), schedulersProvider.get(), timeProvider.get(), createChannelEventItemActionProvider.get(), favoritesRepositoryProvider.get(), userContentDialogParamsFactoryProvider.get());
  }

  public static ContentRowViewModel_Factory create(
      Provider<PlayerController> controllerProvider,
      Provider<CreateSeriesEpisodeItemsAction> createSeriesEpisodeItemsActionProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<GetSortedChannelsQuery> getSortedChannelsQueryProvider,
      Provider<ObserveLiveChannelEventsQuery> observeLiveChannelEventsQueryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<Time> timeProvider,
      Provider<CreateChannelEventItemAction> createChannelEventItemActionProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<UserContentDialogParamsFactory> userContentDialogParamsFactoryProvider) {
    // create mirrors the constructor. It returns the concrete factory, which is itself a
    // Provider<ContentRowViewModel> through Dagger's Factory interface.
    return new ContentRowViewModel_Factory(controllerProvider, createSeriesEpisodeItemsActionProvider, channelRepositoryProvider, eventRepositoryProvider, getSortedChannelsQueryProvider, observeLiveChannelEventsQueryProvider, userRepositoryProvider, schedulersProvider, timeProvider, createChannelEventItemActionProvider, favoritesRepositoryProvider, userContentDialogParamsFactoryProvider);
  }

  /**
   * Static path that bypasses all providers. Given twelve ready objects, for example test doubles,
   * it builds the view model with exactly those objects.
   */
  public static ContentRowViewModel newInstance(PlayerController controller,
      CreateSeriesEpisodeItemsAction createSeriesEpisodeItemsAction,
      ChannelRepository channelRepository, EventRepository eventRepository,
      GetSortedChannelsQuery getSortedChannelsQuery,
      ObserveLiveChannelEventsQuery observeLiveChannelEventsQuery,
      UserRepository userRepository, SchedulerProvider schedulers, Time time,
      CreateChannelEventItemAction createChannelEventItemAction,
      FavoritesRepository favoritesRepository,
      UserContentDialogParamsFactory userContentDialogParamsFactory) {
    // Every parameter has a distinct type, so putting arguments in the wrong order here fails to
    // compile rather than silently passing the wrong dependency. Arguments are not checked for
    // null.
    return new ContentRowViewModel(controller, createSeriesEpisodeItemsAction, channelRepository, eventRepository, getSortedChannelsQuery, observeLiveChannelEventsQuery, userRepository, schedulers, time, createChannelEventItemAction, favoritesRepository, userContentDialogParamsFactory);
  }
}
