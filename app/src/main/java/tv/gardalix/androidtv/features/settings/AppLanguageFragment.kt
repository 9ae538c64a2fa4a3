/*
 * Shows a leanback guided step where the user picks the app language from a single-choice list.
 * onAttach injects the fragment, supplying the factory the lazy viewModel delegate needs on first
 * access. onCreateActions adds a header, then one checkable action per language name whose id is
 * its array index, pre-checking the entry that matches App.appLanguageCode. A click hands the
 * action to the view model, which maps the id back to a language code, and then the guided steps
 * close.
 */
package tv.gardalix.androidtv.features.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.leanback.widget.GuidedAction

import javax.inject.Inject

import lv.shortcut.app.App
import lv.shortcut.di.ViewModelProviderFactory
import lv.shortcut.extensions.getStringWithAppLocale

import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseGuidedStepSupportFragment

class AppLanguageFragment : BaseGuidedStepSupportFragment() {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProviderFactory

    //region ViewModel's
    private val viewModel: AppLanguageFragmentViewModel by viewModels {
        viewModelProviderFactory
    }
    //endregion

    //region Fragment lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before viewModel is first read, since its delegate reads the lateinit factory
        // and would throw if it were still unset.
        Application.tvAppComponent.inject(this)
    }

    override fun onCreateBackgroundView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        return View(container.context).also {
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.black_50))
        }
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // Info-only and unfocusable, so this title row cannot be selected and never reaches
        // onGuidedActionClicked.
        actions.add(
            GuidedAction.Builder(requireContext())
                .title(requireContext().getStringWithAppLocale(R.string.app_language_switch))
                .infoOnly(true)
                .focusable(false)
                .build()
        )

        // The two arrays are paired by position: the name at index i must belong to the code at
        // index i, and the codes array needs at least as many items as the names array, or the
        // lookup below throws.
        val languageCodes = requireContext().resources.getStringArray(R.array.preference_key_languages_values)
        val languageNames = requireContext().resources.getStringArray(R.array.preference_key_languages_entries)

        languageNames.forEachIndexed { index, name ->
            actions.add(
                GuidedAction.Builder(requireContext()).apply {
                    // The index becomes the action id, which the view model later uses to find the
                    // language code again.
                    id(index.toLong())
                    title(name)
                    checkSetId(GuidedAction.DEFAULT_CHECK_SET_ID)
                    // Example: if the current code equals languageCodes[2], the third name starts
                    // checked; if no code matches, no entry is checked.
                    if (languageCodes[index] == App.appLanguageCode.value) {
                        checked(true)
                    }
                }.build()
            )
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        viewModel.onGuidedActionClicked(action)
        finishGuidedStepSupportFragments()
    }
    //endregion

    companion object {

        fun newInstance() = AppLanguageFragment()
    }
}
