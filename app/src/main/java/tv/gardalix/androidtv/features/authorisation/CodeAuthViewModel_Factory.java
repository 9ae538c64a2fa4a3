/*
 * Builds CodeAuthViewModel objects from a device-auth repository and a scheduler provider, both
 * reached through providers. get pulls one value from each provider and passes them to
 * newInstance, which calls the constructor in that argument order.
 */
package tv.gardalix.androidtv.features.authorisation;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.data.deviceauth.DeviceAuthRepository;
import lv.shortcut.rx.SchedulerProvider;

public final class CodeAuthViewModel_Factory implements Factory<CodeAuthViewModel> {
  private final Provider<DeviceAuthRepository> deviceAuthRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CodeAuthViewModel_Factory(
      Provider<DeviceAuthRepository> deviceAuthRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.deviceAuthRepositoryProvider = deviceAuthRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CodeAuthViewModel get() {
    // Nothing is cached: every get call queries both providers and returns a new view model.
    return newInstance(deviceAuthRepositoryProvider.get(), schedulerProvider.get());
  }

  public static CodeAuthViewModel_Factory create(
      Provider<DeviceAuthRepository> deviceAuthRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CodeAuthViewModel_Factory(deviceAuthRepositoryProvider, schedulerProvider);
  }

  /**
   * Lets a caller that already holds both values build the view model without going through
   * providers.
   */
  public static CodeAuthViewModel newInstance(DeviceAuthRepository deviceAuthRepository,
      SchedulerProvider schedulerProvider) {
    return new CodeAuthViewModel(deviceAuthRepository, schedulerProvider);
  }
}
