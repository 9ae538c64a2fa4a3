/*
 * Tests TetPlusDialog and two authorisation error dialogs in a plain FragmentActivity. The helper
 * `open` registers a result listener under the params' request key, with the activity as lifecycle
 * owner, then shows the dialog and idles. Each callback appends its name and the "id" from the
 * returned data to `results`, so each test can assert the exact sequence of reports. One test
 * checks that the params are rendered and that a primary click reports once and removes the
 * dialog. Another checks that one-button dialogs stay cancelable and report a cancel as dismissed.
 * The recreation test checks that each error dialog's message survives an activity recreate.
 */
package tv.gardalix.androidtv.ui

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import lv.shortcut.android.Text
import lv.shortcut.ui.TetPlusDialogParams
import lv.shortcut.ui.setTetPlusDialogResultListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.databinding.FragmentDialogBinding
import tv.gardalix.androidtv.features.authorisation.dialogs.AuthorizationAutoCloseErrorDialog
import tv.gardalix.androidtv.features.authorisation.dialogs.AuthorizationErrorDialog

/**
 * A TetPlusDialog opens from its params and reports how it was closed, with their data, under their request key;
 * the error dialogs keep their message when the system recreates them.
 */
@RunWith(RobolectricTestRunner::class)
class TetPlusDialogTest {

    /**
     * JUnit makes a new test-class instance for each test, so every test gets its own activity and
     * empty results list.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val results = mutableListOf<String>()

    private fun open(params: TetPlusDialogParams): Pair<TetPlusDialog, FragmentDialogBinding> {
        // The listener is registered before show() so that no result the dialog sends is missed;
        // `it` is the data Bundle, which may be null, hence the `?.`.
        activity.supportFragmentManager.setTetPlusDialogResultListener(
            params.requestKey, activity,
            onPrimary = { results += "primary ${it?.getString("id")}" },
            onSecondary = { results += "secondary ${it?.getString("id")}" },
            onDismiss = { results += "dismissed ${it?.getString("id")}" },
        )
        val dialog = TetPlusDialog.newInstance(params)
        dialog.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        // FragmentDialogBinding.bind reads the dialog's inflated view, so this works only after
        // the idle above has created that view.
        return dialog to FragmentDialogBinding.bind(dialog.requireView())
    }

    @Test
    fun `a dialog shows its params and sends the button picked with its data`() {
        val (dialog, binding) = open(
            TetPlusDialogParams(
                requestKey = "switch",
                title = Text.Res(R.string.tv_packs_change_subscription),
                message = Text.Res(R.string.tv_msg_archive_not_available),
                primaryButtonText = Text.Res(R.string.ok),
                secondaryButtonText = Text.Res(R.string.cancel),
                isCancelable = false,
                data = bundleOf("id" to "m6"),
            )
        )

        // Each Text.Res param has to be rendered as the resolved string from the activity's
        // resources.
        assertEquals(activity.getString(R.string.tv_packs_change_subscription), binding.title.text)
        assertEquals(activity.getString(R.string.tv_msg_archive_not_available), binding.message.text)
        assertEquals(activity.getString(R.string.ok), binding.primaryButton.text)
        // No image was given in the params, so the image view has to be hidden.
        assertFalse(binding.image.isVisible)
        // two buttons and not cancelable: the user has to pick one
        assertFalse(dialog.isCancelable)

        binding.primaryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The list has to equal exactly ["primary m6"], so a dismiss report added on top of the
        // primary one would fail the test.
        assertEquals(listOf("primary m6"), results)
        // The primary click also has to remove the dialog from the fragment manager.
        assertNull(activity.supportFragmentManager.fragments.firstOrNull { it is TetPlusDialog })
    }

    @Test
    fun `an authorisation error dialog the system recreates still shows its message`() {
        // Both error dialog types go through the same steps, each in a new activity, so the first
        // one's state cannot affect the second.
        for (dialog in listOf(AuthorizationErrorDialog.createInstance(R.string.movie_need_login),
            AuthorizationAutoCloseErrorDialog.createInstance(R.string.movie_need_login))) {
            val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
            dialog.show(controller.get().supportFragmentManager, "error")
            shadowOf(Looper.getMainLooper()).idle()
            // recreate() destroys the activity and builds a new one; the dialog found under the
            // tag "error" is the restored instance, not the one shown above.
            val restored = controller.recreate().get().supportFragmentManager.findFragmentByTag("error") as DialogFragment
            shadowOf(Looper.getMainLooper()).idle()
            // The expected text is read from the field's activity, which has the same resources as
            // the recreated one.
            assertEquals(activity.getString(R.string.movie_need_login),
                restored.requireDialog().findViewById<TextView>(android.R.id.message).text.toString())
        }
    }

    @Test
    fun `a dialog with one button stays cancelable whatever its params say, and back reports it dismissed`() {
        val (dialog, binding) = open(
            TetPlusDialogParams(
                requestKey = "info",
                title = Text.Res(R.string.info),
                primaryButtonText = Text.Res(R.string.ok),
                isCancelable = false,
                data = Bundle().apply { putString("id", "e1") },
            )
        )

        // Only a primary button text was given, so the secondary button has to be hidden.
        assertFalse(binding.secondaryButton.isVisible)
        // The params ask for isCancelable = false, yet the dialog has to stay cancelable because
        // it has only one button.
        assertTrue(dialog.isCancelable)
        // Cancelling the dialog directly stands for the back press and has to be reported through
        // onDismiss with the dialog's data.
        dialog.requireDialog().cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("dismissed e1"), results)
    }
}
