/*
 * Shows a Leanback guided-step screen listing edit actions for one profile and delegates all logic
 * to the injected presenter. The profile ID travels in the fragment arguments; onCreate hands it
 * to the presenter and then attaches this fragment as the view, which starts profile observation
 * and the profile count query. The presenter calls back to fill the guidance title and icon with
 * the profile's name and avatar and to build the action list, and clicks are forwarded to it by
 * action ID. Dependencies are injected in onAttach, before onCreate uses them.
 */
package tv.gardalix.androidtv.features.profiles.editactions.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import javax.inject.Inject
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.extensions.loadImage
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseGuidedStepSupportFragment
import tv.gardalix.androidtv.features.profiles.editactions.ProfileEditActionsContract
import tv.gardalix.androidtv.features.profiles.selection.ProfileViewData
import tv.gardalix.androidtv.ui.LoadingProgressDialog
import tv.gardalix.androidtv.util.DialogUtil

class ProfileEditActionsFragment : BaseGuidedStepSupportFragment(),
    ProfileEditActionsContract.ProfileEditActionsView {

    companion object {

        private const val EXTRA_PROFILE_ID = "extraProfileId"
        /**
         * The presenter's onClick matches on these IDs, so each must stay distinct.
         */
        val ACTION_EDIT_PROFILE_NAME = 0L
        val ACTION_EDIT_PROFILE_AVATAR = 1L
        val ACTION_DELETE_PROFILE = 2L


        /**
         * Only the profile ID is passed along; onCreate throws IllegalStateException if it is
         * missing.
         */
        fun createInstance(profile: ProfileViewData) =
            ProfileEditActionsFragment().apply {
                arguments = bundleOf((EXTRA_PROFILE_ID to profile.id))
            }
    }

    private var emptyDrawable: Drawable? = null // Use this drawable to avoid icon
    private lateinit var loadingProgressDialog: LoadingProgressDialog

    @Inject
    lateinit var profileEditActionsPresenter: ProfileEditActionsContract.ProfileEditPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onCreate reads the lateinit presenter, which would
        // otherwise throw UninitializedPropertyAccessException.
        Application.tvAppComponent.profileEditActionsSubcomponentBuilder()
            .activity(requireActivity())
            .build()
            .inject(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Both are created before the presenter is wired up, because later callbacks such as
        // onCreateGuidance and showLoadingDialog read them.
        emptyDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.empty_drawable)
        loadingProgressDialog = LoadingProgressDialog(requireContext())
        profileEditActionsPresenter.setProfileId(
            arguments?.getString(EXTRA_PROFILE_ID) ?: throw IllegalStateException(
                "Profile ID must be provided"
            )
        )
        // Assigning the view after setProfileId makes the setter resubscribe with the real ID and
        // start the count query; the subscription opened by setProfileId is disposed and replaced.
        profileEditActionsPresenter.view = this
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guidance views exist only from this point, and any earlier presenter updates reached
        // null stylist views through the safe calls and had no effect, so the header is refreshed
        // now.
        profileEditActionsPresenter.setUpGuidanceView()
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        // This resource title and the empty icon show until the presenter supplies the profile
        // name and avatar.
        val title = requireContext().getStringWithAppLocale(R.string.account_profile_title)
        return GuidanceStylist.Guidance(
            null,
            title,
            null,
            emptyDrawable
        )
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        // The presenter handles the click before the base class processes it.
        profileEditActionsPresenter.onClick(action.id)
        super.onGuidedActionClicked(action)
    }

    override fun showGenericErrorMessage() {
        // Skips the alert while the activity is finishing.
        if (!requireActivity().isFinishing) {
            val alertDialogBuilder = DialogUtil.createGenericErrorAlert(requireContext())
            alertDialogBuilder.show()
        }
    }

    override fun setupActions(showDeleteAction: Boolean) {

        // The list is rebuilt in full on each call, so the name and avatar actions come first and
        // delete is appended last only when allowed.
        val actions = ArrayList<GuidedAction>()
        actions.add(
            GuidedAction.Builder(activity)
                .title(context?.let { it.getStringWithAppLocale(R.string.androidtv_edit_profile_name) })
                .id(ACTION_EDIT_PROFILE_NAME)
                .build()
        )
        actions.add(
            GuidedAction.Builder(activity)
                .title(context?.let { it.getStringWithAppLocale(R.string.androidtv_edit_profile_avatar) })
                .id(ACTION_EDIT_PROFILE_AVATAR)
                .build()
        )
        if (showDeleteAction) {
            actions.add(
                GuidedAction.Builder(activity)
                    .title(context?.let { it.getStringWithAppLocale(R.string.account_profile_remove) })
                    .id(ACTION_DELETE_PROFILE)
                    .build()
            )
        }

        setActions(actions)
    }

    override fun showLoadingDialog() {
        loadingProgressDialog.show()
    }

    override fun hideLoadingDialog() {
        loadingProgressDialog.hide()
    }

    override fun showGuidanceIcon(profileAvatarUrl: String) {
        // Loads the avatar into the guidance icon with a placeholder and rounded corners; a null
        // stylist or icon view makes this a no-op.
        getGuidanceStylist()?.iconView?.loadImage(profileAvatarUrl, R.drawable.ic_profile_placeholder, cornerRadius = 15)
    }

    override fun showGuidanceTitle(profileName: String) {
        setNewName(profileName)
    }

    fun setNewName(name: String) {
        // Has no effect until the guidance views exist.
        getGuidanceStylist()?.titleView?.text = name
    }

    fun setNewAvatar(avatarUrl: String) {
        getGuidanceStylist()?.iconView?.loadImage(avatarUrl, R.drawable.ic_profile_placeholder)
    }

    override fun onProvideTheme(): Int = R.style.Shortcut_GuidedStep_Profile
}
