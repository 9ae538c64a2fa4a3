/*
 * Hosts the code-authorisation fragment and gives any attached KeyInterceptor fragment first
 * chance at each key event. The fragment is added only on first creation, and open() starts this
 * screen from another activity.
 */
package tv.gardalix.androidtv.features.authorisation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseActivity
import tv.gardalix.androidtv.interfaces.KeyInterceptor

class CodeAuthActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_code_auth)

        // Checking both conditions avoids stacking a second fragment over the one the fragment
        // manager restores after recreation.
        if (savedInstanceState == null &&
            supportFragmentManager.findFragmentByTag(CodeAuthFragment.FRAGMENT_TAG) == null
        ) {
            supportFragmentManager.beginTransaction().apply {
                add(
                    R.id.activity_code_auth_root,
                    CodeAuthFragment.newInstance(),
                    CodeAuthFragment.FRAGMENT_TAG
                )
                commit()
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        supportFragmentManager.fragments.forEach {
            if (it != null && it is KeyInterceptor) {
                // The first interceptor that returns true consumes the event, so later fragments
                // and the default dispatch never see it.
                if (it.onKeyEvent(event)) return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    companion object {

        fun open(activity: Activity) {
            activity.startActivity(Intent(activity, CodeAuthActivity::class.java))
        }
    }
}
