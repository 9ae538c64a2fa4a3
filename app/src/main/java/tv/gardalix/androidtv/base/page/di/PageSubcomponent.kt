/*
 * Builds a child graph for `PageFragment` from an activity and a page, both fed in through the
 * builder. The subcomponent inherits every binding of its parent component and adds `PageModule`'s
 * view model entry.
 */
package tv.gardalix.androidtv.base.page.di

import androidx.fragment.app.FragmentActivity
import dagger.BindsInstance
import dagger.Subcomponent
import lv.shortcut.data.contentlibrary.ContentLibraryCollectionPage
import tv.gardalix.androidtv.base.page.PageFragment

@Subcomponent(
    modules = [PageModule::class]
)
interface PageSubcomponent {

    fun inject(fragment: PageFragment)

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun activity(activity: FragmentActivity): Builder

        @BindsInstance
        fun page(page: ContentLibraryCollectionPage): Builder

        fun build(): PageSubcomponent
    }

}
