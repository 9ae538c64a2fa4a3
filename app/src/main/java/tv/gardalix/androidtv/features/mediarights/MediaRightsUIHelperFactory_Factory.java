/*
 * Builds MediaRightsUIHelperFactory objects from a stored MediaRightsHelper provider, and hands
 * that provider on rather than a resolved helper.
 */
package tv.gardalix.androidtv.features.mediarights;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.features.mediarights.MediaRightsHelper;

public final class MediaRightsUIHelperFactory_Factory implements Factory<MediaRightsUIHelperFactory> {
  private final Provider<MediaRightsHelper> mediaRightsHelperProvider;

  public MediaRightsUIHelperFactory_Factory(Provider<MediaRightsHelper> mediaRightsHelperProvider) {
    this.mediaRightsHelperProvider = mediaRightsHelperProvider;
  }

  @Override
  public MediaRightsUIHelperFactory get() {
    // Passes the Provider itself, not mediaRightsHelperProvider.get(), so no MediaRightsHelper is
    // resolved here; each call creates a new MediaRightsUIHelperFactory that shares the same
    // provider.
    return newInstance(mediaRightsHelperProvider);
  }

  public static MediaRightsUIHelperFactory_Factory create(
      Provider<MediaRightsHelper> mediaRightsHelperProvider) {
    return new MediaRightsUIHelperFactory_Factory(mediaRightsHelperProvider);
  }

  public static MediaRightsUIHelperFactory newInstance(
      Provider<MediaRightsHelper> mediaRightsHelperProvider) {
    return new MediaRightsUIHelperFactory(mediaRightsHelperProvider);
  }
}
