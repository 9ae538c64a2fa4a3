/*
 * Supplies PlaybackControlsRowsPresenter objects whose only dependency is a StringProvider, taken
 * from the provider held since construction.
 */
package tv.gardalix.androidtv.features.player.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.android.StringProvider;

public final class PlaybackControlsRowsPresenter_Factory implements Factory<PlaybackControlsRowsPresenter> {
  private final Provider<StringProvider> stringProvider;

  public PlaybackControlsRowsPresenter_Factory(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public PlaybackControlsRowsPresenter get() {
    // Resolves the StringProvider again on every call and returns a fresh presenter; whether the
    // StringProvider itself is shared depends on the provider passed in.
    return newInstance(stringProvider.get());
  }

  public static PlaybackControlsRowsPresenter_Factory create(
      Provider<StringProvider> stringProvider) {
    return new PlaybackControlsRowsPresenter_Factory(stringProvider);
  }

  public static PlaybackControlsRowsPresenter newInstance(StringProvider stringProvider) {
    return new PlaybackControlsRowsPresenter(stringProvider);
  }
}
