/*
 * Gives dialogs two behaviours: key presses are reported to App.onUserInteraction, and focus moves
 * to a button when the dialog appears. Subclasses get both through dispatchKeyEvent and onStart.
 * Dialogs from CustomBuilder are plain AlertDialogs, so the builder wires the same behaviour
 * through a key listener and a show listener.
 */
package tv.gardalix.androidtv.base

import android.app.Dialog
import android.content.Context
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import lv.shortcut.app.App

abstract class BaseAlertDialog(context: Context) : AlertDialog(context) {

    /**
     * Runs for both key down and key up, so one press publishes twice.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        App.onUserInteraction.onNext(true)
        return super.dispatchKeyEvent(event)
    }

    override fun onStart() {
        super.onStart()
        requestFocusForButton(this)
    }

    companion object {
        // Focus the positive button, falling back to the neutral one
        private fun requestFocusForButton(dialog: Dialog) {
            // requestFocus returns false when the positive button cannot take focus, for example
            // when it is hidden because no positive button was set.
            if(!dialog.findViewById<View>(android.R.id.button1).requestFocus()) {
                dialog.findViewById<View>(android.R.id.button3).requestFocus()
            }
        }
    }

    class CustomBuilder : AlertDialog.Builder {
        constructor(context: Context) : super(context) {
            setUserInteractionListener()
        }
        constructor(context: Context, themeResId: Int) : super(context, themeResId) {
            setUserInteractionListener()
        }

        private fun setUserInteractionListener() {
            // Returning false leaves the key unconsumed, so the dialog still handles it. A later
            // setOnKeyListener on this builder replaces this listener.
            this.setOnKeyListener { dialog, keyCode, event ->
                App.onUserInteraction.onNext(true)
                return@setOnKeyListener false
            }
        }

        override fun create(): AlertDialog {
            val dialog = super.create()
            // A show listener is used because the built dialog has no onStart override. A caller
            // setting its own show listener replaces this one.
            dialog.setOnShowListener {
                requestFocusForButton(dialog)
            }
            return dialog
        }
    }

}
