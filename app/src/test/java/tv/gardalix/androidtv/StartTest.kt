package tv.gardalix.androidtv

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tv.gardalix.androidtv.features.firstapplanguage.TVFirstAppLanguageSelectionActivity
import tv.gardalix.androidtv.features.main.MainActivity
import tv.gardalix.androidtv.features.awaitShown

/**
 * The start (README): the backend stand-in, then the launcher activity as the TV opens it, with the manifest's
 * Application. A fresh install asks for the app language, and the home page loads its rows behind it. What the
 * screen shows is saved to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class StartTest {

    @Test
    fun `the launcher asks for the app language and opens the home page`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertEquals(
            TVFirstAppLanguageSelectionActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className
        )
        activity.awaitShown("The Summit")
        val decor = activity.window.decorView

        val screen = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(screen))
        File("target/start.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = TestBackend.start()
    }
}
