/*
 * Sets two fields on a SubscriptionsFragment after it is created: its viewModelProviderFactory and
 * its subscriptionDialogParamFactory. create stores one provider for each field. injectMembers
 * resolves the two providers in a fixed order and passes each result to its own static setter.
 * Either setter can also be called on its own to assign a single field without touching the other.
 */
package tv.gardalix.androidtv.features.subscriptions;

import dagger.MembersInjector;

import javax.inject.Provider;

import lv.shortcut.di.ViewModelProviderFactory;
import lv.shortcut.features.packaging.SubscriptionDialogParamFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SubscriptionsFragment_MembersInjector implements MembersInjector<SubscriptionsFragment> {
  // Provider resolved first during injection.
  private final Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider;

  // Provider resolved second, after the view model factory field has been set.
  private final Provider<SubscriptionDialogParamFactory> subscriptionDialogParamFactoryProvider;

  public SubscriptionsFragment_MembersInjector(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<SubscriptionDialogParamFactory> subscriptionDialogParamFactoryProvider) {
    this.viewModelProviderFactoryProvider = viewModelProviderFactoryProvider;
    this.subscriptionDialogParamFactoryProvider = subscriptionDialogParamFactoryProvider;
  }

  public static MembersInjector<SubscriptionsFragment> create(
      Provider<ViewModelProviderFactory> viewModelProviderFactoryProvider,
      Provider<SubscriptionDialogParamFactory> subscriptionDialogParamFactoryProvider) {
    return new SubscriptionsFragment_MembersInjector(viewModelProviderFactoryProvider, subscriptionDialogParamFactoryProvider);
  }

  @Override
  public void injectMembers(SubscriptionsFragment instance) {
    // The view model factory is set before the dialog-param factory. If the second provider
    // throws, the fragment keeps the first field set and the second field unchanged.
    injectViewModelProviderFactory(instance, viewModelProviderFactoryProvider.get());
    injectSubscriptionDialogParamFactory(instance, subscriptionDialogParamFactoryProvider.get());
  }

  public static void injectViewModelProviderFactory(SubscriptionsFragment instance,
      ViewModelProviderFactory viewModelProviderFactory) {
    // Direct field write needing package visibility; it overwrites any previous value.
    instance.viewModelProviderFactory = viewModelProviderFactory;
  }

  public static void injectSubscriptionDialogParamFactory(SubscriptionsFragment instance,
      SubscriptionDialogParamFactory subscriptionDialogParamFactory) {
    // Assigns only the dialog-param factory and leaves viewModelProviderFactory as it was.
    instance.subscriptionDialogParamFactory = subscriptionDialogParamFactory;
  }
}
