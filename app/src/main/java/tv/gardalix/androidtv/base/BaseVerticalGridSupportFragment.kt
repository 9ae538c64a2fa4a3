/*
 * Logs the main lifecycle callbacks and every activity launch of a vertical grid fragment. Each
 * entry is tagged with the runtime subclass's simple name, so each screen built on this base shows
 * up separately in Timber output. Each override calls the superclass first and logs afterward,
 * except startActivity, which logs the intent before delegating.
 */
package tv.gardalix.androidtv.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.leanback.app.VerticalGridSupportFragment
import timber.log.Timber

abstract class BaseVerticalGridSupportFragment : VerticalGridSupportFragment() {

    /**
     * Evaluated per instance, so it holds the concrete subclass name rather than this abstract
     * class's name.
     */
    private val loggerTag = javaClass.simpleName

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.tag(loggerTag).d("onAttach to - $activity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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

    override fun startActivity(intent: Intent) {
        Timber.tag(loggerTag).d("starting Activity - $intent")
        super.startActivity(intent)
    }
}
