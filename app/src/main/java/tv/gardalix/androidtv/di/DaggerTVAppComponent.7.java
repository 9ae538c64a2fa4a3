package tv.gardalix.androidtv.di;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;
import lv.shortcut.data.channel.usecase.GetSortedChannelsQuery;
import lv.shortcut.data.channel.usecase.GetSortedChannelsQuery_Factory;
import lv.shortcut.data.products.usecase.IsServiceActiveQuery_Factory;
import lv.shortcut.di.ViewModelProviderFactory;
import lv.shortcut.domain.CreateSeriesEpisodeItemsAction;
import lv.shortcut.domain.CreateSeriesEpisodeItemsAction_Factory;
import lv.shortcut.features.firstapplanguage.FirstAppLanguageSelectionViewModel;
import lv.shortcut.features.packaging.PackagingViewModel;
import lv.shortcut.features.packaging.SubscriptionDialogParamFactory;
import lv.shortcut.features.usercontent.ContinueViewModel;
import lv.shortcut.features.usercontent.FavouritesViewModel;
import plus.tet.player.MediaManager;
import plus.tet.player.MediaManager_Factory;
import plus.tet.player.PlaybackAnalytics;
import plus.tet.player.PlaybackAnalytics_Factory;
import plus.tet.player.PlayerController;
import plus.tet.player.PlayerController_Factory;
import plus.tet.player.ui.AudioDelegate;
import plus.tet.player.ui.AudioDelegate_Factory;
import plus.tet.player.ui.BingeDelegate;
import plus.tet.player.ui.BingeDelegate_Factory;
import plus.tet.player.ui.ContentSectionDelegate;
import plus.tet.player.ui.ContentSectionDelegate_Factory;
import plus.tet.player.ui.ControlsVisibility;
import plus.tet.player.ui.ControlsVisibility_Factory;
import plus.tet.player.ui.MetadataDelegate;
import plus.tet.player.ui.MetadataDelegate_Factory;
import plus.tet.player.ui.SubtitleDelegate;
import plus.tet.player.ui.SubtitleDelegate_Factory;
import plus.tet.player.ui.TransportDelegate;
import plus.tet.player.ui.TransportDelegate_Factory;
import plus.tet.player.ui.VideoDelegate;
import plus.tet.player.ui.VideoDelegate_Factory;
import tv.gardalix.androidtv.features.account.ui.AccountViewModel;
import tv.gardalix.androidtv.features.authorisation.CodeAuthViewModel;
import tv.gardalix.androidtv.features.filter.FilterViewModel;
import tv.gardalix.androidtv.features.live.LiveViewModel;
import tv.gardalix.androidtv.features.main.fragment.MainFragmentViewModel;
import tv.gardalix.androidtv.features.player.ContentRowViewModel;
import tv.gardalix.androidtv.features.player.ContentRowViewModel_Factory;
import tv.gardalix.androidtv.features.player.PlaybackActivity;
import tv.gardalix.androidtv.features.player.PlaybackActivity_MembersInjector;
import tv.gardalix.androidtv.features.player.PlaybackOverlayFragment;
import tv.gardalix.androidtv.features.player.PlaybackRowsFragment;
import tv.gardalix.androidtv.features.player.PlaybackViewModel;
import tv.gardalix.androidtv.features.player.PlaybackViewModel_Factory;
import tv.gardalix.androidtv.features.player.StillWatching;
import tv.gardalix.androidtv.features.player.StillWatching_Factory;
import tv.gardalix.androidtv.features.player.di.PlaybackSubcomponent;
import tv.gardalix.androidtv.features.player.presenter.PlaybackControlsRowsPresenter;
import tv.gardalix.androidtv.features.profiles.ProfilesNavigator;
import tv.gardalix.androidtv.features.profiles.details.di.ProfileAvatarSubcomponent;
import tv.gardalix.androidtv.features.profiles.details.di.ProfileDeleteSubcomponent;
import tv.gardalix.androidtv.features.profiles.details.di.ProfileNameSubcomponent;
import tv.gardalix.androidtv.features.profiles.details.presenter.ProfileAvatarPresenter;
import tv.gardalix.androidtv.features.profiles.details.presenter.ProfileDeletePresenter;
import tv.gardalix.androidtv.features.profiles.details.presenter.ProfileNamePresenter;
import tv.gardalix.androidtv.features.profiles.details.view.ProfileAvatarFragment;
import tv.gardalix.androidtv.features.profiles.details.view.ProfileAvatarFragment_MembersInjector;
import tv.gardalix.androidtv.features.profiles.details.view.ProfileDeleteFragment;
import tv.gardalix.androidtv.features.profiles.details.view.ProfileDeleteFragment_MembersInjector;
import tv.gardalix.androidtv.features.profiles.details.view.ProfileNameFragment;
import tv.gardalix.androidtv.features.profiles.details.view.ProfileNameFragment_MembersInjector;
import tv.gardalix.androidtv.features.profiles.editactions.di.ProfileEditActionsSubcomponent;
import tv.gardalix.androidtv.features.profiles.editactions.presenter.ProfileEditActionsPresenter;
import tv.gardalix.androidtv.features.profiles.editactions.view.ProfileEditActionsFragment;
import tv.gardalix.androidtv.features.profiles.editactions.view.ProfileEditActionsFragment_MembersInjector;
import tv.gardalix.androidtv.features.profiles.selection.di.ProfileSelectionSubcomponent;
import tv.gardalix.androidtv.features.profiles.selection.presenter.ProfileSelectionPresenter;
import tv.gardalix.androidtv.features.profiles.selection.view.ProfileSelectionFragment;
import tv.gardalix.androidtv.features.profiles.selection.view.ProfileSelectionFragment_MembersInjector;
import tv.gardalix.androidtv.features.search.SearchFragmentViewModel;
import tv.gardalix.androidtv.features.settings.AppLanguageFragmentViewModel;
import tv.gardalix.androidtv.features.settings.languagesettings.LanguageSettingsViewModel;
import tv.gardalix.androidtv.features.settings.languagesettings.ReorderableSettingsViewModel;
import tv.gardalix.androidtv.features.subscriptions.SubscriptionsFragment;
import tv.gardalix.androidtv.features.subscriptions.SubscriptionsFragment_MembersInjector;
import tv.gardalix.androidtv.features.subscriptions.di.SubscriptionsFragmentSubcomponent;
import tv.gardalix.androidtv.features.usercontent.UserContentDialogParamsFactory;
import tv.gardalix.androidtv.features.usercontent.UserContentDialogParamsFactory_Factory;

/**
 * Holds the subcomponent implementations. Each one keeps a reference to the parent
 * TVAppComponentImpl for app-wide bindings and builds its screen-level objects itself.
 */
public final class DaggerTVAppComponent {
  /**
   * Injects a SubscriptionsFragment. Every inject call hands the fragment a new
   * SubscriptionDialogParamFactory, so nothing is shared between fragment instances through it.
   */
  private static final class SubscriptionsFragmentSubcomponentImpl implements SubscriptionsFragmentSubcomponent {
    @Override
    public void inject(SubscriptionsFragment fragment) {
      injectSubscriptionsFragment(fragment);
    }

    private SubscriptionsFragment injectSubscriptionsFragment(SubscriptionsFragment instance) {
      SubscriptionsFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
      SubscriptionsFragment_MembersInjector.injectSubscriptionDialogParamFactory(instance, new SubscriptionDialogParamFactory());
      return instance;
    }
  }

  /**
   * Activity-bound graph for profile selection. The activity passed in is kept for the lifetime of
   * this object and given to every ProfilesNavigator it creates.
   */
  private static final class ProfileSelectionSubcomponentImpl implements ProfileSelectionSubcomponent {
    private final ProfileSelectionSubcomponentImpl profileSelectionSubcomponentImpl = this;

    private final TVAppComponentImpl tVAppComponentImpl;

    private final FragmentActivity activity;

    private ProfileSelectionSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
        FragmentActivity activityParam) {
      this.tVAppComponentImpl = tVAppComponentImpl;
      this.activity = activityParam;
    }

    /**
     * Not cached: each call returns a new navigator, though all of them wrap the same activity.
     */
    private ProfilesNavigator profilesNavigator() {
      return new ProfilesNavigator(activity);
    }

    private ProfileSelectionPresenter profileSelectionPresenter() {
      // The repository and config instances are read from the parent's providers when the
      // presenter is built. Whether two presenters share them depends on how those parent
      // providers are scoped.
      return new ProfileSelectionPresenter(profilesNavigator(), tVAppComponentImpl.bindProfileRepository$shortcut_prdReleaseProvider.get(), tVAppComponentImpl.analyticsTracker(), tVAppComponentImpl.configRepositoryImplProvider.get());
    }

    @Override
    public void inject(ProfileSelectionFragment fragment) {
      injectProfileSelectionFragment(fragment);
    }

    /**
     * Each injection builds a new presenter, so injecting the same fragment twice replaces its
     * presenter rather than reusing it.
     */
    private ProfileSelectionFragment injectProfileSelectionFragment(ProfileSelectionFragment instance) {
      ProfileSelectionFragment_MembersInjector.injectProfilePresenter(instance, profileSelectionPresenter());
      return instance;
    }
  }

  /**
   * Same shape as the selection subcomponent: one activity, and a new navigator and presenter on
   * each injection.
   */
  private static final class ProfileNameSubcomponentImpl implements ProfileNameSubcomponent {
    private final ProfileNameSubcomponentImpl profileNameSubcomponentImpl = this;

    private final TVAppComponentImpl tVAppComponentImpl;

    private final FragmentActivity activity;

    private ProfileNameSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
        FragmentActivity activityParam) {
      this.tVAppComponentImpl = tVAppComponentImpl;
      this.activity = activityParam;
    }

    private ProfilesNavigator profilesNavigator() {
      return new ProfilesNavigator(activity);
    }

    private ProfileNamePresenter profileNamePresenter() {
      return new ProfileNamePresenter(profilesNavigator(), tVAppComponentImpl.bindProfileRepository$shortcut_prdReleaseProvider.get(), tVAppComponentImpl.configRepositoryImplProvider.get());
    }

    @Override
    public void inject(ProfileNameFragment fragment) {
      injectProfileNameFragment(fragment);
    }

    private ProfileNameFragment injectProfileNameFragment(ProfileNameFragment instance) {
      ProfileNameFragment_MembersInjector.injectProfileNameViewPresenter(instance, profileNamePresenter());
      return instance;
    }
  }

  /**
   * Same shape as the selection subcomponent: one activity, and a new navigator and presenter on
   * each injection.
   */
  private static final class ProfileEditActionsSubcomponentImpl implements ProfileEditActionsSubcomponent {
    private final ProfileEditActionsSubcomponentImpl profileEditActionsSubcomponentImpl = this;

    private final TVAppComponentImpl tVAppComponentImpl;

    private final FragmentActivity activity;

    private ProfileEditActionsSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
        FragmentActivity activityParam) {
      this.tVAppComponentImpl = tVAppComponentImpl;
      this.activity = activityParam;
    }

    private ProfilesNavigator profilesNavigator() {
      return new ProfilesNavigator(activity);
    }

    private ProfileEditActionsPresenter profileEditActionsPresenter() {
      return new ProfileEditActionsPresenter(profilesNavigator(), tVAppComponentImpl.bindProfileRepository$shortcut_prdReleaseProvider.get(), tVAppComponentImpl.configRepositoryImplProvider.get());
    }

    @Override
    public void inject(ProfileEditActionsFragment fragment) {
      injectProfileEditActionsFragment(fragment);
    }

    private ProfileEditActionsFragment injectProfileEditActionsFragment(
        ProfileEditActionsFragment instance) {
      ProfileEditActionsFragment_MembersInjector.injectProfileEditActionsPresenter(instance, profileEditActionsPresenter());
      return instance;
    }
  }

  /**
   * Same shape as the selection subcomponent: one activity, and a new navigator and presenter on
   * each injection.
   */
  private static final class ProfileDeleteSubcomponentImpl implements ProfileDeleteSubcomponent {
    private final ProfileDeleteSubcomponentImpl profileDeleteSubcomponentImpl = this;

    private final TVAppComponentImpl tVAppComponentImpl;

    private final FragmentActivity activity;

    private ProfileDeleteSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
        FragmentActivity activityParam) {
      this.tVAppComponentImpl = tVAppComponentImpl;
      this.activity = activityParam;
    }

    private ProfilesNavigator profilesNavigator() {
      return new ProfilesNavigator(activity);
    }

    private ProfileDeletePresenter profileDeletePresenter() {
      return new ProfileDeletePresenter(profilesNavigator(), tVAppComponentImpl.bindProfileRepository$shortcut_prdReleaseProvider.get());
    }

    @Override
    public void inject(ProfileDeleteFragment fragment) {
      injectProfileDeleteFragment(fragment);
    }

    private ProfileDeleteFragment injectProfileDeleteFragment(ProfileDeleteFragment instance) {
      ProfileDeleteFragment_MembersInjector.injectProfileDeleteViewPresenter(instance, profileDeletePresenter());
      return instance;
    }
  }

  /**
   * Same shape as the selection subcomponent: one activity, and a new navigator and presenter on
   * each injection.
   */
  private static final class ProfileAvatarSubcomponentImpl implements ProfileAvatarSubcomponent {
    private final ProfileAvatarSubcomponentImpl profileAvatarSubcomponentImpl = this;

    private final TVAppComponentImpl tVAppComponentImpl;

    private final FragmentActivity activity;

    private ProfileAvatarSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
        FragmentActivity activityParam) {
      this.tVAppComponentImpl = tVAppComponentImpl;
      this.activity = activityParam;
    }

    private ProfilesNavigator profilesNavigator() {
      return new ProfilesNavigator(activity);
    }

    private ProfileAvatarPresenter profileAvatarPresenter() {
      return new ProfileAvatarPresenter(profilesNavigator(), tVAppComponentImpl.bindProfileRepository$shortcut_prdReleaseProvider.get(), tVAppComponentImpl.analyticsTracker());
    }

    @Override
    public void inject(ProfileAvatarFragment fragment) {
      injectProfileAvatarFragment(fragment);
    }

    private ProfileAvatarFragment injectProfileAvatarFragment(ProfileAvatarFragment instance) {
      ProfileAvatarFragment_MembersInjector.injectProfileAddAvatarPresenter(instance, profileAvatarPresenter());
      return instance;
    }
  }

  /**
   * Playback graph. MediaManager, PlaybackAnalytics and PlayerController are memoized per instance
   * of this class, so every object built here shares one set of them. A new
   * PlaybackSubcomponentImpl starts a fresh set. All other providers below build a new object on
   * each get().
   */
  private static final class PlaybackSubcomponentImpl implements PlaybackSubcomponent {
    private final PlaybackSubcomponentImpl playbackSubcomponentImpl = this;

    private final TVAppComponentImpl tVAppComponentImpl;

    private Provider<MediaManager> mediaManagerProvider;

    private Provider<PlaybackAnalytics> playbackAnalyticsProvider;

    private Provider<PlayerController> playerControllerProvider;

    private Provider<MetadataDelegate> metadataDelegateProvider;

    private Provider<TransportDelegate> transportDelegateProvider;

    private Provider<AudioDelegate> audioDelegateProvider;

    private Provider<VideoDelegate> videoDelegateProvider;

    private Provider<SubtitleDelegate> subtitleDelegateProvider;

    private Provider<ContentSectionDelegate> contentSectionDelegateProvider;

    private Provider<BingeDelegate> bingeDelegateProvider;

    private Provider<StillWatching> stillWatchingProvider;

    private Provider<ControlsVisibility> controlsVisibilityProvider;

    private Provider<PlaybackViewModel> playbackViewModelProvider;

    private Provider<CreateSeriesEpisodeItemsAction> createSeriesEpisodeItemsActionProvider;

    private Provider<GetSortedChannelsQuery> getSortedChannelsQueryProvider;

    private Provider<UserContentDialogParamsFactory> userContentDialogParamsFactoryProvider;

    private Provider<ContentRowViewModel> contentRowViewModelProvider;

    /**
     * initialize has to finish in the constructor, because every provider field stays null until
     * it runs and the inject methods read them.
     */
    private PlaybackSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
        PlaybackActivity activity) {
      this.tVAppComponentImpl = tVAppComponentImpl;

      initialize(activity);

    }

    /**
     * Fifteen entries: thirteen point at the parent's providers and the last two at this
     * subcomponent's own. The raw Provider casts are needed because a Provider of a ViewModel
     * subclass is not a Provider<ViewModel> under Java generics. ImmutableMap's builder throws at
     * build() if a class is put twice. The expected size only presizes the builder, so adding an
     * entry without changing 15 still works.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(15).put(AccountViewModel.class, (Provider) tVAppComponentImpl.accountViewModelProvider).put(AppLanguageFragmentViewModel.class, (Provider) tVAppComponentImpl.appLanguageFragmentViewModelProvider).put(CodeAuthViewModel.class, (Provider) tVAppComponentImpl.codeAuthViewModelProvider).put(FilterViewModel.class, (Provider) tVAppComponentImpl.filterViewModelProvider).put(LanguageSettingsViewModel.class, (Provider) tVAppComponentImpl.languageSettingsViewModelProvider).put(LiveViewModel.class, (Provider) tVAppComponentImpl.liveViewModelProvider).put(MainFragmentViewModel.class, (Provider) tVAppComponentImpl.mainFragmentViewModelProvider).put(ReorderableSettingsViewModel.class, (Provider) tVAppComponentImpl.reorderableSettingsViewModelProvider).put(SearchFragmentViewModel.class, (Provider) tVAppComponentImpl.searchFragmentViewModelProvider).put(FirstAppLanguageSelectionViewModel.class, (Provider) tVAppComponentImpl.firstAppLanguageSelectionViewModelProvider).put(PackagingViewModel.class, (Provider) tVAppComponentImpl.packagingViewModelProvider).put(FavouritesViewModel.class, (Provider) tVAppComponentImpl.favouritesViewModelProvider).put(ContinueViewModel.class, (Provider) tVAppComponentImpl.continueViewModelProvider).put(PlaybackViewModel.class, (Provider) playbackViewModelProvider).put(ContentRowViewModel.class, (Provider) contentRowViewModelProvider).build();
    }

    /**
     * Builds a new map and factory on every call. Each injected target gets its own factory, but
     * all of them draw on the same provider fields, so the shared PlayerController stays shared.
     */
    private ViewModelProviderFactory viewModelProviderFactory() {
      return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private PlaybackControlsRowsPresenter playbackControlsRowsPresenter() {
      return new PlaybackControlsRowsPresenter(tVAppComponentImpl.stringProvider());
    }

    /**
     * Order matters here. Each factory captures the provider references it is given at creation
     * time. A field must therefore be assigned before the line that passes it on; moving a line
     * above its dependency would hand that factory a null provider.
     */
    private void initialize(final PlaybackActivity activity) {
      // DoubleCheck gives one lazily created instance that is safe to fetch from several threads.
      // PlaybackAnalytics and PlayerController both receive this same wrapper, so they share one
      // MediaManager.
      this.mediaManagerProvider = DoubleCheck.provider(MediaManager_Factory.create());
      this.playbackAnalyticsProvider = DoubleCheck.provider(PlaybackAnalytics_Factory.create(tVAppComponentImpl.provideApplicationContextProvider, tVAppComponentImpl.userRepositoryImplProvider, tVAppComponentImpl.bindProfileRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.schedulerProviderImplProvider, tVAppComponentImpl.configRepositoryImplProvider, mediaManagerProvider, tVAppComponentImpl.bindAppLanguageManagerProvider, tVAppComponentImpl.bindTimeProvider, tVAppComponentImpl.applicationProvider));
      // The single PlayerController for this playback graph. It reaches both view models, every
      // delegate and the activity field.
      this.playerControllerProvider = DoubleCheck.provider(PlayerController_Factory.create(tVAppComponentImpl.playerSubcomponentBuilderProvider, mediaManagerProvider, playbackAnalyticsProvider));
      // The delegates are not memoized. Each get() creates a new delegate, and all of them wrap
      // the one shared PlayerController.
      this.metadataDelegateProvider = MetadataDelegate_Factory.create(playerControllerProvider);
      this.transportDelegateProvider = TransportDelegate_Factory.create(playerControllerProvider, tVAppComponentImpl.bindTimeProvider);
      this.audioDelegateProvider = AudioDelegate_Factory.create(playerControllerProvider);
      this.videoDelegateProvider = VideoDelegate_Factory.create(playerControllerProvider);
      this.subtitleDelegateProvider = SubtitleDelegate_Factory.create(playerControllerProvider);
      this.contentSectionDelegateProvider = ContentSectionDelegate_Factory.create(playerControllerProvider, tVAppComponentImpl.schedulerProviderImplProvider);
      this.bingeDelegateProvider = BingeDelegate_Factory.create(playerControllerProvider);
      this.stillWatchingProvider = StillWatching_Factory.create(tVAppComponentImpl.configRepositoryImplProvider, tVAppComponentImpl.schedulerProviderImplProvider);
      this.controlsVisibilityProvider = ControlsVisibility_Factory.create(tVAppComponentImpl.schedulerProviderImplProvider);
      // Not memoized here either, so each request through the view-model map asks this provider
      // for a new PlaybackViewModel.
      this.playbackViewModelProvider = PlaybackViewModel_Factory.create(playerControllerProvider, metadataDelegateProvider, transportDelegateProvider, audioDelegateProvider, videoDelegateProvider, subtitleDelegateProvider, contentSectionDelegateProvider, bingeDelegateProvider, tVAppComponentImpl.connectivityNotifierImplProvider, stillWatchingProvider, controlsVisibilityProvider, tVAppComponentImpl.mediaRightsHelperImplProvider);
      this.createSeriesEpisodeItemsActionProvider = CreateSeriesEpisodeItemsAction_Factory.create(tVAppComponentImpl.bindImageUrlRepositoryProvider);
      // IsServiceActiveQuery comes from its own factory rather than from a parent binding, so a
      // new factory object is created for it right here.
      this.getSortedChannelsQueryProvider = GetSortedChannelsQuery_Factory.create(tVAppComponentImpl.bindChannelRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.productsRepositoryImplProvider, IsServiceActiveQuery_Factory.create(), tVAppComponentImpl.userIsLoggedInActionProvider);
      this.userContentDialogParamsFactoryProvider = UserContentDialogParamsFactory_Factory.create(tVAppComponentImpl.bindImageUrlRepositoryProvider);
      // The channel, event, user and favourites sources come from the parent component. Only the
      // controller, the episode action, the sorted-channel query and the dialog-params factory
      // belong to this playback graph.
      this.contentRowViewModelProvider = ContentRowViewModel_Factory.create(playerControllerProvider, createSeriesEpisodeItemsActionProvider, tVAppComponentImpl.bindChannelRepository$shortcut_prdReleaseProvider, tVAppComponentImpl.bindEventRepositoryProvider, getSortedChannelsQueryProvider, tVAppComponentImpl.observeLiveChannelEventsQueryProvider, tVAppComponentImpl.userRepositoryImplProvider, tVAppComponentImpl.schedulerProviderImplProvider, tVAppComponentImpl.bindTimeProvider, tVAppComponentImpl.createChannelEventItemActionProvider, tVAppComponentImpl.bindFavoritesRepositoryProvider, userContentDialogParamsFactoryProvider);
    }

    @Override
    public void inject(PlaybackActivity activity) {
      injectPlaybackActivity(activity);
    }

    @Override
    public void inject(PlaybackOverlayFragment fragment) {
      injectPlaybackOverlayFragment(fragment);
    }

    @Override
    public void inject(PlaybackRowsFragment fragment) {
      injectPlaybackRowsFragment(fragment);
    }

    /**
     * The controller set on the activity is the same memoized instance that the view models from
     * this subcomponent receive. Activity code and view-model code therefore drive the same
     * player.
     */
    private PlaybackActivity injectPlaybackActivity(PlaybackActivity instance) {
      PlaybackActivity_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactory());
      PlaybackActivity_MembersInjector.injectStringProvider(instance, tVAppComponentImpl.stringProvider());
      PlaybackActivity_MembersInjector.injectMediaRightsUIHelperFactory(instance, tVAppComponentImpl.mediaRightsUIHelperFactory());
      PlaybackActivity_MembersInjector.injectPlayerController(instance, playerControllerProvider.get());
      return instance;
    }
  }
}
