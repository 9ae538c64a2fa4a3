/*
 * Shows a guided-step screen where the user picks an avatar for a profile, with one radio-style
 * action per avatar and a preview image in the guidance icon area. The profile and edit flag come
 * from the fragment arguments and are handed to the injected presenter in onCreate. The presenter
 * is attached as the view's controller only between onViewCreated and onDestroyView, and during
 * that window it can call back to fill the list and update the preview. Clicks and focus changes
 * reach the presenter as list positions, so avatar order in the presenter must match the order the
 * actions were added.
 */
package tv.gardalix.androidtv.features.profiles.details.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction

import javax.inject.Inject

import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.extensions.loadImage
import lv.shortcut.model.Avatar
import lv.shortcut.model.Profile

import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseGuidedStepSupportFragment
import tv.gardalix.androidtv.features.profiles.details.ProfileDetailsContract
import tv.gardalix.androidtv.ui.LoadingProgressDialog
import tv.gardalix.androidtv.util.DialogUtil

class ProfileAvatarFragment : BaseGuidedStepSupportFragment(), ProfileDetailsContract.ProfileAvatarView {

    @Inject
    lateinit var profileAddAvatarPresenter: ProfileDetailsContract.AvatarPresenter

    private var emptyDrawable: Drawable? = null

    private var loadingProgressDialog: LoadingProgressDialog? = null

    /**
     * Injection happens here so the presenter exists before onCreate writes the profile and edit
     * flag into it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val subcomponentBuilder = Application.tvAppComponent.profileAvatarSubcomponentBuilder()
        val component = subcomponentBuilder.activity(requireActivity()).build()
        component.inject(this)
    }

    /**
     * The drawable must be loaded before super.onCreate, because the guidance built later reads
     * it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        loadingProgressDialog = LoadingProgressDialog(requireContext())
        emptyDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.empty_drawable)
        super.onCreate(savedInstanceState)

        val profile: Profile = arguments?.getParcelable(EXTRA_PROFILE) ?: throw IllegalStateException("Profile must be provided")
        profileAddAvatarPresenter.profile = profile
        profileAddAvatarPresenter.isEditView = arguments?.getBoolean(EXTRA_IS_EDIT_VIEW) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        profileAddAvatarPresenter.view = this
    }

    override fun onDestroyView() {
        super.onDestroyView()

        profileAddAvatarPresenter.view = null
    }

    override fun onProvideTheme(): Int {
        return R.style.Shortcut_GuidedStep_Profile_Edit
    }

    /**
     * An empty drawable is passed instead of null so the guidance keeps an icon view that
     * showAvatar can later load images into.
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        val title = requireContext().getStringWithAppLocale(R.string.androidtv_new_profile_select_avatar)
        return GuidanceStylist.Guidance(title, null, null, emptyDrawable)
    }

    /**
     * Builds one action per avatar, numbered from 1 (a count of 3 gives entries 1, 2 and 3 at
     * positions 0 to 2); a count of zero or less adds nothing, and calling this again appends more
     * entries.
     */
    override fun showAvatarNames(avatarCount: Int) {
        for (index in 1 .. avatarCount) {
            buildAvatarAction(
                requireContext().getStringWithAppLocale(R.string.androidtv_new_profile_avatar, index)
            )
        }
    }

    override fun showAvatar(avatar: Avatar) {
        val imageView = guidanceStylist.iconView
        imageView.loadImage(avatar.image, R.drawable.empty_drawable, cornerRadius = 15)
    }

    override fun showGenericErrorMessage() {
        if (!requireActivity().isFinishing) {
            DialogUtil.createGenericErrorAlert(requireContext()).show()
        }
    }

    /**
     * The list position is passed on, not the action id; indexOf gives -1 if the action is not in
     * the list.
     */
    override fun onGuidedActionClicked(action: GuidedAction) {
        profileAddAvatarPresenter.onClick(actions.indexOf(action))
        super.onGuidedActionClicked(action)
    }

    override fun onGuidedActionFocused(action: GuidedAction?) {
        profileAddAvatarPresenter.onAvatarFocused(actions.indexOf(action))
        super.onGuidedActionFocused(action)
    }

    /**
     * Every action shares the default check set, so checking one unchecks the others; setActions
     * runs after each add to refresh the shown list.
     */
    private fun buildAvatarAction(avatarName: String) {
        actions.add(
            GuidedAction.Builder(activity)
                .title(avatarName)
                .checkSetId(GuidedAction.DEFAULT_CHECK_SET_ID)
                .checked(false)
                .build()
        )

        setActions(actions)
    }

    companion object {
        private const val EXTRA_PROFILE = "extraProfile"

        private const val EXTRA_IS_EDIT_VIEW = "extraIsEditView"

        /**
         * Values are stored in the arguments bundle rather than in fields, so they are still there
         * when the fragment is recreated.
         */
        fun createInstance(profile: Profile, isEditView: Boolean): ProfileAvatarFragment {
            return ProfileAvatarFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_PROFILE, profile)
                    putBoolean(EXTRA_IS_EDIT_VIEW, isEditView)
                }
            }
        }
    }
}
