package tv.gardalix.androidtv.di;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;
import lv.shortcut.di.ViewModelProviderFactory;
import lv.shortcut.features.contentlibrary.CreateCategoryItemAction;
import lv.shortcut.features.contentlibrary.CreateCategoryItemAction_Factory;
import lv.shortcut.features.contentlibrary.details.CategoryDetailsViewModel;
import lv.shortcut.features.contentlibrary.details.CategoryDetailsViewModel_Factory;
import lv.shortcut.features.firstapplanguage.FirstAppLanguageSelectionViewModel;
import lv.shortcut.features.packaging.PackagingViewModel;
import lv.shortcut.features.usercontent.ContinueViewModel;
import lv.shortcut.features.usercontent.FavouritesViewModel;
import lv.shortcut.model.SearchCategory;
import plus.tet.player.MediaManager;
import plus.tet.player.PlaybackAnalytics;
import plus.tet.player.di.PlayerSubcomponent;
import tv.gardalix.androidtv.features.account.di.AccountSubcomponent;
import tv.gardalix.androidtv.features.account.ui.AccountFragment;
import tv.gardalix.androidtv.features.account.ui.AccountFragment_MembersInjector;
import tv.gardalix.androidtv.features.account.ui.AccountViewModel;
import tv.gardalix.androidtv.features.authorisation.CodeAuthViewModel;
import tv.gardalix.androidtv.features.category.CategoryDetailsFragment;
import tv.gardalix.androidtv.features.category.CategoryDetailsFragment_MembersInjector;
import tv.gardalix.androidtv.features.category.di.CategoryDetailsSubcomponent;
import tv.gardalix.androidtv.features.contentlibrary.GetCategorySizeQueryImpl_Factory;
import tv.gardalix.androidtv.features.filter.FilterViewModel;
import tv.gardalix.androidtv.features.live.LiveViewModel;
import tv.gardalix.androidtv.features.main.MainNavigator;
import tv.gardalix.androidtv.features.main.fragment.MainFragmentViewModel;
import tv.gardalix.androidtv.features.onechannelguide.ChannelGuideFragment;
import tv.gardalix.androidtv.features.onechannelguide.ChannelGuideFragment_MembersInjector;
import tv.gardalix.androidtv.features.onechannelguide.ChannelGuideViewModel;
import tv.gardalix.androidtv.features.onechannelguide.ChannelGuideViewModel_Factory;
import tv.gardalix.androidtv.features.onechannelguide.di.ChannelGuideFragmentSubcomponent;
import tv.gardalix.androidtv.features.search.SearchFragmentViewModel;
import tv.gardalix.androidtv.features.search.details.di.SearchCategoryDetailsSubcomponent;
import tv.gardalix.androidtv.features.settings.AppLanguageFragmentViewModel;
import tv.gardalix.androidtv.features.settings.languagesettings.LanguageSettingsViewModel;
import tv.gardalix.androidtv.features.settings.languagesettings.ReorderableSettingsViewModel;
import tv.gardalix.androidtv.features.subscriptions.di.SubscriptionsFragmentSubcomponent;
import tv.gardalix.androidtv.features.usercontent.CombineUserContentStateAction;
import tv.gardalix.androidtv.features.usercontent.base.UserContentBrowseBaseFragment_MembersInjector;
import tv.gardalix.androidtv.features.usercontent.base.UserContentRowsBaseFragment_MembersInjector;
import tv.gardalix.androidtv.features.usercontent.continuee.ContinueBrowseFragment;
import tv.gardalix.androidtv.features.usercontent.continuee.ContinueRowsFragment;
import tv.gardalix.androidtv.features.usercontent.continuee.di.ContinueBrowseFragmentSubcomponent;
import tv.gardalix.androidtv.features.usercontent.continuee.di.ContinueFragmentSubcomponent;
import tv.gardalix.androidtv.features.usercontent.favourites.FavouritesBrowseFragment;
import tv.gardalix.androidtv.features.usercontent.favourites.FavouritesRowsFragment;
import tv.gardalix.androidtv.features.usercontent.favourites.di.FavouritesBrowseFragmentSubcomponent;
import tv.gardalix.androidtv.features.usercontent.favourites.di.FavouritesFragmentSubcomponent;

/**
 * The raw Provider casts in the view model maps produce unchecked and rawtype warnings; this
 * annotation silences them for the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTVAppComponent {
      // Collects the four bindings a PlayerSubcomponent needs, then hands them to
      // PlayerSubcomponentImpl together with the parent component.
      private static final class PlayerSubcomponentBuilder implements PlayerSubcomponent.Builder {
        private Bundle savedState;

        private Bundle pluginData;

        private MediaManager mediaManager;

        private PlaybackAnalytics playbackAnalytics;

        private final TVAppComponentImpl tVAppComponentImpl;

        private PlayerSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
          this.tVAppComponentImpl = tVAppComponentImpl;
        }

        @Override
        public PlayerSubcomponentBuilder savedState(Bundle savedState) {
          // checkNotNull throws a NullPointerException here, so a null bundle fails at the setter
          // rather than later in build().
          this.savedState = Preconditions.checkNotNull(savedState);
          return this;
        }

        @Override
        public PlayerSubcomponentBuilder pluginData(Bundle pluginData) {
          this.pluginData = Preconditions.checkNotNull(pluginData);
          return this;
        }

        @Override
        public PlayerSubcomponentBuilder mediaManager(MediaManager mediaManager) {
          this.mediaManager = Preconditions.checkNotNull(mediaManager);
          return this;
        }

        @Override
        public PlayerSubcomponentBuilder playbackAnalytics(PlaybackAnalytics playbackAnalytics) {
          this.playbackAnalytics = Preconditions.checkNotNull(playbackAnalytics);
          return this;
        }

        @Override
        public PlayerSubcomponent build() {
          // checkBuilderRequirement throws IllegalStateException naming the class when a setter
          // was never called. savedState and pluginData are both Bundle, so the message alone does
          // not say which of the two is missing.
          Preconditions.checkBuilderRequirement(savedState, Bundle.class);
          Preconditions.checkBuilderRequirement(pluginData, Bundle.class);
          Preconditions.checkBuilderRequirement(mediaManager, MediaManager.class);
          Preconditions.checkBuilderRequirement(playbackAnalytics, PlaybackAnalytics.class);
          // Every setter must be called before build(); there are no defaults.
          return new PlayerSubcomponentImpl(tVAppComponentImpl, savedState, pluginData, mediaManager, playbackAnalytics);
        }
      }

      // Both searchTerm and searchScope are required; a null value fails in the setter, and an
      // unset one fails in build().
      private static final class SearchCategoryDetailsSubcomponentBuilder implements SearchCategoryDetailsSubcomponent.Builder {
        private String searchTerm;

        private SearchCategory.Scope searchScope;

        private final TVAppComponentImpl tVAppComponentImpl;

        private SearchCategoryDetailsSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
          this.tVAppComponentImpl = tVAppComponentImpl;
        }

        @Override
        public SearchCategoryDetailsSubcomponentBuilder searchTerm(String searchTerm) {
          this.searchTerm = Preconditions.checkNotNull(searchTerm);
          return this;
        }

        @Override
        public SearchCategoryDetailsSubcomponentBuilder searchScope(SearchCategory.Scope searchScope) {
          this.searchScope = Preconditions.checkNotNull(searchScope);
          return this;
        }

        @Override
        public SearchCategoryDetailsSubcomponent build() {
          // Only presence is checked, so an empty searchTerm passes.
          Preconditions.checkBuilderRequirement(searchTerm, String.class);
          Preconditions.checkBuilderRequirement(searchScope, SearchCategory.Scope.class);
          return new SearchCategoryDetailsSubcomponentImpl(tVAppComponentImpl, searchTerm, searchScope);
        }
      }

      // Holds the Activity the subscriptions subcomponent is created for.
      private static final class SubscriptionsFragmentSubcomponentBuilder implements SubscriptionsFragmentSubcomponent.Builder {
        private Activity activity;

        private final TVAppComponentImpl tVAppComponentImpl;

        private SubscriptionsFragmentSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
          this.tVAppComponentImpl = tVAppComponentImpl;
        }

        @Override
        public SubscriptionsFragmentSubcomponentBuilder activity(Activity activity) {
          // Rejects a null Activity immediately with a NullPointerException.
          this.activity = Preconditions.checkNotNull(activity);
          return this;
        }

      }

      private static final class FavouritesBrowseFragmentSubcomponentImpl implements FavouritesBrowseFragmentSubcomponent {
        private final TVAppComponentImpl tVAppComponentImpl;

        private FavouritesBrowseFragmentSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl) {
          this.tVAppComponentImpl = tVAppComponentImpl;
        }

        @Override
        public void inject(FavouritesBrowseFragment fragment) {
          injectFavouritesBrowseFragment(fragment);
        }

        private FavouritesBrowseFragment injectFavouritesBrowseFragment(
            FavouritesBrowseFragment instance) {
          UserContentBrowseBaseFragment_MembersInjector.injectViewModelFactory(instance, tVAppComponentImpl.viewModelProviderFactory());
          UserContentBrowseBaseFragment_MembersInjector.injectStringProvider(instance, tVAppComponentImpl.stringProvider());
          UserContentBrowseBaseFragment_MembersInjector.injectNavigator(instance, mainNavigator());
          // A new CombineUserContentStateAction per injection; fragments never share one.
          UserContentBrowseBaseFragment_MembersInjector.injectCombineUserContentState(instance, new CombineUserContentStateAction());
          UserContentBrowseBaseFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, tVAppComponentImpl.mediaRightsUIHelperFactory());
          return instance;
        }
      }

      // Injects the favourites rows fragment. The shared factory supplies the view models, and the
      // navigator is bound to the activity given at creation.
      private static final class FavouritesFragmentSubcomponentImpl implements FavouritesFragmentSubcomponent {
        private final FavouritesFragmentSubcomponentImpl favouritesFragmentSubcomponentImpl = this;

        private final TVAppComponentImpl tVAppComponentImpl;

        private final FragmentActivity activity;

        private FavouritesFragmentSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl, FragmentActivity activity) {
          this.tVAppComponentImpl = tVAppComponentImpl;
          this.activity = activity;
        }

        @Override
        public void inject(FavouritesRowsFragment fragment) {
          injectFavouritesRowsFragment(fragment);
        }

        /**
         * Members are set on the rows base class, so this fragment receives the same five
         * dependencies as the other user-content rows fragments.
         */
        private FavouritesRowsFragment injectFavouritesRowsFragment(FavouritesRowsFragment instance) {
          UserContentRowsBaseFragment_MembersInjector.injectViewModelFactory(instance, tVAppComponentImpl.viewModelProviderFactory());
          UserContentRowsBaseFragment_MembersInjector.injectStringProvider(instance, tVAppComponentImpl.stringProvider());
          UserContentRowsBaseFragment_MembersInjector.injectNavigator(instance, mainNavigator());
          // Created per injection, as in the browse subcomponents.
          UserContentRowsBaseFragment_MembersInjector.injectCombineUserContentState(instance, new CombineUserContentStateAction());
          UserContentRowsBaseFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, tVAppComponentImpl.mediaRightsUIHelperFactory());
          return instance;
        }

        /**
         * Each call wraps the activity in a new MainNavigator, so a navigator is never reused
         * across injections.
         */
        private MainNavigator mainNavigator() {
          return new MainNavigator(activity);
        }
      }

      // Same dependencies as the favourites browse subcomponent, with a navigator built from the
      // stored activity.
      private static final class ContinueBrowseFragmentSubcomponentImpl implements ContinueBrowseFragmentSubcomponent {
        private final ContinueBrowseFragmentSubcomponentImpl continueBrowseFragmentSubcomponentImpl = this;

        private final TVAppComponentImpl tVAppComponentImpl;

        private final FragmentActivity activity;

        private ContinueBrowseFragmentSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl, FragmentActivity activity) {
          this.tVAppComponentImpl = tVAppComponentImpl;
          this.activity = activity;
        }

        @Override
        public void inject(ContinueBrowseFragment fragment) {
          injectContinueBrowseFragment(fragment);
        }

        private ContinueBrowseFragment injectContinueBrowseFragment(ContinueBrowseFragment instance) {
          UserContentBrowseBaseFragment_MembersInjector.injectViewModelFactory(instance, tVAppComponentImpl.viewModelProviderFactory());
          UserContentBrowseBaseFragment_MembersInjector.injectStringProvider(instance, tVAppComponentImpl.stringProvider());
          UserContentBrowseBaseFragment_MembersInjector.injectNavigator(instance, mainNavigator());
          UserContentBrowseBaseFragment_MembersInjector.injectCombineUserContentState(instance, new CombineUserContentStateAction());
          UserContentBrowseBaseFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, tVAppComponentImpl.mediaRightsUIHelperFactory());
          return instance;
        }

        /**
         * A new MainNavigator per call, holding this subcomponent's activity.
         */
        private MainNavigator mainNavigator() {
          return new MainNavigator(activity);
        }
      }

      // Continue rows counterpart: the shared view model factory plus an activity-bound navigator.
      private static final class ContinueFragmentSubcomponentImpl implements ContinueFragmentSubcomponent {
        private final ContinueFragmentSubcomponentImpl continueFragmentSubcomponentImpl = this;

        private final TVAppComponentImpl tVAppComponentImpl;

        private final FragmentActivity activity;

        private ContinueFragmentSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl, FragmentActivity activity) {
          this.tVAppComponentImpl = tVAppComponentImpl;
          this.activity = activity;
        }

        @Override
        public void inject(ContinueRowsFragment fragment) {
          injectContinueRowsFragment(fragment);
        }

        private ContinueRowsFragment injectContinueRowsFragment(ContinueRowsFragment instance) {
          UserContentRowsBaseFragment_MembersInjector.injectViewModelFactory(instance, tVAppComponentImpl.viewModelProviderFactory());
          UserContentRowsBaseFragment_MembersInjector.injectStringProvider(instance, tVAppComponentImpl.stringProvider());
          UserContentRowsBaseFragment_MembersInjector.injectNavigator(instance, mainNavigator());
          UserContentRowsBaseFragment_MembersInjector.injectCombineUserContentState(instance, new CombineUserContentStateAction());
          UserContentRowsBaseFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, tVAppComponentImpl.mediaRightsUIHelperFactory());
          return instance;
        }

        /**
         * Fresh navigator per injection, bound to the activity passed at construction.
         */
        private MainNavigator mainNavigator() {
          return new MainNavigator(activity);
        }
      }

      // Adds a channel-specific view model to the shared set; the channelId is fixed for this
      // subcomponent's lifetime.
      private static final class ChannelGuideFragmentSubcomponentImpl implements ChannelGuideFragmentSubcomponent {
        private Provider<ChannelGuideViewModel> channelGuideViewModelProvider;

        private Provider<String> channelIdProvider;

        private final ChannelGuideFragmentSubcomponentImpl channelGuideFragmentSubcomponentImpl = this;

        private final TVAppComponentImpl tVAppComponentImpl;

        private ChannelGuideFragmentSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
            String channelId) {
          this.tVAppComponentImpl = tVAppComponentImpl;

          // Must run after tVAppComponentImpl is assigned, because initialize reads the parent's
          // provider fields. Calling it first would throw a NullPointerException.
          initialize(channelId);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final String channelId) {
          // create rejects a null channelId. The provider returns this same String on every get().
          this.channelIdProvider = InstanceFactory.create(channelId);
          // Each get() on this provider builds a new ChannelGuideViewModel. Retaining one across
          // configuration changes is left to the ViewModelProviderFactory that consumes it. The
          // other six arguments are the parent component's providers, so they must already be set
          // on tVAppComponentImpl.
          this.channelGuideViewModelProvider = ChannelGuideViewModel_Factory.create(channelIdProvider, tVAppComponentImpl.bindEventRepositoryProvider, tVAppComponentImpl.bindImageUrlRepositoryProvider, tVAppComponentImpl.bindTimeProvider, tVAppComponentImpl.stringProvider, tVAppComponentImpl.observeLiveChannelEventsQueryProvider, tVAppComponentImpl.provideAnalyticsTrackerProvider);
        }

        @Override
        public void inject(ChannelGuideFragment fragment) {
          injectChannelGuideFragment(fragment);
        }

        private ChannelGuideFragment injectChannelGuideFragment(ChannelGuideFragment instance) {
          // Uses this subcomponent's own factory, not the parent's, because only this map can
          // supply ChannelGuideViewModel.
          ChannelGuideFragment_MembersInjector.injectViewModelFactory(instance, viewModelProviderFactory());
          ChannelGuideFragment_MembersInjector.injectSchedulers(instance, tVAppComponentImpl.schedulerProviderImpl());
          ChannelGuideFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, tVAppComponentImpl.mediaRightsUIHelperFactory());
          return instance;
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
            ) {
          // Fourteen entries: the thirteen shared view model providers plus ChannelGuideViewModel,
          // which is bound to this subcomponent's channelId. The expected size is only a sizing
          // hint, so keep it in step when entries change. ImmutableMap's build() throws
          // IllegalArgumentException on a duplicate key, so a class must not be put twice. The raw
          // (Provider) casts are needed because Provider<AccountViewModel> is not a
          // Provider<ViewModel> under Java's invariant generics.
          return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(14).put(AccountViewModel.class, (Provider) tVAppComponentImpl.accountViewModelProvider).put(AppLanguageFragmentViewModel.class, (Provider) tVAppComponentImpl.appLanguageFragmentViewModelProvider).put(CodeAuthViewModel.class, (Provider) tVAppComponentImpl.codeAuthViewModelProvider).put(FilterViewModel.class, (Provider) tVAppComponentImpl.filterViewModelProvider).put(LanguageSettingsViewModel.class, (Provider) tVAppComponentImpl.languageSettingsViewModelProvider).put(LiveViewModel.class, (Provider) tVAppComponentImpl.liveViewModelProvider).put(MainFragmentViewModel.class, (Provider) tVAppComponentImpl.mainFragmentViewModelProvider).put(ReorderableSettingsViewModel.class, (Provider) tVAppComponentImpl.reorderableSettingsViewModelProvider).put(SearchFragmentViewModel.class, (Provider) tVAppComponentImpl.searchFragmentViewModelProvider).put(FirstAppLanguageSelectionViewModel.class, (Provider) tVAppComponentImpl.firstAppLanguageSelectionViewModelProvider).put(PackagingViewModel.class, (Provider) tVAppComponentImpl.packagingViewModelProvider).put(FavouritesViewModel.class, (Provider) tVAppComponentImpl.favouritesViewModelProvider).put(ContinueViewModel.class, (Provider) tVAppComponentImpl.continueViewModelProvider).put(ChannelGuideViewModel.class, (Provider) channelGuideViewModelProvider).build();
        }

        /**
         * Builds a new factory, and with it a new fourteen-entry map, on every call. Each injected
         * fragment gets its own factory instance.
         */
        private ViewModelProviderFactory viewModelProviderFactory() {
          return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
        }
      }

      // Binds a category id and an optional seed, and exposes CategoryDetailsViewModel through a
      // local factory.
      private static final class CategoryDetailsSubcomponentImpl implements CategoryDetailsSubcomponent {
        private Provider<String> categoryIdProvider;

        private Provider<Long> seedProvider;

        private Provider<CreateCategoryItemAction> createCategoryItemActionProvider;

        private Provider<CategoryDetailsViewModel> categoryDetailsViewModelProvider;

        private final CategoryDetailsSubcomponentImpl categoryDetailsSubcomponentImpl = this;

        private final TVAppComponentImpl tVAppComponentImpl;

        private CategoryDetailsSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl,
            String categoryId, Long seed) {
          this.tVAppComponentImpl = tVAppComponentImpl;

          // Same ordering rule: the parent reference has to be set before initialize dereferences
          // its providers.
          initialize(categoryId, seed);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final String categoryId, final Long seed) {
          this.categoryIdProvider = InstanceFactory.create(categoryId);
          // The seed is optional: createNullable accepts null and hands null to the view model.
          // categoryId goes through create, which rejects null with a NullPointerException.
          this.seedProvider = InstanceFactory.createNullable(seed);
          // The five item-action providers come from the parent. This combining action is rebuilt
          // for each CategoryDetailsSubcomponentImpl.
          this.createCategoryItemActionProvider = CreateCategoryItemAction_Factory.create(tVAppComponentImpl.createChannelEventItemActionProvider, tVAppComponentImpl.createVodListItemActionProvider, tVAppComponentImpl.createChannelItemActionProvider, tVAppComponentImpl.createEventListItemActionProvider, tVAppComponentImpl.createChannelListItemActionProvider);
          // GetCategorySizeQueryImpl_Factory.create() takes no dependencies; the raw cast lets it
          // stand in for the query interface the view model expects.
          this.categoryDetailsViewModelProvider = CategoryDetailsViewModel_Factory.create(categoryIdProvider, seedProvider, tVAppComponentImpl.bindContentLibraryRepositoryProvider, tVAppComponentImpl.bindContentLibraryCategoryCacheProvider, createCategoryItemActionProvider, (Provider) GetCategorySizeQueryImpl_Factory.create());
        }

        @Override
        public void inject(CategoryDetailsFragment fragment) {
          injectCategoryDetailsFragment(fragment);
        }

        private CategoryDetailsFragment injectCategoryDetailsFragment(CategoryDetailsFragment instance) {
          CategoryDetailsFragment_MembersInjector.injectAnalyticsTracker(instance, tVAppComponentImpl.analyticsTracker());
          // The local factory is required here because the parent's shared map is not given
          // CategoryDetailsViewModel in the shown code.
          CategoryDetailsFragment_MembersInjector.injectViewModelProviderFactory(instance, viewModelProviderFactory());
          CategoryDetailsFragment_MembersInjector.injectMediaRightsUIHelperFactory(instance, tVAppComponentImpl.mediaRightsUIHelperFactory());
          CategoryDetailsFragment_MembersInjector.injectSchedulers(instance, tVAppComponentImpl.schedulerProviderImpl());
          return instance;
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
            ) {
          // Same thirteen shared entries as the channel guide map, but the fourteenth is
          // CategoryDetailsViewModel, tied to this subcomponent's categoryId and seed. A duplicate
          // key makes build() throw, and the casts widen each typed Provider to
          // Provider<ViewModel>.
          return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(14).put(AccountViewModel.class, (Provider) tVAppComponentImpl.accountViewModelProvider).put(AppLanguageFragmentViewModel.class, (Provider) tVAppComponentImpl.appLanguageFragmentViewModelProvider).put(CodeAuthViewModel.class, (Provider) tVAppComponentImpl.codeAuthViewModelProvider).put(FilterViewModel.class, (Provider) tVAppComponentImpl.filterViewModelProvider).put(LanguageSettingsViewModel.class, (Provider) tVAppComponentImpl.languageSettingsViewModelProvider).put(LiveViewModel.class, (Provider) tVAppComponentImpl.liveViewModelProvider).put(MainFragmentViewModel.class, (Provider) tVAppComponentImpl.mainFragmentViewModelProvider).put(ReorderableSettingsViewModel.class, (Provider) tVAppComponentImpl.reorderableSettingsViewModelProvider).put(SearchFragmentViewModel.class, (Provider) tVAppComponentImpl.searchFragmentViewModelProvider).put(FirstAppLanguageSelectionViewModel.class, (Provider) tVAppComponentImpl.firstAppLanguageSelectionViewModelProvider).put(PackagingViewModel.class, (Provider) tVAppComponentImpl.packagingViewModelProvider).put(FavouritesViewModel.class, (Provider) tVAppComponentImpl.favouritesViewModelProvider).put(ContinueViewModel.class, (Provider) tVAppComponentImpl.continueViewModelProvider).put(CategoryDetailsViewModel.class, (Provider) categoryDetailsViewModelProvider).build();
        }

        /**
         * As in the channel guide subcomponent, each call allocates a new map and factory.
         */
        private ViewModelProviderFactory viewModelProviderFactory() {
          return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModel());
        }
      }

      // Only the shared view models are needed, so the parent's factory is used; the activity is
      // kept solely to build the navigator.
      private static final class AccountSubcomponentImpl implements AccountSubcomponent {
        private final AccountSubcomponentImpl accountSubcomponentImpl = this;

        private final TVAppComponentImpl tVAppComponentImpl;

        private final FragmentActivity activity;

        private AccountSubcomponentImpl(TVAppComponentImpl tVAppComponentImpl, FragmentActivity activity) {
          this.tVAppComponentImpl = tVAppComponentImpl;
          this.activity = activity;
        }

        @Override
        public void inject(AccountFragment fragment) {
          injectAccountFragment(fragment);
        }

        private AccountFragment injectAccountFragment(AccountFragment instance) {
          AccountFragment_MembersInjector.injectViewModelFactory(instance, tVAppComponentImpl.viewModelProviderFactory());
          AccountFragment_MembersInjector.injectMainNavigator(instance, mainNavigator());
          return instance;
        }

        /**
         * Each injection gets a new MainNavigator wrapping the stored activity.
         */
        private MainNavigator mainNavigator() {
          return new MainNavigator(activity);
        }
      }
}
