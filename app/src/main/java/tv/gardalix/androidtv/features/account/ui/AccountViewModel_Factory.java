/*
 * Creates AccountViewModel instances for Dagger from ten Providers held in fields. get pulls one
 * value from each provider and passes them to newInstance, which calls the view-model constructor.
 * Nothing is cached, so each get yields a fresh view model and a fresh round of provider lookups.
 * create and the public constructor are interchangeable ways to build the factory, and all three
 * parameter lists share one fixed order.
 */
package tv.gardalix.androidtv.features.account.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.analytics.AnalyticsTracker;
import lv.shortcut.connectivityNotifier.ConnectivityNotifier;
import lv.shortcut.data.products.usecase.GetActiveSubscriptionTitleQuery;
import lv.shortcut.data.products.usecase.IsServiceIncludedInSubscriptionAsyncQuery;
import lv.shortcut.data.profile.ProfileRepository;
import lv.shortcut.data.token.TokenRepository;
import lv.shortcut.data.user.UserRepository;
import lv.shortcut.manager.applanguage.AppLanguageManager;
import lv.shortcut.rx.SchedulerProvider;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  /**
   * The providers are kept rather than their values, so each lookup is deferred until get;
   * building the factory creates no dependency.
   */
  private final Provider<AccountItemFactory> accountItemFactoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<GetActiveSubscriptionTitleQuery> ucSubscriptionTitleProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<ConnectivityNotifier> connectivityNotifierProvider;

  private final Provider<IsServiceIncludedInSubscriptionAsyncQuery> isServiceIncludedInSubscriptionAsyncQueryProvider;

  private final Provider<AppLanguageManager> appLanguageManagerProvider;

  /**
   * Stores the providers as given with no null checks; a null provider fails only later, when get
   * dereferences it.
   */
  public AccountViewModel_Factory(
      Provider<AccountItemFactory> accountItemFactoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<GetActiveSubscriptionTitleQuery> ucSubscriptionTitleProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ConnectivityNotifier> connectivityNotifierProvider,
      Provider<IsServiceIncludedInSubscriptionAsyncQuery> isServiceIncludedInSubscriptionAsyncQueryProvider,
      Provider<AppLanguageManager> appLanguageManagerProvider) {
    this.accountItemFactoryProvider = accountItemFactoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.ucSubscriptionTitleProvider = ucSubscriptionTitleProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.connectivityNotifierProvider = connectivityNotifierProvider;
    this.isServiceIncludedInSubscriptionAsyncQueryProvider = isServiceIncludedInSubscriptionAsyncQueryProvider;
    this.appLanguageManagerProvider = appLanguageManagerProvider;
  }

  @Override
  public AccountViewModel get() {
    // Java evaluates the arguments left to right. The providers are therefore queried in order:
    // account items, user, profile, schedulers, subscription title, token, analytics,
    // connectivity, service-included query, app language. If one throws, the ones after it are not
    // called and no view model is made.
    return newInstance(accountItemFactoryProvider.get(), userRepositoryProvider.get(), profileRepositoryProvider.get(), schedulersProvider.get(), ucSubscriptionTitleProvider.get(), tokenRepositoryProvider.get(), analyticsTrackerProvider.get(), connectivityNotifierProvider.get(), isServiceIncludedInSubscriptionAsyncQueryProvider.get(), appLanguageManagerProvider.get());
  }

  public static AccountViewModel_Factory create(
      Provider<AccountItemFactory> accountItemFactoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<GetActiveSubscriptionTitleQuery> ucSubscriptionTitleProvider,
      Provider<TokenRepository> tokenRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<ConnectivityNotifier> connectivityNotifierProvider,
      Provider<IsServiceIncludedInSubscriptionAsyncQuery> isServiceIncludedInSubscriptionAsyncQueryProvider,
      Provider<AppLanguageManager> appLanguageManagerProvider) {
    // Passes the providers through in constructor order; since all ten Provider types differ,
    // swapping any pair would not compile.
    return new AccountViewModel_Factory(accountItemFactoryProvider, userRepositoryProvider, profileRepositoryProvider, schedulersProvider, ucSubscriptionTitleProvider, tokenRepositoryProvider, analyticsTrackerProvider, connectivityNotifierProvider, isServiceIncludedInSubscriptionAsyncQueryProvider, appLanguageManagerProvider);
  }

  /**
   * Takes already resolved dependencies, so a caller holding the objects can build a view model
   * without providers; the parameter order matches the AccountViewModel constructor call below.
   */
  public static AccountViewModel newInstance(AccountItemFactory accountItemFactory,
      UserRepository userRepository, ProfileRepository profileRepository,
      SchedulerProvider schedulers, GetActiveSubscriptionTitleQuery ucSubscriptionTitle,
      TokenRepository tokenRepository, AnalyticsTracker analyticsTracker,
      ConnectivityNotifier connectivityNotifier,
      IsServiceIncludedInSubscriptionAsyncQuery isServiceIncludedInSubscriptionAsyncQuery,
      AppLanguageManager appLanguageManager) {
    return new AccountViewModel(accountItemFactory, userRepository, profileRepository, schedulers, ucSubscriptionTitle, tokenRepository, analyticsTracker, connectivityNotifier, isServiceIncludedInSubscriptionAsyncQuery, appLanguageManager);
  }
}
