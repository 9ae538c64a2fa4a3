/*
 * A Leanback DetailsSupportFragment base that adds only debug logging, under the concrete subclass
 * name, for attach, create, resume, pause, stop, destroy, state saving and activity launches. The
 * framework behaviour runs first in every lifecycle hook, so the log reflects completed steps.
 */
package tv.gardalix.androidtv.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.leanback.app.DetailsSupportFragment
import timber.log.Timber

abstract class BaseDetailsSupportFragment : DetailsSupportFragment() {
    private val loggerTag = this::class.java.simpleName

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logged after super.onAttach, when the host activity is available to print.
        Timber.tag(loggerTag).d("onAttach to - $activity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // True here means the fragment is restoring from saved state after recreation.
        Timber.tag(loggerTag).d("onCreate, recreated - ${savedInstanceState != null}")
    }

    override fun onResume() {
        super.onResume()
        Timber.tag(loggerTag).d("onResume")
    }

    override fun onPause() {
        super.onPause()
        Timber.tag(loggerTag).d("onPause")
    }

    override fun onStop() {
        super.onStop()
        Timber.tag(loggerTag).d("onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.tag(loggerTag).d("onDestroy")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Timber.tag(loggerTag).d("onSaveInstanceState")
    }

    override fun startActivity(intent: Intent?) {
        // The intent is logged before super runs, so a launch that throws is still traced.
        Timber.tag(loggerTag).d("starting Activity - $intent")
        super.startActivity(intent)
    }
}
