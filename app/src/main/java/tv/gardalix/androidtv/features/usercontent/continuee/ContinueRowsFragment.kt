/*
 * Shows continue-watching content as rows on top of UserContentRowsBaseFragment, sharing
 * ContinueViewModel through the parent fragment. When the base asks for a browse view, it hands
 * over a new ContinueBrowseFragment with that fragment's tag.
 */
package tv.gardalix.androidtv.features.usercontent.continuee

import androidx.fragment.app.viewModels
import lv.shortcut.android.Text
import lv.shortcut.features.usercontent.ContinueViewModel
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.features.usercontent.base.UserContentRowsBaseFragment

class ContinueRowsFragment : UserContentRowsBaseFragment() {

    /**
     * Because the owner is the parent fragment, a ContinueBrowseFragment under the same parent
     * receives this same instance.
     */
    override val viewModel: ContinueViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory }
    )

    override val pageTitle: Text.Res = Text.Res(R.string.category_continue_watching)

    /**
     * Uses its own continue subcomponent builder, bound to the host activity.
     */
    override fun inject() {
        Application.tvAppComponent
            .continueFragmentSubcomponentBuilder()
            .activity(requireActivity())
            .build()
            .inject(this)
    }

    /**
     * Passes the browse fragment's tag, not this fragment's, to the base openBrowseView helper.
     */
    override fun openBrowseView() {
        openBrowseView(
            ContinueBrowseFragment.newInstance(),
        ContinueBrowseFragment.FRAGMENT_TAG
        )
    }

    companion object {

        const val FRAGMENT_TAG =
            "tv.gardalix.androidtv.features.usercontent.continuee.ContinueRowsFragment"

        fun newInstance(): ContinueRowsFragment = ContinueRowsFragment()
    }
}
