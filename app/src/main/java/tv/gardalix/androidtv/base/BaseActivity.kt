/*
 * Logs each lifecycle callback and every dispatched key event under the concrete subclass name,
 * then hands off to FragmentActivity unchanged. Any user input on the activity is also pushed as
 * true into the app-wide App.onUserInteraction stream, which BaseAlertDialog feeds too.
 */
package tv.gardalix.androidtv.base

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import lv.shortcut.app.App
import timber.log.Timber

abstract class BaseActivity : FragmentActivity() {

    /**
     * Resolved from the runtime class, so logs show the subclass name rather than BaseActivity.
     */
    private val tag = this::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.tag(tag).d("onCreate, recreated - ${savedInstanceState != null}")
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        Timber.tag(tag).d("onStart")
        super.onStart()
    }

    override fun onResume() {
        Timber.tag(tag).d("onResume")
        super.onResume()
    }

    override fun onPause() {
        Timber.tag(tag).d("onPause")
        super.onPause()
    }

    override fun onStop() {
        Timber.tag(tag).d("onStop")
        super.onStop()
    }

    override fun onDestroy() {
        Timber.tag(tag).d("onDestroy")
        super.onDestroy()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        Timber.tag(tag).d("dispatchKeyEvent - $event")
        return super.dispatchKeyEvent(event)
    }

    /**
     * The framework calls this for key, touch and trackball input. Each call publishes only true,
     * so subscribers learn that input happened, not which input it was.
     */
    override fun onUserInteraction() {
        App.onUserInteraction.onNext(true)
    }
}
