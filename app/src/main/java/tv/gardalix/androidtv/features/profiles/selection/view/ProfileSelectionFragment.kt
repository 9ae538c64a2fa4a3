/*
 * Shows the profile-picker screen and forwards user actions to an injected presenter, which pushes
 * profile lists and loading or error states back through the View methods. The presenter is
 * injected in onAttach, gets this view in onViewCreated and loses it in onDestroyView. Each list
 * the presenter sends is shown with or without a synthetic add-profile entry appended. Clicks
 * record the chosen entry in lastFocusedProfile, and onBackStackChanged uses it to put focus back
 * on that card when a pushed fragment is popped. The focused view is also saved in onPause and
 * restored in onResume.
 */
package tv.gardalix.androidtv.features.profiles.selection.view

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import lv.shortcut.extensions.getStringWithAppLocale
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseFragment
import tv.gardalix.androidtv.databinding.FragmentProfileSelectionBinding
import tv.gardalix.androidtv.features.profiles.selection.ProfileSelectionContract
import tv.gardalix.androidtv.features.profiles.selection.ProfileViewData
import tv.gardalix.androidtv.interfaces.ItemClickListener
import tv.gardalix.androidtv.interfaces.KeyInterceptor
import tv.gardalix.androidtv.ui.LoadingProgressDialog
import tv.gardalix.androidtv.util.DialogUtil

class ProfileSelectionFragment : BaseFragment(R.layout.fragment_profile_selection),
    ProfileSelectionContract.View, KeyInterceptor, FragmentManager.OnBackStackChangedListener {

    companion object {

        @JvmStatic
        fun newInstance(): ProfileSelectionFragment = ProfileSelectionFragment()
    }

    @Inject
    lateinit var profilePresenter: ProfileSelectionContract.Presenter

    /**
     * Built in onAttach, before any click or back-stack callback compares entries against it.
     */
    private lateinit var addButton: ProfileViewData
    private lateinit var lastFocusedProfile: ProfileViewData

    private var binding: FragmentProfileSelectionBinding? = null
    private var loadingProgressDialog: LoadingProgressDialog? = null
    private var focusedItemBeforeBackground: View? = null

    private val profileClickListener: ItemClickListener = object : ItemClickListener {
        override fun onClick(position: Int) {
            when (position) {
                // indexOf returns -1 when the add entry isn't in the list, and adapter positions
                // are never -1, so every click then goes to onProfileClick. With three profiles
                // plus the add entry, a click at position 3 takes this branch.
                profileAdapter.currentList.indexOf(addButton) -> {
                    // Saves the last focused profile to restore the selection by coming back
                    lastFocusedProfile = addButton
                    profilePresenter.onAddButtonClicked()
                }
                else -> profilePresenter.onProfileClick(position)
            }
        }
    }

    private val editButtonClickListener: ItemClickListener = object : ItemClickListener {
        override fun onClick(position: Int) {
            when (position) {
                // Edit clicks on the add card are ignored; that entry is created with
                // isEditButtonShown = false.
                profileAdapter.currentList.indexOf(addButton) -> {
                    return
                }
                else -> {
                    // Saves the last focused profile to restore the selection by coming back
                    lastFocusedProfile = profileAdapter.currentList[position]
                    profilePresenter.onEditButtonClicked(position)
                }
            }
        }
    }

    /**
     * The click listeners read profileAdapter only when a click happens, by which point this
     * initializer has run.
     */
    private val profileAdapter = ProfileAdapter(profileClickListener, editButtonClickListener)

    private val lastSelectedProfilePosition: Int
        get() {
            // The profile is matched by id rather than by equality, so a copy with a different
            // isEnabled still matches; the result is -1 if the profile is no longer in the list.
            val profileToBeSearched = lastFocusedProfile.id
            val profiles = profileAdapter.currentList
            return profiles.indexOfFirst { it.id == profileToBeSearched }
        }

    private val activeProfilePosition: Int
        get() = profileAdapter.currentList.indexOf(profilePresenter.activeProfile)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so profilePresenter is set before any later
        // lifecycle step uses it.
        Application.tvAppComponent
            .profileSelectionSubcomponentBuilder()
            .activity(requireActivity())
            .build()
            .inject(this)
        super.onAttach(context)

        addButton = ProfileViewData(
            id = "-1",
            name = requireContext().getStringWithAppLocale(R.string.account_profile_add),
            iconRes = R.drawable.ic_profile_selection_add,
            isEditButtonShown = false
        )

        // Defaults to the add entry, so the first back-stack change focuses the last item in the
        // list.
        lastFocusedProfile = addButton

        // Registered here and removed in onDetach, so the listener lives exactly as long as the
        // attachment.
        parentFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentProfileSelectionBinding.bind(view).also { binding ->
            setUpRecyclerView(binding)
            binding.profileSelectionTitle.text =
                requireContext().getStringWithAppLocale(R.string.account_profile_who_is_watching)
        }
        loadingProgressDialog = LoadingProgressDialog(requireContext())
        // Assigned last, once the binding and dialog exist, because the presenter may call show or
        // hide methods right away.
        profilePresenter.view = this
    }

    private fun setUpRecyclerView(binding: FragmentProfileSelectionBinding) {
        with(binding.profileSelectionFragmentRecyclerview) {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapter = profileAdapter
            itemAnimator = null

            // The first child attached means profiles are on screen; the listener removes itself,
            // so setProfilesLoaded(true) fires once per created view.
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    profilePresenter.setProfilesLoaded(isLoaded = true)
                    removeOnChildAttachStateChangeListener(this)
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        profilePresenter.view = null
        binding = null
    }

    override fun onPause() {
        super.onPause()
        loadingProgressDialog?.dismiss()
        // findFocus returns null when nothing in the view is focused, and onResume then does
        // nothing.
        focusedItemBeforeBackground = view?.findFocus()
    }

    override fun onDetach() {
        super.onDetach()
        parentFragmentManager.removeOnBackStackChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        focusedItemBeforeBackground?.requestFocus()
    }

    override fun onBackStackChanged() {
        when {
            // Choices are tried in order: add card, last chosen profile, active profile, first
            // item. With three profiles plus the add entry, size - 1 = 3 is the add card. An empty
            // list gives -1, which setSelectedPosition ignores.
            lastFocusedProfile == addButton ->
                setSelectedPosition(profileAdapter.currentList.size - 1)

            lastSelectedProfilePosition >= 0 ->
                setSelectedPosition(lastSelectedProfilePosition)

            activeProfilePosition >= 0 ->
                setSelectedPosition(activeProfilePosition)

            else -> setSelectedPosition(0)
        }
    }

    override fun onKeyEvent(event: KeyEvent?): Boolean {
        val actionUp = event?.action == KeyEvent.ACTION_UP
        val backButton = event?.keyCode == KeyEvent.KEYCODE_BACK
        // Returns true only for a released Back key while no guided-step fragment is showing, so a
        // guided step still gets Back for itself.
        val noActiveStep = GuidedStepSupportFragment
            .getCurrentGuidedStepSupportFragment(parentFragmentManager) == null

        return actionUp && backButton && noActiveStep
    }

    override fun showGenericErrorMessage() {
        // No dialog is shown on an activity that is already finishing.
        if (!requireActivity().isFinishing) {
            DialogUtil.createGenericErrorAlert(requireContext()).show()
        }
    }

    override fun showLoadingDialog() {
        loadingProgressDialog?.show()
    }

    override fun hideLoadingDialog() {
        loadingProgressDialog?.hide()
    }

    override fun setIsEnabledProfiles(isEnabled: Boolean) {
        // Copies are submitted instead of changing the items in place, so ListAdapter can diff the
        // new list against the old one.
        val profiles = profileAdapter.currentList.map { profile ->
            profile.copy(isEnabled = isEnabled)
        }
        profileAdapter.submitList(profiles)
    }

    override fun showProfilesWithAddButton(profiles: List<ProfileViewData>) {
        // The add entry always goes last, which is why onBackStackChanged selects size - 1 for it.
        profileAdapter.submitList(profiles + addButton)
    }

    override fun showProfilesWithoutAddButton(profiles: List<ProfileViewData>) {
        // minus removes the add entry by equality if the presenter's list contains it.
        profileAdapter.submitList(profiles.minus(addButton))
    }

    override fun setSelectedPosition(position: Int) {
        if (position < 0) {
            return
        }

        binding?.profileSelectionFragmentRecyclerview?.apply {
            // post waits until after the queued layout pass, so children for a list just submitted
            // exist. An index with no child gives null, and no focus is requested.
            post {
                layoutManager?.getChildAt(position)?.requestFocus()
            }
        }
    }
}
