/*
 * Supplies GetCategorySizeQueryImpl objects, which need no dependencies, through one shared
 * factory object.
 */
package tv.gardalix.androidtv.features.contentlibrary;

import dagger.internal.Factory;

public final class GetCategorySizeQueryImpl_Factory implements Factory<GetCategorySizeQueryImpl> {
  @Override
  public GetCategorySizeQueryImpl get() {
    return newInstance();
  }

  public static GetCategorySizeQueryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetCategorySizeQueryImpl newInstance() {
    return new GetCategorySizeQueryImpl();
  }

  /**
   * The holder initialises INSTANCE on first access, so every create call returns the same
   * factory, while each get still builds a new query.
   */
  private static final class InstanceHolder {
    private static final GetCategorySizeQueryImpl_Factory INSTANCE = new GetCategorySizeQueryImpl_Factory();
  }
}
