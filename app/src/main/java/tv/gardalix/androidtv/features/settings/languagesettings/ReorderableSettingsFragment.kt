/*
 * Shows a Leanback guided-step list of a profile's audio or subtitle languages in one of three
 * modes: reorder, add or delete. newInstance puts the mode and the language kind into the
 * arguments bundle, and onCreate reads them back before it starts a view-model request.
 * requestLanguages turns each loaded model into one GuidedAction row and replaces the list with
 * setActions. Key events arrive through KeyInterceptor.onKeyEvent and go to a per-mode view-model
 * handler, which gets the row position and callbacks that move, remove or check rows, or pop the
 * back stack. Each onPause hands viewModel.getLanguagesToSave() to the caller's callback.
 */
package tv.gardalix.androidtv.features.settings.languagesettings

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionAdapter
import androidx.leanback.widget.GuidedActionsStylist
import androidx.leanback.widget.VerticalGridView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import lv.shortcut.di.ViewModelProviderFactory
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.interfaces.ReorderableSettingsItem
import timber.log.Timber
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseGuidedStepSupportFragment
import tv.gardalix.androidtv.base.GenericErrorDialog
import tv.gardalix.androidtv.interfaces.KeyInterceptor
import tv.gardalix.androidtv.ui.CustomGuidedActionsStylist
import tv.gardalix.androidtv.ui.LoadingProgressDialog

/**
 * Implements KeyInterceptor, so key presses forwarded to onKeyEvent reach the mode-specific
 * handlers before normal Leanback handling decides the result.
 */
class ReorderableSettingsFragment : BaseGuidedStepSupportFragment(), KeyInterceptor {

    /**
     * Filled by Application.tvAppComponent.inject in onAttach, which runs before onCreate, the
     * first place the lazy viewModel delegate below is read.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    /**
     * Lazily created and scoped to this fragment through the injected factory, so it cannot be
     * touched before onAttach has run.
     */
    private val viewModel: ReorderableSettingsViewModel by viewModels { viewModelProviderFactory }

    /**
     * Assigned in onCreate from the arguments; reading it earlier throws
     * UninitializedPropertyAccessException. It picks the guidance text, the request made and the
     * key handler used.
     */
    private lateinit var type: Type
    private lateinit var settingsType: LanguageSettingsFragment.Type
    /**
     * These three icons are loaded in onCreate only when an activity is attached; otherwise they
     * stay null and rows or checkmarks show no image.
     */
    private var checkmarkDrawable: Drawable? = null
    private var deleteDrawable: Drawable? = null
    private var sortDrawable: Drawable? = null
    /**
     * Called from onPause, not onDestroy, with the list the view model wants saved. It is set only
     * by newInstance and is not stored in the arguments, so an instance created any other way
     * keeps this no-op default.
     */
    var onDestroy: (List<ReorderableSettingsItem>) -> Unit = {}
    /**
     * Holds every language request subscription; cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Created on first use, which needs an attached context. In this class it is only dismissed:
     * after a successful load or before the error dialog.
     */
    private val loadingProgressDialog: LoadingProgressDialog by lazy {
        LoadingProgressDialog(requireContext())
    }

    /**
     * Created eagerly with the fragment, one instance reused for every error shown by this screen.
     */
    private val genericErrorDialog: GenericErrorDialog = GenericErrorDialog.createInstance()

    companion object {
        private const val EXTRA_TYPE = "ReorderableSettingsFragment.EXTRA_TYPE"
        private const val EXTRA_SETTINGS_TYPE = "ReorderableSettingsFragment.EXTRA_SETTINGS_TYPE"

        // Both enums are stored as Serializable arguments so they survive fragment recreation,
        // while the callback is set directly on the new instance.
        fun newInstance(
            type: Type,
            settingsType: LanguageSettingsFragment.Type,
            onDestroy: (List<ReorderableSettingsItem>) -> Unit
        ): ReorderableSettingsFragment {
            return ReorderableSettingsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXTRA_TYPE, type)
                    putSerializable(EXTRA_SETTINGS_TYPE, settingsType)
                }
                this.onDestroy = onDestroy
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Application.tvAppComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both casts require newInstance's arguments; with no bundle the cast of null to a
        // non-null type throws.
        type = arguments?.getSerializable(EXTRA_TYPE) as Type
        settingsType = arguments?.getSerializable(EXTRA_SETTINGS_TYPE) as LanguageSettingsFragment.Type

        // The mode and language kind are assigned before super.onCreate, so any override the base
        // calls during its own onCreate already sees them.
        super.onCreate(savedInstanceState)

        activity?.let {
            checkmarkDrawable = ContextCompat.getDrawable(it, R.drawable.ic_languages_checkmark)
            deleteDrawable = ContextCompat.getDrawable(it, R.drawable.ic_delete_language)
            sortDrawable = ContextCompat.getDrawable(it, R.drawable.ic_reorder)
        }

        // Passed to the view model before requestLanguages starts the load.
        viewModel.settingsType = settingsType
        requestLanguages()
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including when the app goes to the background and later resumes, so
        // the caller can receive the list more than once.
        onDestroy.invoke(viewModel.getLanguagesToSave())
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes pending requests so their success or error callbacks do not touch a
        // destroyed fragment, and leaves the container reusable.
        disposables.clear()
    }

    /**
     * Title and description follow the mode; with no context the title falls back to an empty
     * string and the description stays empty. Breadcrumb and icon are null.
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        var titleText = ""
        var descriptionText = ""
        val displayBreadcrumb: String? = null
        when (type) {
            Type.CHANGE_ORDER -> {
                titleText = context?.getStringWithAppLocale(R.string.account_profile_language_settings_change_order) ?: ""
                context?.getStringWithAppLocale(R.string.account_profile_language_settings_change_order_description)?.let {
                    descriptionText = it
                }
            }
            Type.ADD -> {
                titleText = context?.getStringWithAppLocale(R.string.account_profile_language_settings_add) ?: ""
                context?.getStringWithAppLocale(R.string.account_profile_language_settings_add_description)?.let {
                    descriptionText = it
                }
            }
            Type.DELETE -> {
                titleText = context?.getStringWithAppLocale(R.string.account_profile_language_settings_delete) ?: ""
                context?.getStringWithAppLocale(R.string.account_profile_language_settings_delete_description)?.let {
                    descriptionText = it
                }
            }
        }
        return GuidanceStylist.Guidance(titleText, descriptionText, displayBreadcrumb, null)
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return CustomGuidedActionsStylist(true)
    }

    override fun onProvideTheme(): Int {
        return R.style.Shortcut_GuidedStep_Settings
    }

    /**
     * Returns false, meaning the key is not consumed, while the actions stylist or its grid view
     * does not exist yet.
     */
    override fun onKeyEvent(event: KeyEvent): Boolean {
        val actionsStylist: GuidedActionsStylist = getGuidedActionsStylist() ?: return false
        val verticalGridView: VerticalGridView = actionsStylist.actionsGridView ?: return false
        // Can be RecyclerView.NO_POSITION (-1) when nothing is selected; the view model receives
        // the value unchanged.
        val selectedItemPosition = verticalGridView.selectedPosition
        // Reorder and delete also receive the fragment's action list and the adapter's live list,
        // so they can change data and then notify the adapter; a null handler result counts as not
        // consumed.
        return when (type) {
            Type.CHANGE_ORDER -> viewModel.onKeyEventForChangeOrder(
                event,
                selectedItemPosition,
                actions,
                getAdapterActions(),
                ::notifyItemMoved
            )
            Type.ADD -> viewModel.onKeyEventForAdd(
                event,
                selectedItemPosition,
                ::setCheckForAction
            )
            Type.DELETE -> viewModel.onKeyEventForDelete(
                event,
                selectedItemPosition,
                actions,
                getAdapterActions(),
                ::notifyItemDeleted,
                ::closeFragment
            )
        } ?: false
    }

    /**
     * Picks one of six loads: reorder and delete list the profile's current languages by title,
     * while add lists the languages from settings by item. No request is made for any other
     * settingsType value.
     */
    private fun requestLanguages() {
        when (type) {
            Type.CHANGE_ORDER -> {
                if (settingsType == LanguageSettingsFragment.Type.AUDIOS) {
                    // On success each model becomes one row with the sort icon, and setActions
                    // replaces the whole list; on error the failure is logged and the error dialog
                    // is shown.
                    viewModel.getProfileAudioLanguages()
                            .subscribeBy(
                                    onError = {
                                        Timber.w(it, "Error changing audio order")
                                        showGenericErrorDialog()
                                    },
                                    onSuccess = { list ->
                                        val actions = mutableListOf<GuidedAction>()
                                        list.forEach { model ->
                                            actions.add(GuidedAction.Builder(activity)
                                                    .title(model.title)
                                                    .icon(sortDrawable)
                                                    .build())
                                        }
                                        setActions(actions)
                                        loadingProgressDialog.dismiss()
                                    }
                            )
                            .addTo(disposables)
                } else if (settingsType == LanguageSettingsFragment.Type.SUBTITLES) {
                    // Same flow as the audio branch, built from the profile's subtitle languages.
                    viewModel.getProfileSubtitleLanguages()
                            .subscribeBy(
                                    onError = {
                                        Timber.w(it, "Error changing subtitle order")
                                        showGenericErrorDialog()
                                    },
                                    onSuccess = { list ->
                                        val actions = mutableListOf<GuidedAction>()
                                        list.forEach { model ->
                                            actions.add(GuidedAction.Builder(activity)
                                                    .title(model.title)
                                                    .icon(sortDrawable)
                                                    .build())
                                        }
                                        setActions(actions)
                                        loadingProgressDialog.dismiss()
                                    }
                            )
                            .addTo(disposables)
                }
            }
            Type.ADD -> {
                if (settingsType == LanguageSettingsFragment.Type.AUDIOS) {
                    // Add rows start without an icon; the key handler later shows or clears a
                    // checkmark on a row through setCheckForAction.
                    viewModel.getSettingsAudioLanguages()
                            .subscribeBy(
                                    onError = {
                                        Timber.w(it, "Error adding audio language")
                                        showGenericErrorDialog()
                                    },
                                    onSuccess = { list ->
                                        val actions = mutableListOf<GuidedAction>()
                                        list.forEach { model ->
                                            actions.add(GuidedAction.Builder(activity)
                                                    .title(model.item)
                                                    .build())
                                        }
                                        setActions(actions)
                                        loadingProgressDialog.dismiss()
                                    }
                            )
                            .addTo(disposables)
                } else if (settingsType == LanguageSettingsFragment.Type.SUBTITLES) {
                    // Same as the audio add branch, using the subtitle languages from settings.
                    viewModel.getSettingsSubtitleLanguages()
                            .subscribeBy(
                                    onError = {
                                        Timber.w(it, "Error adding subtitle language")
                                        showGenericErrorDialog()
                                    },
                                    onSuccess = { list ->
                                        val actions = mutableListOf<GuidedAction>()
                                        list.forEach { model ->
                                            actions.add(GuidedAction.Builder(activity)
                                                    .title(model.item)
                                                    .build())
                                        }
                                        setActions(actions)
                                        loadingProgressDialog.dismiss()
                                    }
                            )
                            .addTo(disposables)
                }
            }
            Type.DELETE -> {
                if (settingsType == LanguageSettingsFragment.Type.AUDIOS) {
                    // Delete rows are plain titled rows; the delete handler removes them from the
                    // lists passed in onKeyEvent.
                    viewModel.getProfileAudioLanguages()
                            .subscribeBy(
                                    onError = {
                                        Timber.w(it, "Error deleting audio language")
                                        showGenericErrorDialog()
                                    },
                                    onSuccess = { list ->
                                        val actions = mutableListOf<GuidedAction>()
                                        list.forEach { model ->
                                            actions.add(GuidedAction.Builder(activity)
                                                    .title(model.title)
                                                    .build())
                                        }
                                        setActions(actions)
                                        loadingProgressDialog.dismiss()
                                    }
                            )
                            .addTo(disposables)
                } else if (settingsType == LanguageSettingsFragment.Type.SUBTITLES) {
                    // Same as the audio delete branch, for the profile's subtitle languages.
                    viewModel.getProfileSubtitleLanguages()
                            .subscribeBy(
                                    onError = {
                                        Timber.w(it, "Error deleting subtitle language")
                                        showGenericErrorDialog()
                                    },
                                    onSuccess = { list ->
                                        val actions = mutableListOf<GuidedAction>()
                                        list.forEach { model ->
                                            actions.add(GuidedAction.Builder(activity)
                                                    .title(model.title)
                                                    .build())
                                        }
                                        setActions(actions)
                                        loadingProgressDialog.dismiss()
                                    }
                            )
                            .addTo(disposables)
                }
            }
        }
    }

    // The adapter's live action list is only reachable through its private field.
    @Suppress("UNCHECKED_CAST")
    private fun getAdapterActions(): List<GuidedAction>? {
        // Returns null while the stylist or grid view is not created yet, and also when the field
        // lookup fails.
        val stylist: GuidedActionsStylist = getGuidedActionsStylist() ?: return null
        val verticalGridView: VerticalGridView = stylist.actionsGridView ?: return null
        val adapter = verticalGridView.adapter as GuidedActionAdapter?
        try {
            // The lookup is by field name, so a library whose adapter has no field with this name
            // makes this method return null.
            val field = GuidedActionAdapter::class.java.getDeclaredField("mActions")
            field.setAccessible(true)
            // Returns the adapter's own list object rather than a copy, so a change made through
            // it by the view model is what the adapter displays.
            return field.get(adapter) as List<GuidedAction>
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Changes only the visible row view, not the GuidedAction: a row that is off screen has no
     * view holder, so the call does nothing and the checkmark is lost when the row is rebound.
     */
    internal fun setCheckForAction(position: Int, show: Boolean) {
        val viewHolder = getGuidedActionsStylist()?.actionsGridView?.findViewHolderForAdapterPosition(position)
                as GuidedActionsStylist.ViewHolder?
        viewHolder?.iconView?.apply {
            if (show) {
                setImageDrawable(checkmarkDrawable)
            } else {
                setImageDrawable(null)
            }
        }
    }

    internal fun notifyItemMoved(currPos: Int, adjPos: Int) {
        // Only tells the adapter that a row moved from currPos to adjPos so it can animate; the
        // caller must already have reordered the data, since this call changes no list.
        getGuidedActionsStylist()?.actionsGridView.let {
            it?.adapter?.notifyItemMoved(currPos, adjPos)
        }
    }

    internal fun notifyItemDeleted(position: Int) {
        // Like notifyItemMoved, this only notifies; the row must already be gone from the
        // adapter's list at that position.
        getGuidedActionsStylist()?.actionsGridView.let {
            it?.adapter?.notifyItemRemoved(position)
        }
    }

    internal fun closeFragment() {
        // Pops the most recent transaction on the activity's back stack; does nothing when no
        // activity is attached.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun showGenericErrorDialog() {
        // Hides the loading dialog first so it does not stay over the error dialog.
        if (loadingProgressDialog.isShowing) {
            loadingProgressDialog.dismiss()
        }
        // No error dialog is shown while the activity is finishing or once state has been saved.
        if (!requireActivity().isFinishing && !parentFragmentManager.isStateSaved) {
            // DialogFragment.show commits a fragment transaction, which throws
            // IllegalStateException once state is saved; the check above prevents that.
            genericErrorDialog.show(parentFragmentManager, GenericErrorDialog.TAG)
        }
    }

    /**
     * Mode chosen by the caller through newInstance.
     */
    enum class Type {
        CHANGE_ORDER, ADD, DELETE
    }
}
