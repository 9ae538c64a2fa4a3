/*
 * Supplies the application ID from the static TVAppModule.provideApplicationId. get recomputes the
 * string each time, checkNotNullFromProvides rejects null, and create always returns the one
 * stateless instance from the lazy holder.
 */
package tv.gardalix.androidtv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TVAppModule_ProvideApplicationIdFactory implements Factory<String> {
  @Override
  public String get() {
    return provideApplicationId();
  }

  public static TVAppModule_ProvideApplicationIdFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideApplicationId() {
    return Preconditions.checkNotNullFromProvides(TVAppModule.provideApplicationId());
  }

  private static final class InstanceHolder {
    private static final TVAppModule_ProvideApplicationIdFactory INSTANCE = new TVAppModule_ProvideApplicationIdFactory();
  }
}
