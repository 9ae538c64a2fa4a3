/*
 * Builds StillWatching objects from two providers, one for the configuration repository and one
 * for schedulers. The graph obtains the factory through create, then each get call resolves both
 * dependencies and passes them to newInstance, which runs the constructor; newInstance can also be
 * called directly when both dependencies are already in hand.
 */
package tv.gardalix.androidtv.features.player;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.data.configuration.ConfigurationRepository;
import lv.shortcut.rx.SchedulerProvider;

public final class StillWatching_Factory implements Factory<StillWatching> {
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public StillWatching_Factory(Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public StillWatching get() {
    // Each call yields a new StillWatching, and the configuration provider is queried before the
    // schedulers provider, in argument order.
    return newInstance(configurationRepositoryProvider.get(), schedulersProvider.get());
  }

  public static StillWatching_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new StillWatching_Factory(configurationRepositoryProvider, schedulersProvider);
  }

  public static StillWatching newInstance(ConfigurationRepository configurationRepository,
      SchedulerProvider schedulers) {
    return new StillWatching(configurationRepository, schedulers);
  }
}
