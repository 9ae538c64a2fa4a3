/*
 * Shows a Leanback guided-step list of filters, where each row expands into checkbox options,
 * followed by a clear action, all driven by an activity-scoped FilterViewModel. Once the view
 * exists, three streams are observed on the main thread. Filter state rebuilds the whole action
 * list, clear-button state toggles the clear action, and RefreshFilter events rebuild one filter
 * row in place. Option clicks go back to the view model as a pair of filter index and option
 * index. Destroying the view notifies the model and drops the subscriptions.
 */
package tv.gardalix.androidtv.features.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import lv.shortcut.extensions.getStringWithAppLocale
import lv.shortcut.model.FilterDefinition
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.CustomGuidedStepSupportFragment

class FilterSelectionFragment : CustomGuidedStepSupportFragment() {

    /**
     * Bullet icon put on a filter row whose FilterView reports isChecked.
     */
    private val dotResId = R.drawable.lb_details_description_bullet
    private val viewModel: FilterViewModel by activityViewModels()
    /**
     * Assigned only when filters load, so clear-button state that arrives earlier is held in
     * isClearActionEnabled until then.
     */
    private lateinit var clearAction: GuidedAction

    private val disposables = CompositeDisposable()

    private var isClearActionEnabled = false
    /**
     * Filter index to expand after loading; NO_POSITION or an out-of-range index leaves every row
     * collapsed.
     */
    private var openFilterPosition = NO_POSITION

    companion object {
        private const val EXTRA_OPENED_FILTER_POSITION = "EXTRA_OPENED_FILTER_POSITION"
        const val NO_POSITION = -1
        /**
         * Filter rows use their list index as id, so this fixed id keeps the clear action apart
         * from them.
         */
        const val CLEAR_ACTION_ID = 1234L

        @JvmStatic
        fun newInstance(filterPosition: Int): FilterSelectionFragment {
            return FilterSelectionFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_OPENED_FILTER_POSITION, filterPosition)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle and a missing key both fall back to NO_POSITION.
        openFilterPosition = arguments?.getInt(EXTRA_OPENED_FILTER_POSITION, NO_POSITION) ?: NO_POSITION
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpObservables()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onFilterSelectionClosed()
        // clear rather than dispose leaves the container usable when the view is recreated and
        // setUpObservables adds new subscriptions.
        disposables.clear()
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        super.onGuidedActionClicked(action)
        // Compared by reference to the current clear action; filter rows react only through their
        // sub-actions.
        if (action == clearAction) {
            viewModel.onClearFiltersClicked()
        }
    }

    override fun onSubGuidedActionClicked(action: GuidedAction): Boolean {
        // Returning false keeps the option list expanded after a click, including when no owning
        // filter is found.
        return findFilterAction(action)?.let {
            getActionAdapter().notifyItemChanged(actions.indexOf(it)) // To update checkboxes
            val parentPosition = actions.indexOf(it)
            val itemPosition = it.subActions.indexOfFirst { subAction ->
                subAction.id == action.id
            }
            viewModel.onFilterOptionClicked(parentPosition, itemPosition)
            false
        } ?: false
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return FilterActionsStylist()
    }

    private fun setUpObservables() {
        val filtersDisposable = viewModel.filterState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onFilterStateChanged(it) }

        val clearButtonDisposable = viewModel.clearButtonState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onClearButtonStateChanged(it) }

        val eventDisposable = viewModel.eventState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onFilterEvent(it) }

        disposables.apply {
            add(filtersDisposable)
            add(clearButtonDisposable)
            add(eventDisposable)
        }
    }

    /**
     * Loading leaves the current list as it is.
     */
    private fun onFilterStateChanged(filterState: FilterState) {
        return when(filterState) {
            is FilterState.Loading -> { }
            is FilterState.Loaded -> onFiltersLoaded(filterState)
        }
    }

    private fun onClearButtonStateChanged(state: ClearButtonState) {
        isClearActionEnabled = when(state) {
            ClearButtonState.Enabled -> true
            ClearButtonState.Disabled -> false
        }
        onClearActionStateChanged()
    }

    private fun onFilterEvent(event: FilterEvent) {
        // Other event types are ignored here.
        when (event) {
            is FilterEvent.RefreshFilter -> refreshItem(
                event.filter,
                event.position,
                event.selections
            )
            else -> Unit
        }
    }

    private fun onFiltersLoaded(filterState: FilterState.Loaded) {
        val allActions = filterState.filters.mapIndexed { index, filter ->
            val filterViewItem = FilterView.fromModel(filter, filterState.selections[index])
            createActionFromFilterView(
                index,
                filterViewItem
            )
        }.toMutableList()

        // Rebuilt on every load with the last known enabled state, which replaces the earlier
        // reference.
        clearAction = GuidedAction.Builder(context)
            .id(CLEAR_ACTION_ID)
            .title(this.requireContext().getStringWithAppLocale(R.string.filter_clear))
            .enabled(isClearActionEnabled)
            .build()
        allActions.add(clearAction)

        setActions(allActions)

        if (openFilterPosition in 0 until allActions.size) {
            // Expanded without a transition.
            expandAction(allActions[openFilterPosition], false)
        }
    }

    private fun onClearActionStateChanged() {
        if (this::clearAction.isInitialized) {
            clearAction.isEnabled = isClearActionEnabled
            notifyActionChanged(actions.indexOf(clearAction))
        }
    }

    private fun createActionFromFilterView(position: Int, filterView: FilterView): GuidedAction {
        // Id equals the list index, which lets refreshItem address this row as actions[position].
        val actionBuilder = GuidedAction.Builder(context)
            .id(position.toLong())
            .title(filterView.title)
        if (filterView.isChecked) {
            actionBuilder.icon(dotResId)
        }
        val subActions = filterView.optionViews.mapIndexed { index, option ->
            createActionFromFilterOptionView(position, index, option)
        }
        actionBuilder.subActions(subActions)
        return actionBuilder.build()
    }

    private fun createActionFromFilterOptionView(
        parentPosition: Int,
        position: Int,
        filterOptionView: FilterOptionView
    ): GuidedAction {
        val actionBuilder = GuidedAction.Builder(this.activity)
            .id(getSubActionId(parentPosition, position))
            .title(filterOptionView.title)
            .checkSetId(GuidedAction.CHECKBOX_CHECK_SET_ID)
            .checked(filterOptionView.isSelected)
        return actionBuilder.build()
    }

    override fun onProvideTheme(): Int {
        return R.style.Shortcut_GuidedStep_Filter
    }

    /**
     * Copies the rebuilt values into the existing GuidedAction instead of replacing it, so the
     * list keeps the same object and only that row is notified.
     */
    private fun refreshItem(filter: FilterDefinition, position: Int, selections: List<Boolean>) {
        val updatedFilter = createActionFromFilterView(
            position,
            FilterView.fromModel(filter, selections)
        )
        val itemToBeUpdated = actions[position]
        updateAction(updatedFilter, itemToBeUpdated)
        notifyActionChanged(position)
    }

    /**
     * Linear search through every filter's sub-actions for a matching id.
     */
    private fun findFilterAction(subAction: GuidedAction): GuidedAction? {
        return actions.find { action ->
            action.subActions.any { subAction.id == it.id }
        }
    }

    /**
     * Recursive field copy. Sub-actions are paired by index, so from needs at least as many
     * sub-actions as to.
     */
    private fun updateAction(from: GuidedAction, to: GuidedAction) {
        to.id = from.id
        to.title = from.title
        to.description = from.description
        to.isChecked = from.isChecked
        to.icon = from.icon

        // Leaf actions have null subActions, which ends the recursion.
        to.subActions?.forEachIndexed { index, action ->
            val sourceAction = from.subActions[index]
            updateAction(sourceAction, action)
        }
    }

    /**
     * Example: filter 0, option 2 gives 1002, and filter 2, option 5 gives 3005. The +1 keeps
     * option ids of the first filter away from filter row ids 0, 1 and so on. Ids stay unique
     * while each filter has fewer than 1000 options.
     */
    private fun getSubActionId(parentPosition: Int, subActionPosition: Int): Long {
        val parent = (parentPosition + 1) * 1000
        return (parent + subActionPosition).toLong()
    }
}
