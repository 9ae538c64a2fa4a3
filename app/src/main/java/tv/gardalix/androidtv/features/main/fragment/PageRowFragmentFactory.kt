/*
 * Builds the fragment that leanback's BrowseSupportFragment shows for a page row, chosen by the id
 * of the row's header item. Content sections share PageFragment, each with its own
 * ContentLibraryCollectionPage value, while Account, Live and Epg have their own fragments.
 */
package tv.gardalix.androidtv.features.main.fragment

import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.Row
import lv.shortcut.data.contentlibrary.ContentLibraryCollectionPage
import tv.gardalix.androidtv.base.page.PageFragment
import tv.gardalix.androidtv.features.account.ui.AccountFragment
import tv.gardalix.androidtv.features.epg.EpgFragment
import tv.gardalix.androidtv.features.live.LiveFragment
import tv.gardalix.androidtv.features.main.model.SectionItem

class PageRowFragmentFactory : BrowseSupportFragment.FragmentFactory<Fragment>() {

    override fun createFragment(rowObj: Any): Fragment {
        // Anything that is not a Row, or a Row with no header, throws IllegalStateException at
        // once instead of showing an empty page.
        val row = rowObj as? Row ?: throw IllegalStateException("$rowObj is not a Row")
        val headerItem = row.headerItem ?: throw IllegalStateException("No ID for row header $row")

        // Header ids must equal SectionItem ids: for example, a header with SectionItem.Kids.id
        // gives a PageFragment for FOR_KIDS, and an id with no match throws.
        return when (val id = headerItem.id) {
            SectionItem.Start.id -> PageFragment.newInstance(ContentLibraryCollectionPage.START)
            SectionItem.Movies.id -> PageFragment.newInstance(ContentLibraryCollectionPage.FILMS)
            SectionItem.Account.id -> AccountFragment.newInstance()
            SectionItem.Shows.id -> PageFragment.newInstance(ContentLibraryCollectionPage.SERIES)
            SectionItem.Live.id -> LiveFragment.newInstance()
            SectionItem.Kids.id -> PageFragment.newInstance(ContentLibraryCollectionPage.FOR_KIDS)
            SectionItem.Archive.id -> PageFragment.newInstance(ContentLibraryCollectionPage.ARCHIVE)
            SectionItem.Epg.id -> EpgFragment.createInstance()
            SectionItem.Premiere.id -> PageFragment.newInstance(ContentLibraryCollectionPage.PREMIERE)
            else -> throw IllegalStateException("Unknown ID $id")
        }
    }
}
