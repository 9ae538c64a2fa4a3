/*
 * Sets the three fields a PackagingFragment needs once the fragment has been created outside
 * Dagger's constructor injection. Providers are stored at construction. injectMembers resolves
 * them in a fixed order: view-model factory, dialog-parameter factory, string provider. Each value
 * goes through its static setter, which can also be called on its own to set a single field.
 */
package tv.gardalix.androidtv.features.packaging;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.android.StringProvider;
import lv.shortcut.di.ViewModelProviderFactory;
import lv.shortcut.features.packaging.PackagingDialogParamFactory;

public final class PackagingFragment_MembersInjector implements MembersInjector<PackagingFragment> {
  private final Provider<ViewModelProviderFactory> viewModelFactoryProvider;

  private final Provider<PackagingDialogParamFactory> packagingDialogParamFactoryProvider;

  /**
   * The name matches the target field it fills, but this holds a Provider; injectMembers unwraps
   * it with get() before assigning.
   */
  private final Provider<StringProvider> stringProvider;

  public PackagingFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelFactoryProvider,
      Provider<PackagingDialogParamFactory> packagingDialogParamFactoryProvider,
      Provider<StringProvider> stringProvider) {
    // The providers are kept as given without null checks; a null one fails with a
    // NullPointerException at injection time.
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.packagingDialogParamFactoryProvider = packagingDialogParamFactoryProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<PackagingFragment> create(
      Provider<ViewModelProviderFactory> viewModelFactoryProvider,
      Provider<PackagingDialogParamFactory> packagingDialogParamFactoryProvider,
      Provider<StringProvider> stringProvider) {
    return new PackagingFragment_MembersInjector(viewModelFactoryProvider, packagingDialogParamFactoryProvider, stringProvider);
  }

  @Override
  public void injectMembers(PackagingFragment instance) {
    // Fields are set one by one, so if a later provider throws, the fields set before it stay on
    // the fragment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPackagingDialogParamFactory(instance, packagingDialogParamFactoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectViewModelFactory(PackagingFragment instance,
      ViewModelProviderFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPackagingDialogParamFactory(PackagingFragment instance,
      PackagingDialogParamFactory packagingDialogParamFactory) {
    // Plain field write from the same package: the fragment's field must not be private, and no
    // validation happens.
    instance.packagingDialogParamFactory = packagingDialogParamFactory;
  }

  public static void injectStringProvider(PackagingFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
