package tv.gardalix.androidtv.di;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import dagger.internal.Preconditions;
import lv.shortcut.app.App;
import lv.shortcut.data.contentlibrary.ContentLibraryCollectionPage;
import lv.shortcut.features.vod.model.VodInput;
import tv.gardalix.androidtv.base.page.di.PageSubcomponent;
import tv.gardalix.androidtv.features.account.di.AccountSubcomponent;
import tv.gardalix.androidtv.features.category.di.CategoryDetailsSubcomponent;
import tv.gardalix.androidtv.features.main.di.MainSubcomponent;
import tv.gardalix.androidtv.features.moviedetail.di.MovieFragmentSubcomponent;
import tv.gardalix.androidtv.features.onechannelguide.di.ChannelGuideFragmentSubcomponent;
import tv.gardalix.androidtv.features.player.PlaybackActivity;
import tv.gardalix.androidtv.features.player.di.PlaybackSubcomponent;
import tv.gardalix.androidtv.features.profiles.details.di.ProfileAvatarSubcomponent;
import tv.gardalix.androidtv.features.profiles.details.di.ProfileDeleteSubcomponent;
import tv.gardalix.androidtv.features.profiles.details.di.ProfileNameSubcomponent;
import tv.gardalix.androidtv.features.profiles.editactions.di.ProfileEditActionsSubcomponent;
import tv.gardalix.androidtv.features.profiles.selection.di.ProfileSelectionSubcomponent;
import tv.gardalix.androidtv.features.subscriptions.di.SubscriptionsFragmentSubcomponent;
import tv.gardalix.androidtv.features.usercontent.continuee.di.ContinueBrowseFragmentSubcomponent;
import tv.gardalix.androidtv.features.usercontent.continuee.di.ContinueFragmentSubcomponent;
import tv.gardalix.androidtv.features.usercontent.favourites.di.FavouritesBrowseFragmentSubcomponent;
import tv.gardalix.androidtv.features.usercontent.favourites.di.FavouritesFragmentSubcomponent;

/**
 * Holds the builders for the app-wide component and its per-screen subcomponents. Every setter
 * rejects null at once, and every build() rejects a required input that was never set.
 */
public final class DaggerTVAppComponent {
  private static final class SubscriptionsFragmentSubcomponentBuilder implements SubscriptionsFragmentSubcomponent.Builder {
    /**
     * This is the parent component whose bindings the built subcomponent shares. It is set once in
     * the constructor and never replaced.
     */
    private final TVAppComponentImpl tVAppComponentImpl;

    private Activity activity;

    /**
     * The constructor is private, so builders can only be created from inside
     * DaggerTVAppComponent.
     */
    private SubscriptionsFragmentSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public SubscriptionsFragmentSubcomponentBuilder activity(Activity activity) {
      // A null argument fails here with a NullPointerException, at the setter, rather than later
      // in build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SubscriptionsFragmentSubcomponent build() {
      // Stops build() before activity(...) has been called by throwing IllegalStateException
      // naming Activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each call creates a new subcomponent. The builder keeps its activity, so calling build()
      // twice gives two instances bound to the same activity and the same parent.
      return new SubscriptionsFragmentSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class ProfileSelectionSubcomponentBuilder implements ProfileSelectionSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private ProfileSelectionSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public ProfileSelectionSubcomponentBuilder activity(FragmentActivity activity) {
      // A setter may be called more than once, and the last non-null value is kept.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ProfileSelectionSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new ProfileSelectionSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class ProfileNameSubcomponentBuilder implements ProfileNameSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private ProfileNameSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public ProfileNameSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ProfileNameSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new ProfileNameSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class ProfileEditActionsSubcomponentBuilder implements ProfileEditActionsSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private ProfileEditActionsSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public ProfileEditActionsSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ProfileEditActionsSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new ProfileEditActionsSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class ProfileDeleteSubcomponentBuilder implements ProfileDeleteSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private ProfileDeleteSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public ProfileDeleteSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ProfileDeleteSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new ProfileDeleteSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class ProfileAvatarSubcomponentBuilder implements ProfileAvatarSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private ProfileAvatarSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public ProfileAvatarSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ProfileAvatarSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new ProfileAvatarSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class PlaybackSubcomponentBuilder implements PlaybackSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    /**
     * The field is typed as PlaybackActivity, so only that activity can build a
     * PlaybackSubcomponent. The other builders here take Activity or FragmentActivity.
     */
    private PlaybackActivity activity;

    private PlaybackSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public PlaybackSubcomponentBuilder activity(PlaybackActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public PlaybackSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, PlaybackActivity.class);
      return new PlaybackSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class PageSubcomponentBuilder implements PageSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private ContentLibraryCollectionPage page;

    private PageSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public PageSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public PageSubcomponentBuilder page(ContentLibraryCollectionPage page) {
      this.page = Preconditions.checkNotNull(page);
      return this;
    }

    @Override
    public PageSubcomponent build() {
      // activity is checked before page, so the first missing one is the one reported.
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      Preconditions.checkBuilderRequirement(page, ContentLibraryCollectionPage.class);
      return new PageSubcomponentImpl(tVAppComponentImpl, activity, page);
    }
  }

  private static final class MovieFragmentSubcomponentBuilder implements MovieFragmentSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private VodInput vodInput;

    /**
     * This field is a plain Activity, not a FragmentActivity, as in
     * SubscriptionsFragmentSubcomponentBuilder.
     */
    private Activity activity;

    private MovieFragmentSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public MovieFragmentSubcomponentBuilder vodInput(VodInput vodInput) {
      this.vodInput = Preconditions.checkNotNull(vodInput);
      return this;
    }

    @Override
    public MovieFragmentSubcomponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MovieFragmentSubcomponent build() {
      // If both inputs are missing, vodInput is checked first, so the error names VodInput rather
      // than Activity.
      Preconditions.checkBuilderRequirement(vodInput, VodInput.class);
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new MovieFragmentSubcomponentImpl(tVAppComponentImpl, vodInput, activity);
    }
  }

  private static final class MainSubcomponentBuilder implements MainSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private MainSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public MainSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MainSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new MainSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class FavouritesBrowseFragmentSubcomponentBuilder implements FavouritesBrowseFragmentSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private FavouritesBrowseFragmentSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public FavouritesBrowseFragmentSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public FavouritesBrowseFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new FavouritesBrowseFragmentSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class FavouritesFragmentSubcomponentBuilder implements FavouritesFragmentSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private FavouritesFragmentSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public FavouritesFragmentSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public FavouritesFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new FavouritesFragmentSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class ContinueBrowseFragmentSubcomponentBuilder implements ContinueBrowseFragmentSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private ContinueBrowseFragmentSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public ContinueBrowseFragmentSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ContinueBrowseFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new ContinueBrowseFragmentSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class ContinueFragmentSubcomponentBuilder implements ContinueFragmentSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private ContinueFragmentSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public ContinueFragmentSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ContinueFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new ContinueFragmentSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  private static final class ChannelGuideFragmentSubcomponentBuilder implements ChannelGuideFragmentSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    /**
     * channelId is the only input. Unlike most builders here, no activity is needed.
     */
    private String channelId;

    private ChannelGuideFragmentSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public ChannelGuideFragmentSubcomponentBuilder channelId(String channelId) {
      this.channelId = Preconditions.checkNotNull(channelId);
      return this;
    }

    @Override
    public ChannelGuideFragmentSubcomponent build() {
      Preconditions.checkBuilderRequirement(channelId, String.class);
      return new ChannelGuideFragmentSubcomponentImpl(tVAppComponentImpl, channelId);
    }
  }

  private static final class CategoryDetailsSubcomponentBuilder implements CategoryDetailsSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    /**
     * categoryId is required and checked at build(), while seed may stay unset.
     */
    private String categoryId;

    private Long seed;

    private CategoryDetailsSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public CategoryDetailsSubcomponentBuilder categoryId(String categoryId) {
      this.categoryId = Preconditions.checkNotNull(categoryId);
      return this;
    }

    /**
     * seed is the one optional input. It is stored without a null check, and build() does not
     * require it, so CategoryDetailsSubcomponentImpl can receive null.
     */
    @Override
    public CategoryDetailsSubcomponentBuilder seed(Long seed) {
      this.seed = seed;
      return this;
    }

    @Override
    public CategoryDetailsSubcomponent build() {
      // Only categoryId is required. A builder that never had seed(...) called still builds.
      Preconditions.checkBuilderRequirement(categoryId, String.class);
      return new CategoryDetailsSubcomponentImpl(tVAppComponentImpl, categoryId, seed);
    }
  }

  private static final class AccountSubcomponentBuilder implements AccountSubcomponent.Builder {
    private final TVAppComponentImpl tVAppComponentImpl;

    private FragmentActivity activity;

    private AccountSubcomponentBuilder(TVAppComponentImpl tVAppComponentImpl) {
      this.tVAppComponentImpl = tVAppComponentImpl;
    }

    @Override
    public AccountSubcomponentBuilder activity(FragmentActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AccountSubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      return new AccountSubcomponentImpl(tVAppComponentImpl, activity);
    }
  }

  /**
   * This is the root builder. The TVAppComponentImpl it creates is the parent passed to every
   * subcomponent builder above.
   */
  private static final class Builder implements TVAppComponent.Builder {
    private App application;

    @Override
    public Builder application(App application) {
      // The application is the only input to the root component, and null is rejected here.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public TVAppComponent build() {
      // Throws IllegalStateException if application(...) was never called.
      Preconditions.checkBuilderRequirement(application, App.class);
      return new TVAppComponentImpl(application);
    }
  }
}
