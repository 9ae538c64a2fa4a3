package lv.shortcut.extensions

import java.util.Locale
import lv.shortcut.app.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Strings come in the app language, whatever the device's (English here). The framework's own
 * translated strings stand in for the app's.
 */
@RunWith(RobolectricTestRunner::class)
class AppLocaleTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = App.appLanguageCode.onNext(Locale.getDefault().language)

    @Test
    fun `strings follow the app language`() {
        App.appLanguageCode.onNext("lv")
        assertEquals("Atcelt", context.getStringWithAppLocale(android.R.string.cancel))

        App.appLanguageCode.onNext("en")
        assertEquals("Cancel", getStringWithAppLocale(context, android.R.string.cancel))
    }
}
