/*
 * Sets ten dependency fields on an EpgFragment: an analytics tracker; event, channel, user,
 * product and image URL repositories; a service-activity query; a time source; a channel-item
 * action; and a media-rights UI helper factory. The constructor and create only store providers,
 * and nothing is resolved until injectMembers runs. That method pulls one value per provider and
 * routes it through a matching static setter, so the fragment fields are written in a fixed
 * sequence. Code that holds ready values can call the static setters directly and skip the
 * providers.
 */
package tv.gardalix.androidtv.features.epg;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.analytics.AnalyticsTracker;
import lv.shortcut.data.channel.ChannelRepository;
import lv.shortcut.data.epgs.EventRepository;
import lv.shortcut.data.images.ImageUrlRepository;
import lv.shortcut.data.products.ProductsRepository;
import lv.shortcut.data.products.usecase.IsServiceActiveQuery;
import lv.shortcut.data.time.Time;
import lv.shortcut.data.user.UserRepository;
import lv.shortcut.features.channel.CreateChannelItemAction;

import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory;

public final class EpgFragment_MembersInjector implements MembersInjector<EpgFragment> {
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * This EventRepository provider feeds the fragment field epgsRepository through
   * injectEpgsRepository.
   */
  private final Provider<EventRepository> epgsRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  private final Provider<IsServiceActiveQuery> isServiceActiveQueryProvider;

  private final Provider<Time> timeProvider;

  private final Provider<ImageUrlRepository> imageUrlRepositoryProvider;

  private final Provider<CreateChannelItemAction> createChannelItemActionProvider;

  private final Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider;

  /**
   * Argument order must match create and the field list. Every parameter has a distinct Provider
   * type, so passing them in the wrong position fails to compile instead of swapping dependencies.
   */
  public EpgFragment_MembersInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<EventRepository> epgsRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider,
      Provider<IsServiceActiveQuery> isServiceActiveQueryProvider, Provider<Time> timeProvider,
      Provider<ImageUrlRepository> imageUrlRepositoryProvider,
      Provider<CreateChannelItemAction> createChannelItemActionProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider) {
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.epgsRepositoryProvider = epgsRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
    this.isServiceActiveQueryProvider = isServiceActiveQueryProvider;
    this.timeProvider = timeProvider;
    this.imageUrlRepositoryProvider = imageUrlRepositoryProvider;
    this.createChannelItemActionProvider = createChannelItemActionProvider;
    this.mediaRightsUIHelperFactoryProvider = mediaRightsUIHelperFactoryProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same ten providers in the same order and
   * adding no checks or caching.
   */
  public static MembersInjector<EpgFragment> create(
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<EventRepository> epgsRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider,
      Provider<IsServiceActiveQuery> isServiceActiveQueryProvider, Provider<Time> timeProvider,
      Provider<ImageUrlRepository> imageUrlRepositoryProvider,
      Provider<CreateChannelItemAction> createChannelItemActionProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider) {
    return new EpgFragment_MembersInjector(analyticsTrackerProvider, epgsRepositoryProvider, channelRepositoryProvider, userRepositoryProvider, productsRepositoryProvider, isServiceActiveQueryProvider, timeProvider, imageUrlRepositoryProvider, createChannelItemActionProvider, mediaRightsUIHelperFactoryProvider);
  }

  @Override
  public void injectMembers(EpgFragment instance) {
    injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectEpgsRepository(instance, epgsRepositoryProvider.get());
    injectChannelRepository(instance, channelRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
    injectIsServiceActiveQuery(instance, isServiceActiveQueryProvider.get());
    // Time is resolved like the others, once per injection, and the fragment keeps whatever object
    // the provider returns at this moment.
    injectTime(instance, timeProvider.get());
    injectImageUrlRepository(instance, imageUrlRepositoryProvider.get());
    injectCreateChannelItemAction(instance, createChannelItemActionProvider.get());
    injectMediaRightsUIHelperFactory(instance, mediaRightsUIHelperFactoryProvider.get());
  }

  /**
   * Each static setter assigns directly, so the target fields on EpgFragment must not be private.
   */
  public static void injectAnalyticsTracker(EpgFragment instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectEpgsRepository(EpgFragment instance, EventRepository epgsRepository) {
    instance.epgsRepository = epgsRepository;
  }

  public static void injectChannelRepository(EpgFragment instance,
      ChannelRepository channelRepository) {
    instance.channelRepository = channelRepository;
  }

  public static void injectUserRepository(EpgFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectProductsRepository(EpgFragment instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }

  public static void injectIsServiceActiveQuery(EpgFragment instance,
      IsServiceActiveQuery isServiceActiveQuery) {
    instance.isServiceActiveQuery = isServiceActiveQuery;
  }

  /**
   * Like every setter here, it assigns without checks, so a null time overwrites any value already
   * present.
   */
  public static void injectTime(EpgFragment instance, Time time) {
    instance.time = time;
  }

  public static void injectImageUrlRepository(EpgFragment instance,
      ImageUrlRepository imageUrlRepository) {
    instance.imageUrlRepository = imageUrlRepository;
  }

  public static void injectCreateChannelItemAction(EpgFragment instance,
      CreateChannelItemAction createChannelItemAction) {
    instance.createChannelItemAction = createChannelItemAction;
  }

  public static void injectMediaRightsUIHelperFactory(EpgFragment instance,
      MediaRightsUIHelperFactory mediaRightsUIHelperFactory) {
    // This is the last field written, and any earlier provider failure means it is never reached.
    instance.mediaRightsUIHelperFactory = mediaRightsUIHelperFactory;
  }
}
