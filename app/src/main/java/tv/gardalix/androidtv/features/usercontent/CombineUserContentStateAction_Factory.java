/*
 * Dagger factory for CombineUserContentStateAction, which needs no dependencies. One shared
 * factory instance serves all callers, and each get() builds a new action object.
 */
package tv.gardalix.androidtv.features.usercontent;

import dagger.internal.Factory;

public final class CombineUserContentStateAction_Factory implements Factory<CombineUserContentStateAction> {
  @Override
  public CombineUserContentStateAction get() {
    return newInstance();
  }

  public static CombineUserContentStateAction_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CombineUserContentStateAction newInstance() {
    return new CombineUserContentStateAction();
  }

  /**
   * This holder class creates the shared factory lazily, when create() first touches it.
   */
  private static final class InstanceHolder {
    private static final CombineUserContentStateAction_Factory INSTANCE = new CombineUserContentStateAction_Factory();
  }
}
