/*
 * Fills the two dependency fields of a CodeAuthFragment from providers held by this injector. The
 * constructor or create stores the providers. injectMembers then asks each provider for a value
 * and hands it to a static setter, setting the view model factory first and the string provider
 * second.
 */
package tv.gardalix.androidtv.features.authorisation;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.android.StringProvider;
import lv.shortcut.di.ViewModelProviderFactory;

public final class CodeAuthFragment_MembersInjector implements MembersInjector<CodeAuthFragment> {
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  private final Provider<StringProvider> stringProvider;

  public CodeAuthFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<StringProvider> stringProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<CodeAuthFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<StringProvider> stringProvider) {
    return new CodeAuthFragment_MembersInjector(viewModelProviderFactoryProvider, stringProvider);
  }

  @Override
  public void injectMembers(CodeAuthFragment instance) {
    // Each call reads the providers anew, so the providers' own behaviour applies on every
    // injection. A null instance fails only after this first provider has already run.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectViewModelProviderFactory(CodeAuthFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectStringProvider(CodeAuthFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
