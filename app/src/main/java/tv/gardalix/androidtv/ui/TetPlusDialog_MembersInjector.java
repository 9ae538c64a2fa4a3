/*
 * A Dagger MembersInjector that fills TetPlusDialog's stringProvider field. It keeps the provider
 * it was created with, and on each injectMembers call it takes one StringProvider from that
 * provider and assigns the field directly.
 */
package tv.gardalix.androidtv.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.android.StringProvider;

public final class TetPlusDialog_MembersInjector implements MembersInjector<TetPlusDialog> {
  private final Provider<StringProvider> stringProvider;

  public TetPlusDialog_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<TetPlusDialog> create(Provider<StringProvider> stringProvider) {
    return new TetPlusDialog_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(TetPlusDialog instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(TetPlusDialog instance, StringProvider stringProvider) {
    // Direct assignment needs the field to be visible within this package.
    instance.stringProvider = stringProvider;
  }
}
