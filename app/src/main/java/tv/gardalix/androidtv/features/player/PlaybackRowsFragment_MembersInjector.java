/*
 * Injects the one presenter field of a PlaybackRowsFragment. The constructor stores a provider,
 * and injectMembers asks it once and writes the result into the field.
 */
package tv.gardalix.androidtv.features.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import tv.gardalix.androidtv.features.player.presenter.PlaybackControlsRowsPresenter;

public final class PlaybackRowsFragment_MembersInjector implements MembersInjector<PlaybackRowsFragment> {
  private final Provider<PlaybackControlsRowsPresenter> playbackControlsRowPresenterProvider;

  public PlaybackRowsFragment_MembersInjector(
      Provider<PlaybackControlsRowsPresenter> playbackControlsRowPresenterProvider) {
    this.playbackControlsRowPresenterProvider = playbackControlsRowPresenterProvider;
  }

  public static MembersInjector<PlaybackRowsFragment> create(
      Provider<PlaybackControlsRowsPresenter> playbackControlsRowPresenterProvider) {
    return new PlaybackRowsFragment_MembersInjector(playbackControlsRowPresenterProvider);
  }

  @Override
  public void injectMembers(PlaybackRowsFragment instance) {
    // The presenter comes from the provider on each injection. Injecting twice replaces the field
    // with whatever the provider returns the second time.
    injectPlaybackControlsRowPresenter(instance, playbackControlsRowPresenterProvider.get());
  }

  public static void injectPlaybackControlsRowPresenter(PlaybackRowsFragment instance,
      PlaybackControlsRowsPresenter playbackControlsRowPresenter) {
    instance.playbackControlsRowPresenter = playbackControlsRowPresenter;
  }
}
