/*
 * Injects four dependencies into a PlaybackActivity after Android has created it: view-model
 * factory, string provider, media-rights helper factory and player controller. Providers are
 * stored at construction. injectMembers resolves each one and assigns the result through a static
 * setter, in that fixed order.
 */
package tv.gardalix.androidtv.features.player;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.android.StringProvider;
import lv.shortcut.di.ViewModelProviderFactory;

import plus.tet.player.PlayerController;

import tv.gardalix.androidtv.features.mediarights.MediaRightsUIHelperFactory;

public final class PlaybackActivity_MembersInjector implements MembersInjector<PlaybackActivity> {
  private final Provider<ViewModelProviderFactory> viewModelFactoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider;

  private final Provider<PlayerController> playerControllerProvider;

  public PlaybackActivity_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelFactoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider,
      Provider<PlayerController> playerControllerProvider) {
    // Providers are stored without null checks; a null provider only fails with a
    // NullPointerException inside injectMembers.
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.stringProvider = stringProvider;
    this.mediaRightsUIHelperFactoryProvider = mediaRightsUIHelperFactoryProvider;
    this.playerControllerProvider = playerControllerProvider;
  }

  public static MembersInjector<PlaybackActivity> create(
      Provider<ViewModelProviderFactory> viewModelFactoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<MediaRightsUIHelperFactory> mediaRightsUIHelperFactoryProvider,
      Provider<PlayerController> playerControllerProvider) {
    return new PlaybackActivity_MembersInjector(viewModelFactoryProvider, stringProvider, mediaRightsUIHelperFactoryProvider, playerControllerProvider);
  }

  @Override
  public void injectMembers(PlaybackActivity instance) {
    // If a provider throws partway through, the fields assigned before it remain set on the
    // activity and the later ones stay at their previous values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectMediaRightsUIHelperFactory(instance, mediaRightsUIHelperFactoryProvider.get());
    injectPlayerController(instance, playerControllerProvider.get());
  }

  public static void injectViewModelFactory(PlaybackActivity instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectStringProvider(PlaybackActivity instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectMediaRightsUIHelperFactory(PlaybackActivity instance,
      MediaRightsUIHelperFactory mediaRightsUIHelperFactory) {
    instance.mediaRightsUIHelperFactory = mediaRightsUIHelperFactory;
  }

  public static void injectPlayerController(PlaybackActivity instance,
      PlayerController playerController) {
    // The activity gets its own PlayerController reference, and the playback and content-row
    // view-model factories take one too. Whether these are the same object depends on the
    // binding's scope.
    instance.playerController = playerController;
  }
}
