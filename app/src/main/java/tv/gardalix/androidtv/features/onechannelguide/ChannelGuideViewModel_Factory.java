/*
 * Builds ChannelGuideViewModel instances for Dagger. The seven stored providers are each asked for
 * a value on every get(), and the results go through newInstance into the view model's
 * constructor. The channel id arrives from a plain Provider<String>, so the String binding
 * supplied by the component decides which channel the guide is built for. newInstance can also be
 * called directly with ready-made values, which skips the providers entirely.
 */
package tv.gardalix.androidtv.features.onechannelguide;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.analytics.AnalyticsTracker;
import lv.shortcut.android.StringProvider;
import lv.shortcut.data.epgs.EventRepository;
import lv.shortcut.data.epgs.usecase.ObserveLiveChannelEventsQuery;
import lv.shortcut.data.images.ImageUrlRepository;
import lv.shortcut.data.time.Time;

public final class ChannelGuideViewModel_Factory implements Factory<ChannelGuideViewModel> {
  /**
   * The channel id is held as a provider like every other dependency, so it is read afresh on each
   * get() rather than once when the factory is built.
   */
  private final Provider<String> _channelIdProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<ImageUrlRepository> imageUrlRepositoryProvider;

  private final Provider<Time> timeProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ObserveLiveChannelEventsQuery> observeLiveChannelEventsQueryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ChannelGuideViewModel_Factory(Provider<String> _channelIdProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ImageUrlRepository> imageUrlRepositoryProvider, Provider<Time> timeProvider,
      Provider<StringProvider> stringProvider,
      Provider<ObserveLiveChannelEventsQuery> observeLiveChannelEventsQueryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this._channelIdProvider = _channelIdProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.imageUrlRepositoryProvider = imageUrlRepositoryProvider;
    this.timeProvider = timeProvider;
    this.stringProvider = stringProvider;
    this.observeLiveChannelEventsQueryProvider = observeLiveChannelEventsQueryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ChannelGuideViewModel get() {
    // Arguments are fetched left to right in constructor order. If one provider throws, the
    // earlier ones have already been called and no view model is returned.
    return newInstance(_channelIdProvider.get(), eventRepositoryProvider.get(), imageUrlRepositoryProvider.get(), timeProvider.get(), stringProvider.get(), observeLiveChannelEventsQueryProvider.get(), analyticsTrackerProvider.get());
  }

  public static ChannelGuideViewModel_Factory create(Provider<String> _channelIdProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<ImageUrlRepository> imageUrlRepositoryProvider, Provider<Time> timeProvider,
      Provider<StringProvider> stringProvider,
      Provider<ObserveLiveChannelEventsQuery> observeLiveChannelEventsQueryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    // Both create and the constructor only store the providers and call none of them, so a broken
    // binding shows up only when get() runs.
    return new ChannelGuideViewModel_Factory(_channelIdProvider, eventRepositoryProvider, imageUrlRepositoryProvider, timeProvider, stringProvider, observeLiveChannelEventsQueryProvider, analyticsTrackerProvider);
  }

  public static ChannelGuideViewModel newInstance(String _channelId,
      EventRepository eventRepository, ImageUrlRepository imageUrlRepository, Time time,
      StringProvider stringProvider,
      ObserveLiveChannelEventsQuery observeLiveChannelEventsQuery,
      AnalyticsTracker analyticsTracker) {
    // This always uses new, so each call yields a distinct view model even when the dependencies
    // passed in are shared, and nulls reach the constructor unchecked.
    return new ChannelGuideViewModel(_channelId, eventRepository, imageUrlRepository, time, stringProvider, observeLiveChannelEventsQuery, analyticsTracker);
  }
}
