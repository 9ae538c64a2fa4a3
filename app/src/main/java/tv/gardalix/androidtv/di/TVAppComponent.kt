/*
 * Declares the application-scoped Dagger root graph for the TV app, assembled from shared modules
 * and TV-specific ones. It injects fragments, activities, a dialog and the `Application` directly,
 * and hands out builders for feature subcomponents that inherit all of these bindings. It extends
 * `AppComponent`, so code that only knows that type can still use this graph.
 */
package tv.gardalix.androidtv.di

import dagger.Component
import lv.shortcut.app.AppComponent
import lv.shortcut.app.AppModule
import lv.shortcut.app.AppScope
import lv.shortcut.di.AnalyticsModule
import lv.shortcut.di.RxModule
import plus.tet.player.di.PlayerModule
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.base.page.di.PageSubcomponent
import tv.gardalix.androidtv.features.about.AboutFragment
import tv.gardalix.androidtv.features.account.di.AccountSubcomponent
import tv.gardalix.androidtv.features.authorisation.CodeAuthFragment
import tv.gardalix.androidtv.features.category.di.CategoryDetailsModule
import tv.gardalix.androidtv.features.category.di.CategoryDetailsSubcomponent
import tv.gardalix.androidtv.features.epg.EpgFragment
import tv.gardalix.androidtv.features.event.EventActivity
import tv.gardalix.androidtv.features.event.EventDetailsFragment
import tv.gardalix.androidtv.features.filter.FilterActivity
import tv.gardalix.androidtv.features.live.LiveFragment
import tv.gardalix.androidtv.features.main.di.MainSubcomponent
import tv.gardalix.androidtv.features.main.fragment.MainFragment
import tv.gardalix.androidtv.features.moviedetail.RateOptionsFragment
import tv.gardalix.androidtv.features.moviedetail.di.MovieFragmentSubcomponent
import tv.gardalix.androidtv.features.onechannelguide.di.ChannelGuideFragmentSubcomponent
import tv.gardalix.androidtv.features.packaging.PackagingFragment
import tv.gardalix.androidtv.features.player.di.PlaybackSubcomponent
import tv.gardalix.androidtv.features.profiles.details.di.ProfileAvatarSubcomponent
import tv.gardalix.androidtv.features.profiles.details.di.ProfileDeleteSubcomponent
import tv.gardalix.androidtv.features.profiles.details.di.ProfileNameSubcomponent
import tv.gardalix.androidtv.features.profiles.editactions.di.ProfileEditActionsSubcomponent
import tv.gardalix.androidtv.features.profiles.selection.di.ProfileSelectionSubcomponent
import tv.gardalix.androidtv.features.search.SearchFragment
import tv.gardalix.androidtv.features.search.details.di.SearchCategoryDetailsSubcomponent
import tv.gardalix.androidtv.features.settings.AppLanguageFragment
import tv.gardalix.androidtv.features.settings.languagesettings.LanguageSettingsFragment
import tv.gardalix.androidtv.features.settings.languagesettings.ReorderableSettingsFragment
import tv.gardalix.androidtv.features.subscriptions.di.SubscriptionsFragmentSubcomponent
import tv.gardalix.androidtv.features.usercontent.continuee.di.ContinueBrowseFragmentSubcomponent
import tv.gardalix.androidtv.features.usercontent.continuee.di.ContinueFragmentSubcomponent
import tv.gardalix.androidtv.features.usercontent.favourites.di.FavouritesBrowseFragmentSubcomponent
import tv.gardalix.androidtv.features.usercontent.favourites.di.FavouritesFragmentSubcomponent
import tv.gardalix.androidtv.ui.TetPlusDialog

@AppScope
@Component(
    modules = [
        AppModule::class,
        TVAppModule::class,
        AnalyticsModule::class,
        PlayerModule::class,
        RxModule::class,
        ViewModelModule::class,
        CategoryDetailsModule::class,
    ]
)
/**
 * Every module listed above is visible to each subcomponent built from this graph, including the
 * shared `ViewModel` map from `ViewModelModule`.
 */
interface TVAppComponent : AppComponent {

    fun inject(fragment: MainFragment)
    fun inject(fragment: EpgFragment)
    fun inject(fragment: LiveFragment)
    fun inject(fragment: EventDetailsFragment)
    fun inject(fragment: RateOptionsFragment)
    fun inject(fragment: CodeAuthFragment)
    fun inject(fragment: SearchFragment)
    fun inject(fragment: AboutFragment)
    fun inject(fragment: PackagingFragment)
    fun inject(fragment: AppLanguageFragment)
    fun inject(fragment: LanguageSettingsFragment)
    fun inject(fragment: ReorderableSettingsFragment)

    fun inject(activity: EventActivity)
    fun inject(activity: FilterActivity)

    fun inject(dialog: TetPlusDialog)

    /**
     * `Application` is injected through this graph as well.
     */
    fun inject(app: Application)

    /**
     * Each builder accessor returns a fresh builder, and every subcomponent it builds inherits
     * this component's bindings, scopes and multibound maps.
     */
    fun accountSubcomponentBuilder(): AccountSubcomponent.Builder
    fun categoryDetailsSubcomponent(): CategoryDetailsSubcomponent.Builder
    fun searchCategoryDetailsSubcomponentBuilder(): SearchCategoryDetailsSubcomponent.Builder
    fun movieFragmentSubcomponentBuilder(): MovieFragmentSubcomponent.Builder
    fun playbackSubcomponentBuilder(): PlaybackSubcomponent.Builder
    fun mainSubcomponentBuilder(): MainSubcomponent.Builder
    fun channelGuideFragmentSubcomponentBuilder(): ChannelGuideFragmentSubcomponent.Builder
    fun profileSelectionSubcomponentBuilder(): ProfileSelectionSubcomponent.Builder
    fun profileEditActionsSubcomponentBuilder(): ProfileEditActionsSubcomponent.Builder
    fun profileAvatarSubcomponentBuilder(): ProfileAvatarSubcomponent.Builder
    fun profileNameSubcomponentBuilder(): ProfileNameSubcomponent.Builder
    fun profileDeleteSubcomponentBuilder(): ProfileDeleteSubcomponent.Builder
    fun continueFragmentSubcomponentBuilder(): ContinueFragmentSubcomponent.Builder
    fun continueBrowseFragmentSubcomponentBuilder(): ContinueBrowseFragmentSubcomponent.Builder
    fun favouritesFragmentSubcomponentBuilder(): FavouritesFragmentSubcomponent.Builder
    fun favouritesBrowseFragmentSubcomponentBuilder(): FavouritesBrowseFragmentSubcomponent.Builder
    /**
     * The page builder feeds `PageSubcomponent`, whose `ViewModel` map is the union of this
     * component's entries and `PageViewModel`.
     */
    fun pageSubcomponentBuilder(): PageSubcomponent.Builder
    fun subscriptionsFragmentSubcomponentBuilder(): SubscriptionsFragmentSubcomponent.Builder

    /**
     * The builder extends the shared `AppComponent.Builder` and only narrows the return type.
     */
    @Component.Builder
    interface Builder : AppComponent.Builder {
        /**
         * The covariant override lets callers get `TVAppComponent` from `build()` without a cast.
         */
        override fun build(): TVAppComponent
    }
}
