/*
 * A Leanback guided-step screen for viewing and editing a profile's preferred audio or subtitle
 * languages, chosen by the Type passed to newInstance. When the view is created, getLanguages
 * loads the profile's languages and all available languages together, or reuses cached copies.
 * setActionsVisibility then fills in the change-order action and hands off to showHideActions,
 * which decides which of the three actions are shown. Clicking an action opens
 * ReorderableSettingsFragment in the matching mode, and its callback saves the edited list through
 * the view model and caches it for the next getLanguages.
 */
package tv.gardalix.androidtv.features.settings.languagesettings

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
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
import tv.gardalix.androidtv.ui.CustomGuidedActionsStylist

class LanguageSettingsFragment : BaseGuidedStepSupportFragment() {

    @Inject lateinit var viewModelProviderFactory: ViewModelProviderFactory
    private val viewModel: LanguageSettingsViewModel by viewModels { viewModelProviderFactory }
    private val disposables = CompositeDisposable()

    /**
     * The three actions are built once in onCreateActions but only appear once showHideActions
     * passes them to setActions, so the list stays empty until languages load.
     */
    private var changeOrderItem: GuidedAction? = null
    private var addItem: GuidedAction? = null
    private var deleteItem: GuidedAction? = null
    private var type: Type? = null

    /**
     * Holds every language the settings offer and is filled only by a successful fetch; an empty
     * list makes getLanguages fetch again.
     */
    private val settingsLanguagesCache = mutableListOf<ReorderableSettingsItem>()
    /**
     * Set by the click callback and cleared in onDestroyView, so only a list delivered after the
     * last view teardown is reused by getLanguages.
     */
    private var profileLanguagesCache: List<ReorderableSettingsItem>? = null

    companion object {
        private const val EXTRA_TYPE = "LanguageSettingsFragment.EXTRA_TYPE"

        private const val ACTION_CHANGE_ORDER_ID = 0L
        private const val ACTION_ADD_ID = 1L
        private const val ACTION_DELETE_ID = 2L

        /**
         * The type travels as a serializable argument, so it survives fragment recreation and is
         * read back in onCreate.
         */
        fun newInstance(type: Type): LanguageSettingsFragment {
            val args = Bundle()
            args.putSerializable(EXTRA_TYPE, type)

            val fragment = LanguageSettingsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Application.tvAppComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so type is set before any of the base class's creation
        // callbacks run.
        type = arguments?.getSerializable(EXTRA_TYPE) as Type
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getLanguages()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        profileLanguagesCache = null
    }

    override fun onDestroy() {
        // Subscriptions are cleared only here, not in onDestroyView, so a fetch still running
        // while a child screen is open can finish and fill the caches.
        disposables.clear()
        super.onDestroy()
    }

    override fun onProvideTheme() = R.style.Shortcut_GuidedStep_Settings

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        val title: String = when (type) {
            Type.AUDIOS -> context?.let { getStringWithAppLocale(it, R.string.account_language_order) }.orEmpty()
            Type.SUBTITLES -> context?.let { getStringWithAppLocale(it, R.string.account_subtitle_order) }.orEmpty()
            null -> ""
        }
        val description: String = when (type) {
            Type.AUDIOS -> context?.let { getStringWithAppLocale(it, R.string.account_profile_language_settings_audio_description) }.orEmpty()
            Type.SUBTITLES -> context?.let { getStringWithAppLocale(it, R.string.account_profile_language_settings_subtitles_description) }.orEmpty()
            null -> ""
        }
        return GuidanceStylist.Guidance(title, description, null, null)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Each builder gives its action a fixed id, which onGuidedActionClicked uses to pick the
        // ReorderableSettingsFragment mode.
        changeOrderItem = GuidedAction.Builder(activity)
            .id(ACTION_CHANGE_ORDER_ID)
            .title(context?.let { getStringWithAppLocale(it, R.string.account_profile_language_settings_change_order) })
            .icon(R.drawable.ic_edit)
            .build()

        addItem = GuidedAction.Builder(activity)
            .id(ACTION_ADD_ID)
            .title(context?.let { getStringWithAppLocale(it, R.string.account_profile_language_settings_add) })
            .icon(R.drawable.ic_add_language)
            .build()

        deleteItem = GuidedAction.Builder(activity)
            .id(ACTION_DELETE_ID)
            .title(context?.let { getStringWithAppLocale(it, R.string.account_profile_language_settings_delete) })
            .icon(R.drawable.ic_delete_language)
            .build()
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        val fragmentManager = requireActivity().supportFragmentManager
        // Shared by all three child screens: it persists the edited list for the current type and
        // caches it, so the returning view can rebuild without a network round trip.
        val callback: (List<ReorderableSettingsItem>) -> Unit = { languages ->
            viewModel.saveProfile(languages, type)

            profileLanguagesCache = languages
        }

        when (action?.id) {
            ACTION_CHANGE_ORDER_ID -> GuidedStepSupportFragment.add(
                fragmentManager,
                type?.let { ReorderableSettingsFragment.newInstance(ReorderableSettingsFragment.Type.CHANGE_ORDER, it, callback) }
            )
            ACTION_ADD_ID -> GuidedStepSupportFragment.add(
                fragmentManager,
                type?.let { ReorderableSettingsFragment.newInstance(ReorderableSettingsFragment.Type.ADD, it, callback) }
            )
            ACTION_DELETE_ID -> GuidedStepSupportFragment.add(
                fragmentManager,
                type?.let { ReorderableSettingsFragment.newInstance(ReorderableSettingsFragment.Type.DELETE, it, callback) }
            )
        }
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist = CustomGuidedActionsStylist()

    private fun getLanguages() {
        // Both caches must be present for the shortcut; otherwise the lists are loaded again.
        profileLanguagesCache?.let {
            if (settingsLanguagesCache.isNotEmpty()) {
                setActionsVisibility(it, settingsLanguagesCache)
                return
            }
        }

        when (type) {
            // zip waits for both requests and emits only if both succeed; any failure is just
            // logged and the actions stay as they were.
            Type.AUDIOS -> Singles.zip(viewModel.getProfileAudioLanguages(), viewModel.getSettingsAudioLanguages())
                .subscribeBy(
                    onError = { Timber.w(it, "Error getting audio languages") },
                    onSuccess = { (profileLanguages, settingsLanguages) ->
                        settingsLanguagesCache.clear()
                        settingsLanguagesCache.addAll(settingsLanguages)

                        setActionsVisibility(profileLanguages, settingsLanguages)
                    }
                ).addTo(disposables)

            Type.SUBTITLES -> Singles.zip(viewModel.getProfileSubtitleLanguages(), viewModel.getSettingsSubtitleLanguages())
                .subscribeBy(
                    onError = { Timber.w(it, "Error getting subtitle languages") },
                    onSuccess = { (profileLanguages, settingsLanguages) ->
                        settingsLanguagesCache.clear()
                        settingsLanguagesCache.addAll(settingsLanguages)

                        setActionsVisibility(profileLanguages, settingsLanguages)
                    }
                ).addTo(disposables)

            null -> Unit
        }
    }

    /**
     * Joins the item values in order, e.g. items en, lv, ru give the description "en, lv, ru".
     */
    private fun setActionsVisibility(profileLanguages: List<ReorderableSettingsItem>, settingsLanguages: List<ReorderableSettingsItem>) {
        val languagesString = StringBuilder()
        profileLanguages.forEachIndexed { i, language ->
            languagesString.append(language.item)
            if (i != profileLanguages.size - 1) {
                languagesString.append(", ")
            }
        }

        // Reordering only makes sense with two or more languages; otherwise the action cannot take
        // focus and selection moves to position 1, the next action.
        if (profileLanguages.size > 1) {
            changeOrderItem?.setFocusable(true)
        } else {
            changeOrderItem?.setFocusable(false)
            setSelectedActionPosition(1)
        }

        changeOrderItem?.setDescription(languagesString)
        // Index is taken from the currently shown actions, before showHideActions replaces them.
        notifyActionChanged(actions.indexOf(changeOrderItem))

        showHideActions(profileLanguages, settingsLanguages)
    }

    private fun showHideActions(profileLanguages: List<ReorderableSettingsItem>, settingsLanguages: List<ReorderableSettingsItem>) {
        val actions = mutableListOf<GuidedAction>()

        // For example, profile 2 of 5 available shows all three actions; profile 5 of 5 hides Add;
        // an empty profile shows only Add.
        if (profileLanguages.isNotEmpty()) changeOrderItem?.let { actions.add(it) }
        if (profileLanguages.size != settingsLanguages.size) addItem?.let { actions.add(it) }
        if (profileLanguages.isNotEmpty()) deleteItem?.let { actions.add(it) }

        setActions(actions)
    }

    /**
     * Selects whether the screen edits audio or subtitle languages, and with it the guidance
     * texts, the fetch and the save.
     */
    enum class Type {
        AUDIOS, SUBTITLES
    }
}
