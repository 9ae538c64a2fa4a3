/*
 * Builds TetPlusDialogParams with a resource title, a formatted message and a data bundle, and
 * passes them through a real Parcel. Then it posts a primary-button result with the restored
 * request key and data on a Robolectric activity's fragment manager, and records which of the
 * three callbacks fired.
 */
package lv.shortcut.ui

import android.os.Bundle
import android.os.Parcel
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import lv.shortcut.android.Text
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A TetPlusDialog's params travel in its arguments and its result comes back as a fragment
 * result: the params survive being parcelled, and the button pressed reaches its own callback
 * with the params' data.
 */
@RunWith(RobolectricTestRunner::class)
class TetPlusDialogResultTest {

    @Test
    fun `params survive parcelling and the primary button reports their data`() {
        val params = TetPlusDialogParams(
            requestKey = "switch",
            title = Text.Res(android.R.string.ok),
            message = Text.ResArgs(android.R.string.cancel, "Gold", 9.99),
            primaryButtonText = Text.Res(android.R.string.ok),
            data = bundleOf("budget" to "gold"),
        )
        val restored = parcelled(bundleOf("params" to params)).getParcelable<TetPlusDialogParams>("params")!!
        assertEquals(params.message, restored.message)
        assertEquals("gold", restored.data?.getString("budget"))

        // Fragment results reach a lifecycle-bound listener only once its owner is at least
        // started, so setup() drives the activity to resumed before the listener is added and the
        // result is posted.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<String>()
        activity.supportFragmentManager.setTetPlusDialogResultListener(
            "switch",
            activity,
            onPrimary = { results += "primary ${it?.getString("budget")}" },
            onSecondary = { results += "secondary" },
            onDismiss = { results += "dismissed" },
        )
        activity.supportFragmentManager.setFragmentResult(
            restored.requestKey,
            TetPlusDialogResult.PrimaryButtonClicked(restored.data).toBundle(),
        )

        // A single entry means only the primary callback ran, and "gold" reached it through the
        // result's data.
        assertEquals(listOf("primary gold"), results)
    }

    private fun parcelled(bundle: Bundle): Bundle {
        val parcel = Parcel.obtain()
        try {
            bundle.writeToParcel(parcel, 0)
            // Rewinds to the start, because after the write the position sits at the end of the
            // data.
            parcel.setDataPosition(0)
            // A Bundle read from a Parcel unparcels its entries lazily on the first get, so it
            // needs a loader that can find TetPlusDialogParams by the time getParcelable runs.
            return Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = TetPlusDialogParams::class.java.classLoader }
        } finally {
            parcel.recycle()
        }
    }
}
