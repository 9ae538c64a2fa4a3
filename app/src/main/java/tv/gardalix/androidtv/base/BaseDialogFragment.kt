/*
 * A DialogFragment base that logs dialog creation, showing, dismissal and destruction under the
 * concrete subclass name, then defers to DialogFragment for all behaviour.
 */
package tv.gardalix.androidtv.base

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import timber.log.Timber

abstract class BaseDialogFragment: DialogFragment {

    private val loggerTag = this::class.java.simpleName

    constructor() : super()
    /**
     * Passes a layout resource for DialogFragment to inflate as the fragment view.
     */
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Non-null savedInstanceState means the dialog is being rebuilt after recreation.
        Timber.tag(loggerTag).d("onCreateDialog, recreated - ${savedInstanceState != null}")
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.tag(loggerTag).d("onDestroy")
    }

    override fun show(manager: FragmentManager, tag: String?) {
        Timber.tag(loggerTag).d("show")
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        Timber.tag(loggerTag).d("show")
        // Returns the id that DialogFragment gets from committing the transaction.
        return super.show(transaction, tag)
    }

    override fun dismiss() {
        Timber.tag(loggerTag).d("dismiss")
        super.dismiss()
    }
}
