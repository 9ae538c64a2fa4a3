/*
 * Supplies the application ID string to Dagger by calling
 * TVAppModule.Companion.provideApplicationId on every get, throwing NullPointerException if it
 * yields null. The factory holds no state and is shared as a single instance.
 */
package tv.gardalix.androidtv.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TVAppModule_Companion_ProvideApplicationIdFactory implements Factory<String> {
  @Override
  public String get() {
    return provideApplicationId();
  }

  public static TVAppModule_Companion_ProvideApplicationIdFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideApplicationId() {
    return Preconditions.checkNotNullFromProvides(TVAppModule.Companion.provideApplicationId());
  }

  /**
   * Holder class, so INSTANCE is created on the first create() call, and JVM class initialization
   * makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final TVAppModule_Companion_ProvideApplicationIdFactory INSTANCE = new TVAppModule_Companion_ProvideApplicationIdFactory();
  }
}
