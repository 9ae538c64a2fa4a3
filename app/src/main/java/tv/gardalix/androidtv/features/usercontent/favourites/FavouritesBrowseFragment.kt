/*
 * Gives the favourites page its browse-style fragment by supplying the view model type and page
 * title, and wires injection through the application-wide component.
 */
package tv.gardalix.androidtv.features.usercontent.favourites

import androidx.fragment.app.viewModels
import lv.shortcut.android.Text
import lv.shortcut.features.usercontent.FavouritesViewModel
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.features.usercontent.base.UserContentBrowseBaseFragment

class FavouritesBrowseFragment : UserContentBrowseBaseFragment() {

    /**
     * Owned by the parent fragment, so any fragment that asks that parent for a
     * FavouritesViewModel gets this same instance; requireParentFragment() throws if the fragment
     * is not nested.
     */
    override val viewModel: FavouritesViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory }
    )
    override val pageTitle = Text.Res(R.string.favourites_title)


    companion object {
        const val FRAGMENT_TAG = "tv.gardalix.androidtv.features.usercontent.favourites.FavouritesBrowseFragment"
        fun newInstance() = FavouritesBrowseFragment()
    }

    /**
     * requireActivity() throws unless the fragment is attached to an activity.
     */
    override fun inject() {
        Application.tvAppComponent.favouritesBrowseFragmentSubcomponentBuilder()
            .activity(requireActivity())
            .build()
            .inject(this)
    }
}
