/*
 * Robolectric tests of the app language, run on TestApp instead of the real app. TestApp's
 * component injects only the first-start picker. languageManager() builds a new manager over the
 * device's shared preferences on each call, so the checks read what was stored and not a manager's
 * memory. The first test starts the picker activity and clicks a language. The second clicks a
 * guided action on the account view model and watches the language stream.
 */
package tv.gardalix.androidtv.features.firstapplanguage

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.leanback.widget.GuidedAction
import androidx.lifecycle.ViewModel
import java.lang.reflect.Proxy
import javax.inject.Provider
import lv.shortcut.app.App
import lv.shortcut.app.AppComponent
import lv.shortcut.di.ViewModelProviderFactory
import lv.shortcut.features.firstapplanguage.FirstAppLanguageSelectionActivity
import lv.shortcut.features.firstapplanguage.FirstAppLanguageSelectionViewModel
import lv.shortcut.manager.SharedPreferencesManager
import lv.shortcut.manager.applanguage.AppLanguageManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.gardalix.androidtv.features.settings.AppLanguageFragmentViewModel

/**
 * The app language: picked on the first start, changed later from Account -> App language; either
 * way kept on the device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppLanguageTest.TestApp::class)
class AppLanguageTest {

    /**
     * The Robolectric application, here an instance of TestApp.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun `first start - the picker lists the app languages, focuses the current one and keeps the one picked`() {
        // Fresh preferences mean no language has been chosen yet.
        assertFalse(languageManager().isAppLanguageSelected())

        val activity = Robolectric.buildActivity(TVFirstAppLanguageSelectionActivity::class.java).setup().get()
        val buttons = activity.findViewById<LinearLayout>(lv.shortcut.R.id.first_app_language_list).children
            .map { it as Button }.toList()
        // The picker lists its buttons in this order, so index 1 is English and index 2 is
        // Russian.
        assertEquals(listOf("Latvian", "English", "Russian"), buttons.map { it.text.toString() })
        // Robolectric's device language is English.
        assertTrue(buttons[1].isFocused)

        // Picking Russian finishes the picker with RESULT_OK and stores "ru".
        buttons[2].performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(languageManager().isAppLanguageSelected())
        assertEquals("ru", languageManager().getAppLanguage())
    }

    @Test
    fun `account - the app language picked becomes the app language`() {
        val manager = languageManager()
        // test() subscribes and records every value; the first one, "en", is the current language.
        val languages = manager.observeAppLanguage().test()

        // The action with id 0 stands for Latvian, so the stream moves from "en" to "lv".
        AppLanguageFragmentViewModel(app, manager).onGuidedActionClicked(GuidedAction.Builder(app).id(0).build())

        languages.assertValues("en", "lv")
        assertEquals("lv", languageManager().getAppLanguage())
    }

    private fun languageManager() = AppLanguageManagerImpl(SharedPreferencesManager(app))

    /** The app base with a component that injects only the picker, its view model on the device's store. */
    class TestApp : App() {
        // Fixed values for what App asks its subclasses for, with the idle timer turned off.
        override val startMaxAppIdleTimeTimer = false
        override val appVersionName = "test"
        override val appVersionCode = "(1)"
        override val sentryDsn = ""

        // Only inject runs here; App's own onCreate is not called.
        override fun onCreate() = inject()

        override fun inject() {
            // Each request yields a new view model over the app's own shared preferences.
            val viewModel = Provider<ViewModel> { FirstAppLanguageSelectionViewModel(AppLanguageManagerImpl(SharedPreferencesManager(this))) }
            // The proxy answers every AppComponent call the same way: it casts the first argument
            // to the picker activity and gives it a factory holding the one view model.
            val component = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppComponent::class.java)) { _, _, args ->
                (args[0] as FirstAppLanguageSelectionActivity).viewModelFactory =
                    ViewModelProviderFactory(mapOf(FirstAppLanguageSelectionViewModel::class.java to viewModel))
            }
            // Installs the proxy as the app's component, so the picker is injected through it.
            updateComponent(component as AppComponent)
        }
    }
}
