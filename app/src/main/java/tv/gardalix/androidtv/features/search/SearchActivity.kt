/*
 * Hosts the search screen: it sets its layout and places one SearchFragment in the
 * activity_search_tv_fragment container, and its companion starts it from another activity.
 */
package tv.gardalix.androidtv.features.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseActivity

class SearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        openSearchFragment()
    }

    private fun openSearchFragment() {
        val fragment = supportFragmentManager.findFragmentByTag(SearchFragment.SEARCH_FRAGMENT_TAG)
        // A fragment found by tag, such as one restored after recreation, is shown instead of
        // adding a second copy.
        if (fragment == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.activity_search_tv_fragment, SearchFragment.createInstance(), SearchFragment.SEARCH_FRAGMENT_TAG)
                commit()
            }
        } else {
            supportFragmentManager.beginTransaction().apply {
                show(fragment)
                commit()
            }
        }
    }

    companion object {

        /**
         * Starts the activity directly and returns nothing.
         */
        fun createInstance(activity: Activity) {
            val intent = Intent(activity, SearchActivity::class.java)
            activity.startActivity(intent)
        }
    }

}
