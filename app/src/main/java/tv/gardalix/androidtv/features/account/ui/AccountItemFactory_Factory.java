/*
 * Builds a new AccountItemFactory from a Context on each get, with no caching, so every call
 * yields a distinct instance. newInstance builds one from a Context the caller already holds.
 */
package tv.gardalix.androidtv.features.account.ui;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountItemFactory_Factory implements Factory<AccountItemFactory> {
  private final Provider<Context> contextProvider;

  public AccountItemFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountItemFactory get() {
    return newInstance(contextProvider.get());
  }

  public static AccountItemFactory_Factory create(Provider<Context> contextProvider) {
    return new AccountItemFactory_Factory(contextProvider);
  }

  public static AccountItemFactory newInstance(Context context) {
    return new AccountItemFactory(context);
  }
}
