/*
 * Shows the movie detail screen. It reads a VodInput from the launching intent, puts a
 * MovieFragment built from it into the layout, and attaches the leanback BackgroundManager to the
 * window. If that extra is missing, it finishes at once. Callers launch it through the companion
 * startActivity, which builds the intent and chooses its flags.
 */
package tv.gardalix.androidtv.features.moviedetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.leanback.app.BackgroundManager
import lv.shortcut.features.vod.model.VodInput
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseActivity
import tv.gardalix.androidtv.features.main.MainActivity

class MovieActivity : BaseActivity() {

    private var backgroundManager: BackgroundManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vodInput = intent?.getParcelableExtra<VodInput>(EXTRA_VOD_INPUT)

        vodInput?.let {
            setContentView(R.layout.activity_movie)
            // Only on first creation: after recreation, the fragment manager restores
            // MovieFragment by itself.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                        .replace(R.id.activity_movie_tv_root, MovieFragment.newInstance(it), MovieFragment.TAG)
                        .commit()
            }
            setupBackgroundManager()
        } ?: finish()
    }

    override fun onBackPressed() {
        // As task root, leaving would end the task, so MainActivity is started before finishing.
        if (isTaskRoot) {
            startMainActivity()
            finish()
        } else super.onBackPressed()
    }

    private fun setupBackgroundManager() {
        // Gets the manager once and attaches it only if it is not attached yet, so repeated calls
        // do no harm.
        backgroundManager = if (backgroundManager == null) BackgroundManager.getInstance(this) else backgroundManager
        if (backgroundManager != null && !backgroundManager!!.isAttached) backgroundManager!!.attach(window)
    }

    private fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    companion object {

        private const val EXTRA_VOD_INPUT: String = "tv.gardalix.androidtv.features.moviedetail.MovieActivity.EXTRA_VOD_INPUT"

        fun startActivity(activity: Activity, input: VodInput, newTask: Boolean,
                          replaceInATask: Boolean = false) {
            activity.startActivity(createIntent(activity, input, newTask, replaceInATask))
        }

        private fun createIntent(context: Context, input: VodInput,
                                 newTask: Boolean, replaceInATask: Boolean = false): Intent {
            return Intent(context, MovieActivity::class.java).apply {
                putExtra(EXTRA_VOD_INPUT, input)
                // replaceInATask takes precedence over newTask. For example, both true gives only
                // FLAG_ACTIVITY_CLEAR_TOP, and both false keeps the default flags.
                if (replaceInATask) {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                } else if (newTask) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
        }
    }
}
