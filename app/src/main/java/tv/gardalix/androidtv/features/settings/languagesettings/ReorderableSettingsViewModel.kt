/*
 * Backs a TV settings screen where the current profile's audio or subtitle language list is edited
 * with D-pad keys. The loaders fill profileItems with the profile's ordered languages and, for the
 * add screen, fill allItems with the languages the profile lacks. They read on the io scheduler
 * and deliver on the main thread. The reorder, add and delete key handlers then change
 * profileItems by position, in step with the screen's action lists, so a loader has to run before
 * its matching handler and positions in all lists must line up. getLanguagesToSave hands back the
 * edited list.
 */
package tv.gardalix.androidtv.features.settings.languagesettings

import android.view.KeyEvent

import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.ViewModel

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers

import java.util.Collections

import javax.inject.Inject

import lv.shortcut.data.languages.usecase.GetSelectableAudioLanguagesQuery
import lv.shortcut.data.languages.usecase.GetSelectableSubtitleLanguagesQuery
import lv.shortcut.data.profile.ProfileRepository
import lv.shortcut.interfaces.ReorderableSettingsItem
import lv.shortcut.model.LocalLanguage

class ReorderableSettingsViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val getSelectableAudioLanguagesQuery: GetSelectableAudioLanguagesQuery,
    private val getSelectableSubtitleLanguagesQuery: GetSelectableSubtitleLanguagesQuery
) :
    ViewModel() {

    /**
     * The profile's languages in on-screen order; every handler edits it in place and
     * getLanguagesToSave returns it as is, so index i must match the action shown at index i.
     */
    private var profileItems: MutableList<ReorderableSettingsItem> = mutableListOf()
    /**
     * Candidates for the add screen, indexed like that screen's actions; only the getSettings
     * loaders fill it.
     */
    private var allItems: MutableList<SelectableItem> = mutableListOf()
    /**
     * Non-null while an item is picked up for moving; it acts as the reorder mode flag, and its
     * value is not read otherwise.
     */
    private var selectedAction: GuidedAction? = null
    /**
     * Cached from the first swap or delete call; once set, later adapterActions arguments are
     * ignored.
     */
    private var adapterActions: MutableList<GuidedAction>? = null
    var settingsType: LanguageSettingsFragment.Type? = null

    fun getProfileAudioLanguages(): Single<List<LocalLanguage>> =
        profileRepository.getCurrentProfileAudioLanguages()
            .doOnSuccess { languages ->
                profileItems.clear()
                // Each successful load replaces the list, so a new subscription drops unsaved
                // edits.
                profileItems.addAll(languages)
            }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun getProfileSubtitleLanguages(): Single<List<LocalLanguage>> =
        profileRepository.getCurrentProfileSubtitleLanguages()
            .doOnSuccess { languages ->
                profileItems.clear()
                profileItems.addAll(languages)
            }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun getSettingsAudioLanguages(): Single<List<ReorderableSettingsItem>> =
        Singles.zip(
            profileRepository.getCurrentProfileAudioLanguages(),
            getSelectableAudioLanguagesQuery.asStreamLanguages()
        )
            .map { pair ->
                val (profileLanguages, settingsLanguages) = pair
                // Both lists are rebuilt on each load. Example: profile [en, lv] and offered [en,
                // lv, ru] leave allItems as [ru, unselected].
                profileItems.clear()
                profileItems.addAll(profileLanguages)
                allItems.clear()
                // Only languages not already in the profile can be added
                allItems.addAll(
                    settingsLanguages
                        .filter { !profileLanguages.contains(it) }
                        .map { SelectableItem(it, false) }
                )
                // Returns the backing list itself; the next map copies out just the items.
                allItems
            }
            .map { it.map { selectableItem -> selectableItem.item } }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun getSettingsSubtitleLanguages(): Single<List<ReorderableSettingsItem>> =
        Singles.zip(
            profileRepository.getCurrentProfileSubtitleLanguages(),
            getSelectableSubtitleLanguagesQuery.asStreamSubtitles()
        )
            .map { pair ->
                val (profileLanguages, settingsLanguages) = pair
                profileItems.clear()
                profileItems.addAll(profileLanguages)
                // Cleared before refilling so repeated loads never duplicate candidates.
                allItems.clear()
                // Only languages not already in the profile can be added
                allItems.addAll(
                    settingsLanguages
                        .filter { !profileLanguages.contains(it) }
                        .map { SelectableItem(it, false) }
                )
                allItems
            }
            .map { it.map { selectableItem -> selectableItem.item } }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    fun onKeyEventForChangeOrder(
        event: KeyEvent, currPos: Int, actions: List<GuidedAction>,
        adapterActions: List<GuidedAction>?, notifyItemMoved: (fromPos: Int, targetPos: Int) -> Unit
    ): Boolean {
        val keyCode = event.keyCode
        if (event.action == KeyEvent.ACTION_DOWN
            && (isKeyCodeEnterEquivalent(keyCode)
                    || keyCode == KeyEvent.KEYCODE_DPAD_UP
                    || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                    || keyCode == KeyEvent.KEYCODE_BACK)
        ) {
            // A two-step state machine: Enter picks up the focused item, Up or Down swaps it with
            // its neighbour, and Enter or Back drops it. While nothing is picked up, Up, Down and
            // Back fall through to false so normal focus movement and back handling run.
            when {
                selectedAction == null -> {
                    if (isKeyCodeEnterEquivalent(keyCode)) {
                        selectedAction = actions[currPos]
                        return true
                    }
                }
                isKeyCodeEnterEquivalent(keyCode) || keyCode == KeyEvent.KEYCODE_BACK -> {
                    selectedAction = null
                    return true
                }
                keyCode == KeyEvent.KEYCODE_DPAD_UP -> {
                    // At the top edge the key is not consumed, so the list gets the event
                    // unchanged.
                    if (currPos == 0) return false
                    swapActions(
                        actions,
                        adapterActions as MutableList<GuidedAction>?,
                        currPos,
                        currPos - 1,
                        notifyItemMoved
                    )
                    return true
                }
                keyCode == KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // At the bottom edge, e.g. size 3 and currPos 2, the event is likewise left
                    // unconsumed.
                    if (actions.size - 1 == currPos) return false
                    swapActions(
                        actions,
                        adapterActions as MutableList<GuidedAction>?,
                        currPos,
                        currPos + 1,
                        notifyItemMoved
                    )
                    return true
                }
            }
        }
        return false
    }

    /**
     * Always returns false, so the framework still handles the key after the toggle.
     */
    fun onKeyEventForAdd(
        event: KeyEvent,
        currPos: Int,
        setCheckForAction: (position: Int, selected: Boolean) -> Unit
    ): Boolean {
        val keyCode = event.keyCode
        if (event.action == KeyEvent.ACTION_DOWN
            && (isKeyCodeEnterEquivalent(keyCode)
                    || keyCode == KeyEvent.KEYCODE_DPAD_UP
                    || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                    || keyCode == KeyEvent.KEYCODE_BACK)
        ) {
            if (isKeyCodeEnterEquivalent(keyCode)) {
                // currPos indexes allItems, relying on the add screen listing candidates in the
                // same order.
                val item = allItems[currPos]
                item.selected = !item.selected
                setCheckForAction(currPos, item.selected)
                // Checking an item appends it to the end of the profile order; unchecking removes
                // its first equal entry.
                if (item.selected) profileItems.add(item.item) else profileItems.remove(item.item)
            }
        }
        return false
    }

    fun onKeyEventForDelete(
        event: KeyEvent,
        currPos: Int,
        actions: List<GuidedAction>,
        adapterActions: List<GuidedAction>?,
        notifyItemDeleted: (position: Int) -> Unit,
        closeFragment: () -> Unit
    ): Boolean {
        val keyCode = event.keyCode
        if (event.action == KeyEvent.ACTION_DOWN
            && (isKeyCodeEnterEquivalent(keyCode)
                    || keyCode == KeyEvent.KEYCODE_DPAD_UP
                    || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                    || keyCode == KeyEvent.KEYCODE_BACK)
        ) {
            // Only Enter deletes; Up, Down and Back return false and keep their default handling.
            if (isKeyCodeEnterEquivalent(keyCode)) {
                deleteAction(
                    actions as MutableList<GuidedAction>,
                    adapterActions as MutableList<GuidedAction>?,
                    currPos,
                    notifyItemDeleted,
                    closeFragment
                )
                return true
            }
        }
        return false
    }

    fun getLanguagesToSave(): List<ReorderableSettingsItem> = profileItems

    /**
     * Centre, Enter and numpad Enter all count as confirm.
     */
    private fun isKeyCodeEnterEquivalent(keyCode: Int): Boolean =
        keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER

    private fun swapActions(
        actions: List<GuidedAction>,
        adapterActions: MutableList<GuidedAction>?,
        fromPosition: Int,
        targetPosition: Int,
        notifyInterface: (fromPos: Int, targetPos: Int) -> Unit
    ) {
        // The first non-null list passed in is kept for every later swap.
        if (this.adapterActions == null) this.adapterActions = adapterActions
        Collections.swap(
            actions,
            fromPosition,
            targetPosition
        )
        // Swapping profileItems the same way keeps the saved order equal to the visible order.
        Collections.swap(
            profileItems,
            fromPosition,
            targetPosition
        )
        Collections.swap(
            this.adapterActions,
            fromPosition,
            targetPosition
        )
        // Notified only after all three lists have changed, so the callback sees a consistent
        // state.
        notifyInterface(fromPosition, targetPosition)
    }

    private fun deleteAction(
        actions: MutableList<GuidedAction>,
        adapterActions: MutableList<GuidedAction>?,
        position: Int,
        notifyAdapterOnDelete: (position: Int) -> Unit,
        closeFragment: () -> Unit
    ) {
        if (this.adapterActions == null) this.adapterActions = adapterActions
        // Each list is guarded on its own; an empty list is skipped instead of indexed.
        if (!actions.isNullOrEmpty()) {
            actions.removeAt(position)
        }
        if (!profileItems.isNullOrEmpty()) {
            profileItems.removeAt(position)
        }
        // The adapter is notified only when it had items to remove.
        if (!this.adapterActions.isNullOrEmpty()) {
            this.adapterActions?.removeAt(position)
            notifyAdapterOnDelete(position)
        }
        // Deleting the last language closes the screen, e.g. deleting the only entry of [en].
        if (profileItems.isNullOrEmpty()) closeFragment()
    }
}
