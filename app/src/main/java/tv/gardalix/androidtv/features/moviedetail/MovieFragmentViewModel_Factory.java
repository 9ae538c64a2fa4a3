/*
 * Supplies MovieFragmentViewModel instances from fifteen providers, one for each constructor
 * argument of the view model. The providers are captured once, through the constructor or the
 * static create method, and kept in final fields. Each get() call resolves every provider and
 * passes the results to newInstance, which calls the view model constructor positionally. Code
 * that already holds the fifteen dependencies can call newInstance directly and skip the
 * providers. The stored providers are the only state kept between calls.
 */
package tv.gardalix.androidtv.features.moviedetail;

import dagger.internal.Factory;

import javax.inject.Provider;

import lv.shortcut.billing.v2.repository.BillingRepository;
import lv.shortcut.connectivityNotifier.ConnectivityNotifier;
import lv.shortcut.data.cwt.CwtCacheRepository;
import lv.shortcut.data.favorites.usecase.SetFavouritesStateAction;
import lv.shortcut.data.favorites.usecase.UpdateFavouritesStateAction;
import lv.shortcut.data.user.UserRepository;
import lv.shortcut.data.vod.VodRepository;
import lv.shortcut.domain.HandleVodRecommendationsAction;
import lv.shortcut.domain.UCHandleRetrievingSeasonsAndEpisodesOfSeries;
import lv.shortcut.features.billing.BillingDialogParamFactory;
import lv.shortcut.features.mediarights.MediaRightsHelper;
import lv.shortcut.features.vod.CombineVodDetailsItem;
import lv.shortcut.features.vod.CreateVodDetailsItem;
import lv.shortcut.features.vod.model.VodInput;
import lv.shortcut.rx.SchedulerProvider;

public final class MovieFragmentViewModel_Factory implements Factory<MovieFragmentViewModel> {
  /**
   * Supplies the VodInput that is passed first to the view model; it is resolved again on every
   * get(), so each view model receives whatever this provider returns at that moment.
   */
  private final Provider<VodInput> vodInputProvider;

  private final Provider<SetFavouritesStateAction> setFavouritesStateProvider;

  private final Provider<UCHandleRetrievingSeasonsAndEpisodesOfSeries> handleRetrievingSeasonsAndEpisodesOfSeriesProvider;

  private final Provider<HandleVodRecommendationsAction> handleVodRecommendationsActionProvider;

  /**
   * Holds the provider for UpdateFavouritesStateAction, stored under a movie-specific name; it
   * feeds the fifth view model argument, separate from the SetFavouritesStateAction provider that
   * feeds the second.
   */
  private final Provider<UpdateFavouritesStateAction> updateFavouritesForMovieProvider;

  private final Provider<ConnectivityNotifier> connectivityNotifierProvider;

  private final Provider<VodRepository> vodRepositoryProvider;

  /**
   * A Provider of SchedulerProvider, named without the Provider suffix the other fields use; get()
   * calls schedulerProvider.get() to obtain the SchedulerProvider instance itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CreateVodDetailsItem> createVodDetailsItemProvider;

  private final Provider<CombineVodDetailsItem> combineVodDetailsItemProvider;

  private final Provider<CwtCacheRepository> cwtCacheRepositoryProvider;

  private final Provider<BillingRepository> billingRepositoryProvider;

  private final Provider<MediaRightsHelper> mediaRightsHelperProvider;

  private final Provider<BillingDialogParamFactory> billingDialogParamFactoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs, so building this factory
   * creates none of the dependencies.
   */
  public MovieFragmentViewModel_Factory(Provider<VodInput> vodInputProvider,
      Provider<SetFavouritesStateAction> setFavouritesStateProvider,
      Provider<UCHandleRetrievingSeasonsAndEpisodesOfSeries> handleRetrievingSeasonsAndEpisodesOfSeriesProvider,
      Provider<HandleVodRecommendationsAction> handleVodRecommendationsActionProvider,
      Provider<UpdateFavouritesStateAction> updateFavouritesForMovieProvider,
      Provider<ConnectivityNotifier> connectivityNotifierProvider,
      Provider<VodRepository> vodRepositoryProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CreateVodDetailsItem> createVodDetailsItemProvider,
      Provider<CombineVodDetailsItem> combineVodDetailsItemProvider,
      Provider<CwtCacheRepository> cwtCacheRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<MediaRightsHelper> mediaRightsHelperProvider,
      Provider<BillingDialogParamFactory> billingDialogParamFactoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Assignments only copy references and nothing is checked here, so a null provider surfaces as
    // a NullPointerException on the first get().
    this.vodInputProvider = vodInputProvider;
    this.setFavouritesStateProvider = setFavouritesStateProvider;
    this.handleRetrievingSeasonsAndEpisodesOfSeriesProvider = handleRetrievingSeasonsAndEpisodesOfSeriesProvider;
    this.handleVodRecommendationsActionProvider = handleVodRecommendationsActionProvider;
    this.updateFavouritesForMovieProvider = updateFavouritesForMovieProvider;
    this.connectivityNotifierProvider = connectivityNotifierProvider;
    this.vodRepositoryProvider = vodRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.createVodDetailsItemProvider = createVodDetailsItemProvider;
    this.combineVodDetailsItemProvider = combineVodDetailsItemProvider;
    this.cwtCacheRepositoryProvider = cwtCacheRepositoryProvider;
    this.billingRepositoryProvider = billingRepositoryProvider;
    this.mediaRightsHelperProvider = mediaRightsHelperProvider;
    this.billingDialogParamFactoryProvider = billingDialogParamFactoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Each call rebuilds the full dependency set from the stored providers rather than reusing an
   * earlier result.
   */
  @Override
  public MovieFragmentViewModel get() {
    // Java evaluates arguments left to right, so providers are resolved in the listed order, from
    // vodInputProvider to userRepositoryProvider; if the eighth, schedulerProvider.get(), throws,
    // the seven earlier results are discarded, the later providers are never called and no view
    // model is built.
    return newInstance(vodInputProvider.get(), setFavouritesStateProvider.get(), handleRetrievingSeasonsAndEpisodesOfSeriesProvider.get(), handleVodRecommendationsActionProvider.get(), updateFavouritesForMovieProvider.get(), connectivityNotifierProvider.get(), vodRepositoryProvider.get(), schedulerProvider.get(), createVodDetailsItemProvider.get(), combineVodDetailsItemProvider.get(), cwtCacheRepositoryProvider.get(), billingRepositoryProvider.get(), mediaRightsHelperProvider.get(), billingDialogParamFactoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor; it takes the same fifteen providers in the same order
   * and returns a new factory around them.
   */
  public static MovieFragmentViewModel_Factory create(Provider<VodInput> vodInputProvider,
      Provider<SetFavouritesStateAction> setFavouritesStateProvider,
      Provider<UCHandleRetrievingSeasonsAndEpisodesOfSeries> handleRetrievingSeasonsAndEpisodesOfSeriesProvider,
      Provider<HandleVodRecommendationsAction> handleVodRecommendationsActionProvider,
      Provider<UpdateFavouritesStateAction> updateFavouritesForMovieProvider,
      Provider<ConnectivityNotifier> connectivityNotifierProvider,
      Provider<VodRepository> vodRepositoryProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CreateVodDetailsItem> createVodDetailsItemProvider,
      Provider<CombineVodDetailsItem> combineVodDetailsItemProvider,
      Provider<CwtCacheRepository> cwtCacheRepositoryProvider,
      Provider<BillingRepository> billingRepositoryProvider,
      Provider<MediaRightsHelper> mediaRightsHelperProvider,
      Provider<BillingDialogParamFactory> billingDialogParamFactoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MovieFragmentViewModel_Factory(vodInputProvider, setFavouritesStateProvider, handleRetrievingSeasonsAndEpisodesOfSeriesProvider, handleVodRecommendationsActionProvider, updateFavouritesForMovieProvider, connectivityNotifierProvider, vodRepositoryProvider, schedulerProvider, createVodDetailsItemProvider, combineVodDetailsItemProvider, cwtCacheRepositoryProvider, billingRepositoryProvider, mediaRightsHelperProvider, billingDialogParamFactoryProvider, userRepositoryProvider);
  }

  /**
   * Creates the view model from ready dependencies; the argument order mirrors the field order
   * above and is passed on positionally to the MovieFragmentViewModel constructor, with no null
   * checks.
   */
  public static MovieFragmentViewModel newInstance(VodInput vodInput,
      SetFavouritesStateAction setFavouritesState,
      UCHandleRetrievingSeasonsAndEpisodesOfSeries handleRetrievingSeasonsAndEpisodesOfSeries,
      HandleVodRecommendationsAction handleVodRecommendationsAction,
      UpdateFavouritesStateAction updateFavouritesForMovie,
      ConnectivityNotifier connectivityNotifier, VodRepository vodRepository,
      SchedulerProvider schedulerProvider, CreateVodDetailsItem createVodDetailsItem,
      CombineVodDetailsItem combineVodDetailsItem, CwtCacheRepository cwtCacheRepository,
      BillingRepository billingRepository, MediaRightsHelper mediaRightsHelper,
      BillingDialogParamFactory billingDialogParamFactory, UserRepository userRepository) {
    // Nothing is cached here, so two calls give two separate view model objects.
    return new MovieFragmentViewModel(vodInput, setFavouritesState, handleRetrievingSeasonsAndEpisodesOfSeries, handleVodRecommendationsAction, updateFavouritesForMovie, connectivityNotifier, vodRepository, schedulerProvider, createVodDetailsItem, combineVodDetailsItem, cwtCacheRepository, billingRepository, mediaRightsHelper, billingDialogParamFactory, userRepository);
  }
}
