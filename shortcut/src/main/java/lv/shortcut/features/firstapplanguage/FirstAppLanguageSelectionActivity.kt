package lv.shortcut.features.firstapplanguage

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import lv.shortcut.R
import lv.shortcut.app.App
import lv.shortcut.di.ViewModelProviderFactory
import lv.shortcut.extensions.getStringWithAppLocale

/**
 * The app language picker shown on the first start: one button per app language; picking one
 * keeps it and closes the screen with RESULT_OK.
 */
open class FirstAppLanguageSelectionActivity : FragmentActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory

    private var setInitialFocus = false

    private val viewModel: FirstAppLanguageSelectionViewModel by viewModels { viewModelFactory }

    /** Whether the current language's button takes the focus when the screen opens (a TV remote needs one focused). */
    fun setSetInitialFocus(setInitialFocus: Boolean) {
        this.setInitialFocus = setInitialFocus
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as App).component.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first_app_language_selection)
        findViewById<TextView>(R.id.first_app_language_title).text =
            getStringWithAppLocale(R.string.first_app_language_title)

        val list = findViewById<LinearLayout>(R.id.first_app_language_list)
        val codes = resources.getStringArray(R.array.preference_key_languages_values)
        val names = resources.getStringArray(R.array.preference_key_languages_entries)
        codes.zip(names).forEach { (code, name) ->
            val button = LayoutInflater.from(this).inflate(R.layout.item_first_app_language, list, false) as Button
            button.text = name
            button.setOnClickListener {
                viewModel.onLanguageSelected(code)
                setResult(RESULT_OK)
                finish()
            }
            list.addView(button)
            if (setInitialFocus && code == viewModel.currentLanguage) {
                // Once the window is up: on attaching, it gives the focus to its first focusable view.
                button.post { button.requestFocus() }
            }
        }
    }
}
