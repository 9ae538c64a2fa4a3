/*
 * Injects the single StringProvider field of a PlaybackOverlayFragment from a stored provider.
 */
package tv.gardalix.androidtv.features.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.android.StringProvider;

public final class PlaybackOverlayFragment_MembersInjector implements MembersInjector<PlaybackOverlayFragment> {
  private final Provider<StringProvider> stringProvider;

  public PlaybackOverlayFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<PlaybackOverlayFragment> create(
      Provider<StringProvider> stringProvider) {
    return new PlaybackOverlayFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(PlaybackOverlayFragment instance) {
    // The provider is asked on every injection, and its result is written straight into the
    // fragment's field.
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(PlaybackOverlayFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
