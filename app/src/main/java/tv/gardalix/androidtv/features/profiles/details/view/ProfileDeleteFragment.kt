/*
 * Shows a confirmation screen for removing a profile, with a remove action and a cancel action
 * whose ids are forwarded to the injected presenter. The profile is read from the fragment
 * arguments, and the presenter gets the profile and this view before super.onCreate runs. The
 * guidance title is not fixed: the presenter must supply the profile name through
 * showGuidanceTitlesProfileName before the guidance is built. A click hands the action id to the
 * presenter, and the presenter decides what removal or cancelling does.
 */
package tv.gardalix.androidtv.features.profiles.details.view

import android.content.Context
import android.os.Bundle

import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction

import javax.inject.Inject

import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.model.Profile

import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseGuidedStepSupportFragment
import tv.gardalix.androidtv.features.profiles.details.ProfileDetailsContract
import tv.gardalix.androidtv.ui.LoadingProgressDialog
import tv.gardalix.androidtv.util.DialogUtil

class ProfileDeleteFragment : BaseGuidedStepSupportFragment(), ProfileDetailsContract.ProfileDeleteView {

    @Inject
    lateinit var profileDeleteViewPresenter: ProfileDetailsContract.DeletePresenter

    private var loadingProgressDialog: LoadingProgressDialog? = null

    /**
     * Set only by showGuidanceTitlesProfileName; if it is read before that call, the lateinit
     * access throws.
     */
    private lateinit var guidanceTitle: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val subcomponentBuilder = Application.tvAppComponent.profileDeleteSubcomponentBuilder()
        val component = subcomponentBuilder.activity(requireActivity()).build()
        component.inject(this)
    }

    /**
     * The presenter is wired before super.onCreate, which builds the actions, so the presenter can
     * set the title before the guidance is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        loadingProgressDialog = LoadingProgressDialog(requireContext())

        val profile = arguments?.getParcelable<Profile>(EXTRA_PROFILE)
            ?: throw IllegalStateException("Profile must be provided")

        profileDeleteViewPresenter.profile = profile
        profileDeleteViewPresenter.view = this

        super.onCreate(savedInstanceState)
    }

    override fun onProvideTheme(): Int {
        return R.style.Shortcut_GuidedStep_Profile_Edit
    }

    /**
     * Ids are given explicitly so the presenter can tell the two choices apart; remove is 1 and
     * cancel is 0.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val deleteAction = GuidedAction.Builder(activity)
            .id(ACTION_DELETE_PROFILE)
            .title(requireContext().getStringWithAppLocale(R.string.account_profile_remove))
            .build()
        actions.add(deleteAction)

        val cancelAction = GuidedAction.Builder(activity)
            .id(ACTION_CANCEL)
            .title(requireContext().getStringWithAppLocale(R.string.cancel))
            .build()
        actions.add(cancelAction)

        setActions(actions)
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(
            guidanceTitle,
            requireContext().getStringWithAppLocale(R.string.androidtv_delete_profile_description),
            null,
            null
        )
    }

    /**
     * The presenter receives the id, which is ACTION_DELETE_PROFILE or ACTION_CANCEL, before the
     * base class handles the click.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        profileDeleteViewPresenter.onClick(action.id)
        super.onGuidedActionClicked(action)
    }

    /**
     * Only stores the formatted title; it takes effect when the guidance is built, so a later call
     * does not change a title that is already shown.
     */
    override fun showGuidanceTitlesProfileName(name: String) {
        guidanceTitle = requireContext().getStringWithAppLocale(R.string.androidtv_delete_profile_title, name)
    }

    override fun showGenericErrorMessage() {
        if (!requireActivity().isFinishing) {
            DialogUtil.createGenericErrorAlert(requireContext()).show()
        }
    }

    companion object {
        private const val EXTRA_PROFILE = "extraProfile"

        const val ACTION_DELETE_PROFILE = 1L

        const val ACTION_CANCEL = 0L

        fun createInstance(profile: Profile): ProfileDeleteFragment {
            val fragment = ProfileDeleteFragment()
            val arguments = Bundle()
            arguments.putParcelable(EXTRA_PROFILE, profile)
            fragment.arguments = arguments
            return fragment
        }
    }
}
