/*
 * Hosts SearchCategoryDetailsFragment full-screen, passing on a required search term and an
 * optional category scope from its intent extras. Callers should start it through createInstance,
 * which writes the extras under the same keys that onCreate reads back.
 */
package tv.gardalix.androidtv.features.search.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import lv.shortcut.model.SearchCategory
import tv.gardalix.androidtv.base.BaseActivity

class SearchCategoryDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val searchTerm = intent.getStringExtra(EXTRA_SEARCH_TERM)
        // A missing term throws IllegalStateException here, before any fragment is created.
        checkNotNull(searchTerm) { "Search term must be provided" }

        // This is null when the extra is absent or is not a Scope, and the fragment then gets no
        // scope.
        val searchScope = intent.getSerializableExtra(EXTRA_SEARCH_SCOPE) as? SearchCategory.Scope

        // After recreation the fragment manager restores the fragment itself, so replacing it
        // again would swap the restored one for a fresh instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().run {
                replace(android.R.id.content, SearchCategoryDetailsFragment.createInstance(searchTerm, searchScope))
                commit()
            }
        }
    }

    companion object {

        private const val EXTRA_SEARCH_TERM = "searchTerm"
        private const val EXTRA_SEARCH_SCOPE = "searchScope"

        fun createInstance(activity: Activity, searchTerm: String, searchScope: SearchCategory.Scope?) {
            activity.startActivity(
                Intent(activity, SearchCategoryDetailsActivity::class.java).apply {
                    putExtra(EXTRA_SEARCH_TERM, searchTerm)
                    // A null scope is simply left out, and onCreate reads it back as null.
                    if (searchScope != null) {
                        putExtra(EXTRA_SEARCH_SCOPE, searchScope)
                    }
                }
            )
        }
    }
}
