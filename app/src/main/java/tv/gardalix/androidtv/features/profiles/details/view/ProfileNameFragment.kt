/*
 * Shows a guided-step screen with one editable text action where the user types a profile name,
 * with a hint that shows the allowed minimum and maximum length. The profile, the edit flag and
 * the two length limits come from the fragment arguments. The presenter gets the profile, the edit
 * flag and this view before super.onCreate builds the action. On click, the action id and the
 * entered text go to the presenter, which can call back to highlight the length hint when the name
 * does not fit.
 */
package tv.gardalix.androidtv.features.profiles.details.view

import android.content.Context
import android.os.Bundle
import android.text.InputType

import androidx.core.content.ContextCompat
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist

import javax.inject.Inject

import kotlin.Pair

import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.model.Profile

import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseGuidedStepSupportFragment
import tv.gardalix.androidtv.features.profiles.details.ProfileDetailsContract
import tv.gardalix.androidtv.ui.LoadingProgressDialog
import tv.gardalix.androidtv.util.DialogUtil

class ProfileNameFragment : BaseGuidedStepSupportFragment(), ProfileDetailsContract.ProfileNameView {

    @Inject
    lateinit var profileNameViewPresenter: ProfileDetailsContract.NamePresenter

    private var loadingProgressDialog: LoadingProgressDialog? = null

    /**
     * Holds the (minimum, maximum) name length from the arguments; it must be set before
     * onCreateActions reads it for the hint.
     */
    private var profileLengths: Pair<Int, Int>? = null

    /**
     * Starting text of the name field; it stays empty unless setGuidanceTitle is called before the
     * actions are created.
     */
    private var profileName: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val subcomponentBuilder = Application.tvAppComponent.profileNameSubcomponentBuilder()
        val component = subcomponentBuilder.activity(requireActivity()).build()
        component.inject(this)
    }

    /**
     * Everything read by onCreateActions is prepared here before super.onCreate, because the
     * guided-step base class creates its actions during that call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        loadingProgressDialog = LoadingProgressDialog(requireContext())

        val profile = arguments?.getParcelable<Profile>(EXTRA_PROFILE)
            ?: throw IllegalStateException("Profile must be provided")

        profileNameViewPresenter.profile = profile
        profileNameViewPresenter.isEditView = arguments?.getBoolean(EXTRA_IS_EDIT_VIEW) ?: false

        // The result is always a pair of the two argument values; on first creation the field is
        // null, so the run branch builds a new pair.
        profileLengths = profileLengths?.copy(
            first = arguments?.getInt(MIN_LENGTH) ?: throw IllegalStateException("Profile must be provided"),
            second = arguments?.getInt(MAX_LENGTH) ?: throw IllegalStateException("Profile must be provided")
        ) ?: run {
            val minLength = arguments?.getInt(MIN_LENGTH) ?: throw IllegalStateException("Profile must be provided")
            val maxLength = arguments?.getInt(MAX_LENGTH) ?: throw IllegalStateException("Profile must be provided")
            Pair(minLength, maxLength)
        }

        profileNameViewPresenter.view = this

        super.onCreate(savedInstanceState)
    }

    override fun onProvideTheme(): Int {
        return R.style.Shortcut_GuidedStep_Profile_Edit
    }

    /**
     * The description formats both limits into the length hint; for example, limits 2 and 20 put 2
     * and 20 into the string's two placeholders.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val profileNameAction = GuidedAction.Builder(activity)
            .id(ACTION_NEW_PROFILE_NAME)
            .title(profileName)
            .description(
                requireContext().getStringWithAppLocale(
                    R.string.account_profile_save_name_length,
                    profileLengths?.first ?: throw IllegalStateException("Profile must be provided"),
                    profileLengths?.second
                        ?: throw IllegalStateException("Profile must be provided")
                )
            )
            .editInputType(InputType.TYPE_CLASS_TEXT)
            .editable(true)
            .build()
        actions.add(profileNameAction)
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        val title =
            requireContext().getStringWithAppLocale(R.string.androidtv_new_profile_enter_profile_name)
        return GuidanceStylist.Guidance(title, null, null, null)
    }

    /**
     * For an editable action, the title holds the text the user entered, so the presenter gets the
     * typed name together with the action id.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        profileNameViewPresenter.onClick(action.id, action.title.toString())
        super.onGuidedActionClicked(action)
    }

    /**
     * Relies on the name action being bound at adapter position 0; if no view holder is bound
     * there, the cast throws. Making the description fully opaque and recoloring it turns the
     * existing length hint into the error message.
     */
    override fun showInvalidNameLengthError() {
        val actionsView = guidedActionsStylist.actionsGridView
        val viewHolder =
            actionsView.findViewHolderForAdapterPosition(0) as GuidedActionsStylist.ViewHolder

        val descriptionView = viewHolder.descriptionView
        descriptionView.apply {
            alpha = 1f
            setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_primary))
        }
    }

    override fun showGenericErrorMessage() {
        if (!requireActivity().isFinishing) {
            DialogUtil.createGenericErrorAlert(requireContext()).show()
        }
    }

    /**
     * Despite its name, this sets the name field's initial text, not the guidance title.
     */
    override fun setGuidanceTitle(name: String) {
        profileName = name
    }

    companion object {
        private const val EXTRA_PROFILE = "extraProfile"
        private const val EXTRA_IS_EDIT_VIEW = "extraIsEditView"
        private const val MIN_LENGTH = "minLength"
        private const val MAX_LENGTH = "maxLength"

        const val ACTION_NEW_PROFILE_NAME = 0L

        /**
         * The length limits are stored as ints in the arguments; a missing key reads back as 0,
         * not null.
         */
        fun createInstance(
            profile: Profile,
            isEditView: Boolean,
            minLength: Int,
            maxLength: Int
        ): ProfileNameFragment {
            val fragment = ProfileNameFragment()
            val arguments = Bundle()
            arguments.putParcelable(EXTRA_PROFILE, profile)
            arguments.putBoolean(EXTRA_IS_EDIT_VIEW, isEditView)
            arguments.putInt(MIN_LENGTH, minLength)
            arguments.putInt(MAX_LENGTH, maxLength)
            fragment.arguments = arguments
            return fragment
        }
    }
}
