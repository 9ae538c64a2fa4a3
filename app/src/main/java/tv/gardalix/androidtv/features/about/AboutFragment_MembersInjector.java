/*
 * Fills AboutFragment's stringProvider field on an existing fragment, for Dagger member injection.
 */
package tv.gardalix.androidtv.features.about;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.android.StringProvider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<StringProvider> stringProvider;

  public AboutFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<AboutFragment> create(Provider<StringProvider> stringProvider) {
    return new AboutFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // Asks the provider anew on each injection, so whether fragments share one StringProvider
    // depends on how that provider is scoped.
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Static, so a given instance can be injected directly; the field is written with no null check.
   */
  public static void injectStringProvider(AboutFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
