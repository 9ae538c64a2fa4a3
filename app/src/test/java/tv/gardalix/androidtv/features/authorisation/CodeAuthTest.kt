/*
 * A Robolectric test of the device-code sign-in. It opens the account screen and clicks Log in,
 * then builds the code screen from the intent that the main activity started. It waits for a code,
 * approves that code through the backend as a phone would, and expects the screen to finish and
 * the account to show a signed-in user's items.
 */
package tv.gardalix.androidtv.features.authorisation

import android.widget.TextView
import com.google.gson.JsonObject
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.TestBackend
import tv.gardalix.androidtv.features.account.AccountScreens
import tv.gardalix.androidtv.features.account.AccountScreens.items
import tv.gardalix.androidtv.features.account.model.AccountItem.Type
import tv.gardalix.androidtv.features.live.waitFor

/** Account -> Log in: the TV shows a device code; the user's phone approves it and the TV is signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class CodeAuthTest {

    @Test
    fun `the code approved on the phone signs the TV in and closes the screen`() {
        val main = AccountScreens.openMain()
        val account = AccountScreens.openAccount(main)
        AccountScreens.click(account, Type.LOG_IN)

        // Robolectric does not launch a started activity on its own, so the test builds
        // CodeAuthActivity from the intent the main activity sent.
        val auth = Robolectric.buildActivity(CodeAuthActivity::class.java, AccountScreens.started(main, CodeAuthActivity::class.java))
            .setup().get()
        val code = auth.findViewById<TextView>(R.id.txtCode)
        // The code comes from the backend asynchronously, so its text is blank until it arrives.
        waitFor("a code") { code.text.isNotBlank() }

        // The test plays the phone's part: it posts the code it read from the screen, with
        // credentials, to the backend's approve endpoint.
        AccountScreens.backend("POST", "device-auth/approve", JsonObject().apply {
            addProperty("code", code.text.toString())
            addProperty("email", "anna@example.com")
            addProperty("password", "anna-secret")
        })

        waitFor("the screen to close") { auth.isFinishing }
        // LOG_OUT appears only when the account screen reloads as signed in.
        waitFor("the user's account items") { items(account).any { it.type == Type.LOG_OUT } }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
