/*
 * Sends the launcher's partner-customization broadcast to the app's own package and idles the main
 * looper so the receiver runs. It then reads every posted notification through Robolectric's
 * NotificationManager shadow and checks that the set of titles is exactly the seven section names.
 * It follows the Films tile's content intent, checks that the intent resolves to MainActivity, and
 * opens MainActivity with it. The test ends when the browse fragment's selected row has the Movies
 * section id.
 */
package tv.gardalix.androidtv.receiver

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.gardalix.androidtv.TestBackend
import tv.gardalix.androidtv.features.account.AccountScreens
import tv.gardalix.androidtv.features.live.waitFor
import tv.gardalix.androidtv.features.main.MainActivity
import tv.gardalix.androidtv.features.main.model.SectionItem

/** The launcher's partner row: the receiver posts the app's section tiles; a tile opens the app on its section. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class PartnerReceiverTest {

    @Test
    fun `the launcher's broadcast posts the section tiles and the Films tile opens Films`() {
        val app = RuntimeEnvironment.getApplication()
        // setPackage limits the broadcast to this app, so only its own receiver gets it.
        app.sendBroadcast(Intent("com.google.android.leanbacklauncher.action.PARTNER_CUSTOMIZATION").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()

        val tiles = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Both lists are sorted, so the order tiles are posted in does not matter, but missing or
        // extra tiles still fail the test.
        assertEquals(listOf("Home", "Films", "Series", "Kids", "Rental", "TV", "Archive").sorted(),
            tiles.map { it.extras.getCharSequence("android.title").toString() }.sorted())

        val films = tiles.first { it.extras.getCharSequence("android.title").toString() == "Films" }
        // savedIntent is the Intent wrapped in the tile's PendingIntent, which the shadow exposes
        // without sending it.
        val tap = shadowOf(films.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)

        // A copy of the tile's intent is given an explicit class, so whatever extras it carries
        // reach MainActivity unchanged.
        val main = AccountScreens.openMain(Intent(tap).setClassName(app, MainActivity::class.java.name))
        val browse = AccountScreens.mainFragment(main)!!
        waitFor("the Films section") {
            (browse.adapter[browse.selectedPosition] as androidx.leanback.widget.Row).id == SectionItem.Movies.id
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
