/*
 * Shows the continue-watching list as a full browse page on top of UserContentBrowseBaseFragment,
 * supplying only its view model, title and activity-bound injection.
 */
package tv.gardalix.androidtv.features.usercontent.continuee

import androidx.fragment.app.viewModels
import lv.shortcut.android.Text
import lv.shortcut.features.usercontent.ContinueViewModel
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.features.usercontent.base.UserContentBrowseBaseFragment

class ContinueBrowseFragment : UserContentBrowseBaseFragment() {

    /**
     * Scoped to the parent fragment, so fragments under that parent share one ContinueViewModel;
     * the factory is read lazily on first access.
     */
    override val viewModel: ContinueViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory },
    )

    override val pageTitle: Text.Res = Text.Res(R.string.category_continue_watching)

    /**
     * requireActivity throws if the fragment is not yet attached.
     */
    override fun inject() {
        Application.tvAppComponent
            .continueBrowseFragmentSubcomponentBuilder()
            .activity(requireActivity())
            .build()
            .inject(this)
    }

    companion object {

        /**
         * The fully qualified class name serves as the fragment tag.
         */
        const val FRAGMENT_TAG =
            "tv.gardalix.androidtv.features.usercontent.continuee.ContinueBrowseFragment"

        fun newInstance(): ContinueBrowseFragment = ContinueBrowseFragment()
    }
}
