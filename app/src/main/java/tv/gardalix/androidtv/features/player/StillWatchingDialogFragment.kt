/*
 * Shows a countdown dialog asking whether the viewer is still watching, and reports the answer
 * under REQUEST_KEY through the parent fragment manager's result API. Once the dialog is on
 * screen, an Rx interval ticks every second and rewrites the message with the seconds left. When
 * the duration window ends, it posts STOP_WATCHING and dismisses; the neutral button or a cancel
 * posts KEEP_WATCHING instead. The ticker is held in a CompositeDisposable that onPause clears and
 * onResume restarts, so after a pause the countdown begins again from the full duration. The
 * caller decodes the answer with Result.fromBundle.
 */
package tv.gardalix.androidtv.features.player

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import lv.shortcut.extensions.getStringWithAppLocale

import timber.log.Timber

import tv.gardalix.androidtv.R

class StillWatchingDialogFragment : DialogFragment() {

    /**
     * Length of the countdown, read lazily from the arguments set by newInstance; it also drives
     * the seconds-left figure.
     */
    private val durationMillis by lazy {
        checkNotNull(arguments?.getLong(EXTRA_DURATION_MILLIS)) {
            "durationMillis must be provided!"
        }
    }

    /**
     * Inactivity span quoted in the message text, where it is shown in whole hours.
     */
    private val timeoutMillis by lazy {
        checkNotNull(arguments?.getLong(EXTRA_TIMEOUT_MILLIS)) {
            "timeoutMillis must be provided!"
        }
    }


    /**
     * Holds at most the one running countdown; startDismissTimer treats a non-empty container as
     * already running.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val dialog = AlertDialog.Builder(context)
                .setTitle(context.getStringWithAppLocale(R.string.player_inactive_title))
                .setNeutralButton(context.getStringWithAppLocale(R.string.player_inactive_accept)
                ) { dialog, _ ->
                    onKeepWatching()
                    dialog.dismiss()
                }
                .setMessage("") //Set message to empty to init message view
                .create()
                .apply {
                    // The countdown starts only once the dialog is on screen, and focus goes to
                    // the neutral button so the remote's select key answers it.
                    setOnShowListener {
                        startDismissTimer()
                        getButton(AlertDialog.BUTTON_NEUTRAL)?.requestFocus()
                    }
                }
        return dialog
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // The show listener does not fire again after a pause, so the countdown is restarted here.
        if (dialog?.isShowing == true) {
            startDismissTimer()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        Timber.d("Dialog cancelled")
        onKeepWatching()
    }

    private fun startDismissTimer() {
        // Returns early when a countdown is already held, so the show listener and onResume cannot
        // start two tickers.
        if (disposables.size() > 0) return
        // The first tick (0) is immediate, then one arrives per second, and take ends the stream
        // by elapsed time; for 30000 ms the message reads 30, 29, 28 seconds left and so on until
        // the window closes. onComplete posts STOP_WATCHING before dismissing, while the fragment
        // is still added and setResult can reach the parent manager.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(durationMillis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
            onNext = {
                updateMessage(durationMillis / 1000 - it)
            },
            onError = {
                Timber.w(it, "Error while updating dialog message")
            },
            onComplete = {
                onStopWatching()
                dialog?.dismiss()
            }
        ).addTo(disposables)
    }

    private fun updateMessage(secondsLeft: Long) {
        (dialog as? AlertDialog)?.run {
            // toHours truncates, so a timeout of 5400000 ms is shown as 1 hour.
            setMessage(
                context.getStringWithAppLocale(R.string.player_inactive_description, TimeUnit.MILLISECONDS.toHours(timeoutMillis)) +
                    "\n\n" +
                    context.getStringWithAppLocale(R.string.player_inactive_seconds_left, secondsLeft)
            )
        }
    }

    private fun onKeepWatching() {
        setResult(Result.KEEP_WATCHING)
    }

    private fun onStopWatching() {
        setResult(Result.STOP_WATCHING)
    }

    private fun setResult(result: Result) {
        // Skipped once the fragment is detached, because parentFragmentManager throws when there
        // is no manager; a late tick or cancel then posts nothing.
        if (isAdded) {
            parentFragmentManager.setFragmentResult(
                REQUEST_KEY, bundleOf(
                    RESULT_KEY to result
                )
            )
        }
    }

    enum class Result {
        KEEP_WATCHING,
        STOP_WATCHING;

        companion object {
            fun fromBundle(bundle: Bundle): Result {
                // bundleOf stored the enum as a Serializable, so it is read back the same way; a
                // bundle with nothing under RESULT_KEY fails the check.
                return checkNotNull(bundle.getSerializable(RESULT_KEY) as? Result) {
                    "Result not found in bundle"
                }
            }
        }
    }

    companion object {
        const val REQUEST_KEY = "stillWatchingDialogRequestKey"

        private const val RESULT_KEY = "stillWatchingDialogResultKey"
        private const val EXTRA_DURATION_MILLIS = "extraDurationMillis"
        private const val EXTRA_TIMEOUT_MILLIS = "extraTimeoutMillis"

        /**
         * Note the argument order: timeout first, duration second.
         */
        fun newInstance(timeoutMillis: Long, durationMillis: Long): StillWatchingDialogFragment {
            return StillWatchingDialogFragment().apply {
                arguments = bundleOf(
                    EXTRA_TIMEOUT_MILLIS to timeoutMillis,
                    EXTRA_DURATION_MILLIS to durationMillis
                )
            }
        }
    }
}
