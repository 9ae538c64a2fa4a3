/*
 * Creates SubscriptionsViewModel instances from one UCLaunchSubsBillingUseCase supplied by a
 * provider. create wraps the provider, get() resolves it on each call and passes the result to
 * newInstance, and newInstance calls the view model constructor directly.
 */
package tv.gardalix.androidtv.features.subscriptions;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.billing.v2.paymentUseCases.UCLaunchSubsBillingUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionsViewModel_Factory implements Factory<SubscriptionsViewModel> {
  private final Provider<UCLaunchSubsBillingUseCase> launchSubsBillingUseCaseProvider;

  public SubscriptionsViewModel_Factory(
      Provider<UCLaunchSubsBillingUseCase> launchSubsBillingUseCaseProvider) {
    this.launchSubsBillingUseCaseProvider = launchSubsBillingUseCaseProvider;
  }

  @Override
  public SubscriptionsViewModel get() {
    // The provider is asked again on every call, so any reuse of the use case across view models
    // depends on its scoping.
    return newInstance(launchSubsBillingUseCaseProvider.get());
  }

  public static SubscriptionsViewModel_Factory create(
      Provider<UCLaunchSubsBillingUseCase> launchSubsBillingUseCaseProvider) {
    return new SubscriptionsViewModel_Factory(launchSubsBillingUseCaseProvider);
  }

  // Lets callers build the view model from an existing use case without a provider.
  public static SubscriptionsViewModel newInstance(
      UCLaunchSubsBillingUseCase launchSubsBillingUseCase) {
    return new SubscriptionsViewModel(launchSubsBillingUseCase);
  }
}
