/*
 * Builds LiveViewModel instances from eight dependencies: user, channel and product repositories,
 * a service-active query, a connectivity notifier, a channel event item action, a live channel
 * events query and a scheduler provider. Construction stores only the providers. get asks each
 * provider for a value at call time and hands all eight to newInstance, which calls the view
 * model's constructor. Each get call therefore makes a new LiveViewModel, and whether its
 * dependencies are shared with other instances depends on what the providers return.
 */
package tv.gardalix.androidtv.features.live;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.connectivityNotifier.ConnectivityNotifier;
import lv.shortcut.data.channel.ChannelRepository;
import lv.shortcut.data.epgs.usecase.ObserveLiveChannelEventsQuery;
import lv.shortcut.data.products.ProductsRepository;
import lv.shortcut.data.products.usecase.IsServiceActiveQuery;
import lv.shortcut.data.user.UserRepository;
import lv.shortcut.features.event.CreateChannelEventItemAction;
import lv.shortcut.rx.SchedulerProvider;

public final class LiveViewModel_Factory implements Factory<LiveViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<IsServiceActiveQuery> isServiceActiveQueryProvider;

  private final Provider<ConnectivityNotifier> connectivityNotifierProvider;

  private final Provider<CreateChannelEventItemAction> createChannelEventItemActionProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  private final Provider<ObserveLiveChannelEventsQuery> observeLiveChannelEventsQueryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public LiveViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<IsServiceActiveQuery> isServiceActiveQueryProvider,
      Provider<ConnectivityNotifier> connectivityNotifierProvider,
      Provider<CreateChannelEventItemAction> createChannelEventItemActionProvider,
      Provider<ProductsRepository> productsRepositoryProvider,
      Provider<ObserveLiveChannelEventsQuery> observeLiveChannelEventsQueryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.isServiceActiveQueryProvider = isServiceActiveQueryProvider;
    this.connectivityNotifierProvider = connectivityNotifierProvider;
    this.createChannelEventItemActionProvider = createChannelEventItemActionProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
    this.observeLiveChannelEventsQueryProvider = observeLiveChannelEventsQueryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public LiveViewModel get() {
    // Providers are called in argument order, from the user repository to the schedulers; an
    // exception from any of them stops construction and no view model is returned.
    return newInstance(userRepositoryProvider.get(), channelRepositoryProvider.get(), isServiceActiveQueryProvider.get(), connectivityNotifierProvider.get(), createChannelEventItemActionProvider.get(), productsRepositoryProvider.get(), observeLiveChannelEventsQueryProvider.get(), schedulersProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order; it does no
   * checking of its own, so a null provider only fails later when get calls it.
   */
  public static LiveViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<IsServiceActiveQuery> isServiceActiveQueryProvider,
      Provider<ConnectivityNotifier> connectivityNotifierProvider,
      Provider<CreateChannelEventItemAction> createChannelEventItemActionProvider,
      Provider<ProductsRepository> productsRepositoryProvider,
      Provider<ObserveLiveChannelEventsQuery> observeLiveChannelEventsQueryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new LiveViewModel_Factory(userRepositoryProvider, channelRepositoryProvider, isServiceActiveQueryProvider, connectivityNotifierProvider, createChannelEventItemActionProvider, productsRepositoryProvider, observeLiveChannelEventsQueryProvider, schedulersProvider);
  }

  /**
   * Lets a caller that already holds the eight dependencies build the view model without
   * providers. The argument order matches the LiveViewModel constructor one to one, and since all
   * eight types differ, a swapped argument fails to compile.
   */
  public static LiveViewModel newInstance(UserRepository userRepository,
      ChannelRepository channelRepository, IsServiceActiveQuery isServiceActiveQuery,
      ConnectivityNotifier connectivityNotifier,
      CreateChannelEventItemAction createChannelEventItemAction,
      ProductsRepository productsRepository,
      ObserveLiveChannelEventsQuery observeLiveChannelEventsQuery, SchedulerProvider schedulers) {
    return new LiveViewModel(userRepository, channelRepository, isServiceActiveQuery, connectivityNotifier, createChannelEventItemAction, productsRepository, observeLiveChannelEventsQuery, schedulers);
  }
}
