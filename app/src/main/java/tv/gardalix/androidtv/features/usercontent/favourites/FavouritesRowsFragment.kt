/*
 * Gives the favourites page in row form, taking its FavouritesViewModel from the parent fragment's
 * scope, and overrides openBrowseView to switch to FavouritesBrowseFragment.
 */
package tv.gardalix.androidtv.features.usercontent.favourites

import androidx.fragment.app.viewModels
import lv.shortcut.android.Text
import lv.shortcut.features.usercontent.FavouritesViewModel
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.features.usercontent.base.UserContentRowsBaseFragment

class FavouritesRowsFragment : UserContentRowsBaseFragment() {

    override val viewModel: FavouritesViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory }
    )
    override val pageTitle = Text.Res(R.string.favourites_title)


    companion object {
        const val FRAGMENT_TAG = "tv.gardalix.androidtv.features.usercontent.favourites.FavouritesRowsFragment"
        fun newInstance() = FavouritesRowsFragment()
    }

    override fun inject() {
        // Uses favouritesFragmentSubcomponentBuilder, not the browse builder, so this fragment
        // gets its own subcomponent bound to the current activity.
        Application.tvAppComponent.favouritesFragmentSubcomponentBuilder()
            .activity(requireActivity())
            .build()
            .inject(this)
    }

    /**
     * Hands a new FavouritesBrowseFragment and that class's FRAGMENT_TAG to the base class's
     * two-argument openBrowseView.
     */
    override fun openBrowseView() {
        openBrowseView(
            FavouritesBrowseFragment.newInstance(),
            FavouritesBrowseFragment.FRAGMENT_TAG
        )
    }
}
