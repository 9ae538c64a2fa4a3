/*
 * Dagger factory that builds a UserContentDialogParamsFactory from one ImageUrlRepository
 * dependency. The factory keeps only the repository Provider. It resolves the repository when
 * get() is called.
 */
package tv.gardalix.androidtv.features.usercontent;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.data.images.ImageUrlRepository;

public final class UserContentDialogParamsFactory_Factory implements Factory<UserContentDialogParamsFactory> {
  private final Provider<ImageUrlRepository> imageUrlRepositoryProvider;

  public UserContentDialogParamsFactory_Factory(Provider<ImageUrlRepository> imageUrlRepositoryProvider) {
    this.imageUrlRepositoryProvider = imageUrlRepositoryProvider;
  }

  @Override
  public UserContentDialogParamsFactory get() {
    // Each get() asks the provider for a repository and wraps it in a new
    // UserContentDialogParamsFactory. Whether the repository instance is shared depends on what
    // the provider returns.
    return newInstance(imageUrlRepositoryProvider.get());
  }

  public static UserContentDialogParamsFactory_Factory create(
      Provider<ImageUrlRepository> imageUrlRepositoryProvider) {
    return new UserContentDialogParamsFactory_Factory(imageUrlRepositoryProvider);
  }

  public static UserContentDialogParamsFactory newInstance(ImageUrlRepository imageUrlRepository) {
    return new UserContentDialogParamsFactory(imageUrlRepository);
  }
}
