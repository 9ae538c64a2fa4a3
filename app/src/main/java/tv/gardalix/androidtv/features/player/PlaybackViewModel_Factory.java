/*
 * Creates PlaybackViewModel instances for Dagger. It combines the player controller, a set of
 * player UI delegates (metadata, transport, audio, video, subtitles, content sections, binge),
 * connectivity notifications, a still-watching helper, controls visibility and a media-rights
 * helper. Providers are only stored at construction. get() resolves all twelve and passes them
 * through newInstance to the view model's constructor. Each get() returns a new view model, so any
 * sharing of delegates or the controller comes from the component's bindings.
 */
package tv.gardalix.androidtv.features.player;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.connectivityNotifier.ConnectivityNotifier;
import lv.shortcut.features.mediarights.MediaRightsHelper;

import plus.tet.player.PlayerController;
import plus.tet.player.ui.AudioDelegate;
import plus.tet.player.ui.BingeDelegate;
import plus.tet.player.ui.ContentSectionDelegate;
import plus.tet.player.ui.ControlsVisibility;
import plus.tet.player.ui.MetadataDelegate;
import plus.tet.player.ui.SubtitleDelegate;
import plus.tet.player.ui.TransportDelegate;
import plus.tet.player.ui.VideoDelegate;

public final class PlaybackViewModel_Factory implements Factory<PlaybackViewModel> {
  private final Provider<PlayerController> controllerProvider;

  private final Provider<MetadataDelegate> metadataDelegateProvider;

  private final Provider<TransportDelegate> transportDelegateProvider;

  private final Provider<AudioDelegate> audioDelegateProvider;

  private final Provider<VideoDelegate> videoDelegateProvider;

  private final Provider<SubtitleDelegate> subtitleDelegateProvider;

  private final Provider<ContentSectionDelegate> contentSectionDelegateProvider;

  private final Provider<BingeDelegate> bingeDelegateProvider;

  private final Provider<ConnectivityNotifier> connectivityNotifierProvider;

  /**
   * StillWatching is the one dependency taken from this class's own package, so it needs no
   * import.
   */
  private final Provider<StillWatching> stillWatchingProvider;

  private final Provider<ControlsVisibility> controlsVisibilityProvider;

  private final Provider<MediaRightsHelper> mediaRightsHelperProvider;

  public PlaybackViewModel_Factory(Provider<PlayerController> controllerProvider,
      Provider<MetadataDelegate> metadataDelegateProvider,
      Provider<TransportDelegate> transportDelegateProvider,
      Provider<AudioDelegate> audioDelegateProvider,
      Provider<VideoDelegate> videoDelegateProvider,
      Provider<SubtitleDelegate> subtitleDelegateProvider,
      Provider<ContentSectionDelegate> contentSectionDelegateProvider,
      Provider<BingeDelegate> bingeDelegateProvider,
      Provider<ConnectivityNotifier> connectivityNotifierProvider,
      Provider<StillWatching> stillWatchingProvider,
      Provider<ControlsVisibility> controlsVisibilityProvider,
      Provider<MediaRightsHelper> mediaRightsHelperProvider) {
    // Storing the providers calls none of them, so dependency errors appear only when get() runs.
    this.controllerProvider = controllerProvider;
    this.metadataDelegateProvider = metadataDelegateProvider;
    this.transportDelegateProvider = transportDelegateProvider;
    this.audioDelegateProvider = audioDelegateProvider;
    this.videoDelegateProvider = videoDelegateProvider;
    this.subtitleDelegateProvider = subtitleDelegateProvider;
    this.contentSectionDelegateProvider = contentSectionDelegateProvider;
    this.bingeDelegateProvider = bingeDelegateProvider;
    this.connectivityNotifierProvider = connectivityNotifierProvider;
    this.stillWatchingProvider = stillWatchingProvider;
    this.controlsVisibilityProvider = controlsVisibilityProvider;
    this.mediaRightsHelperProvider = mediaRightsHelperProvider;
  }

  @Override
  public PlaybackViewModel get() {
    // Resolution runs left to right. A provider that throws stops creation after the earlier
    // providers have already run.
    return newInstance(controllerProvider.get(), metadataDelegateProvider.get(), transportDelegateProvider.get(), audioDelegateProvider.get(), videoDelegateProvider.get(), subtitleDelegateProvider.get(), contentSectionDelegateProvider.get(), bingeDelegateProvider.get(), connectivityNotifierProvider.get(), stillWatchingProvider.get(), controlsVisibilityProvider.get(), mediaRightsHelperProvider.get());
  }

  public static PlaybackViewModel_Factory create(Provider<PlayerController> controllerProvider,
      Provider<MetadataDelegate> metadataDelegateProvider,
      Provider<TransportDelegate> transportDelegateProvider,
      Provider<AudioDelegate> audioDelegateProvider,
      Provider<VideoDelegate> videoDelegateProvider,
      Provider<SubtitleDelegate> subtitleDelegateProvider,
      Provider<ContentSectionDelegate> contentSectionDelegateProvider,
      Provider<BingeDelegate> bingeDelegateProvider,
      Provider<ConnectivityNotifier> connectivityNotifierProvider,
      Provider<StillWatching> stillWatchingProvider,
      Provider<ControlsVisibility> controlsVisibilityProvider,
      Provider<MediaRightsHelper> mediaRightsHelperProvider) {
    // create returns the concrete factory, which Dagger can use directly as a
    // Provider<PlaybackViewModel>.
    return new PlaybackViewModel_Factory(controllerProvider, metadataDelegateProvider, transportDelegateProvider, audioDelegateProvider, videoDelegateProvider, subtitleDelegateProvider, contentSectionDelegateProvider, bingeDelegateProvider, connectivityNotifierProvider, stillWatchingProvider, controlsVisibilityProvider, mediaRightsHelperProvider);
  }

  /**
   * Lets a caller build the view model from twelve prepared objects without any providers. Because
   * every parameter type differs, arguments in the wrong order fail to compile.
   */
  public static PlaybackViewModel newInstance(PlayerController controller,
      MetadataDelegate metadataDelegate, TransportDelegate transportDelegate,
      AudioDelegate audioDelegate, VideoDelegate videoDelegate,
      SubtitleDelegate subtitleDelegate, ContentSectionDelegate contentSectionDelegate,
      BingeDelegate bingeDelegate, ConnectivityNotifier connectivityNotifier,
      StillWatching stillWatching, ControlsVisibility controlsVisibility,
      MediaRightsHelper mediaRightsHelper) {
    // Always a fresh instance, and nulls are passed on unchecked.
    return new PlaybackViewModel(controller, metadataDelegate, transportDelegate, audioDelegate, videoDelegate, subtitleDelegate, contentSectionDelegate, bingeDelegate, connectivityNotifier, stillWatching, controlsVisibility, mediaRightsHelper);
  }
}
