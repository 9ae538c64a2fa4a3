/*
 * Hosts a CategoryDetailsFragment full-screen for one content library category. Callers start it
 * through createInstance, which packs the category id, the EPG flag and an optional seed into the
 * intent. onCreate reads them back and adds the fragment once.
 */
package tv.gardalix.androidtv.features.category

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import lv.shortcut.model.ContentLibraryCategory
import tv.gardalix.androidtv.base.BaseActivity

class CategoryDetailsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing category id is a programming error and crashes the launch immediately.
        val categoryId = intent.getParcelableExtra<ContentLibraryCategory.Id>(EXTRA_CATEGORY_ID)
            ?: error("Category ID must be provided")
        val isEpgCategory = intent.getBooleanExtra(EXTRA_IS_EPG_CATEGORY, false)
        // Long.MIN_VALUE marks an absent seed, so a seed equal to Long.MIN_VALUE also arrives as
        // null.
        val seed = intent.getLongExtra(EXTRA_SEED,Long.MIN_VALUE).takeUnless {
            it == Long.MIN_VALUE
        }

        // On recreation the fragment manager restores the existing fragment, so replacing it again
        // would discard its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(
                    android.R.id.content,
                    CategoryDetailsFragment.createInstance(categoryId, isEpgCategory, seed)
                )
            }.commit()
        }
    }

    companion object {
        private const val EXTRA_CATEGORY_ID = "categoryId"
        private const val EXTRA_IS_EPG_CATEGORY = "isEpgCategory"
        private const val EXTRA_SEED = "seed"

        fun createInstance(activity: Activity, categoryId: ContentLibraryCategory.Id, isEpgCategory: Boolean,
                           seed: Long?) {

            val intent = Intent(activity, CategoryDetailsActivity::class.java)
            intent.putExtra(EXTRA_CATEGORY_ID, categoryId)
            intent.putExtra(EXTRA_IS_EPG_CATEGORY, isEpgCategory)
            // A null seed leaves the extra out, and onCreate then falls back to its sentinel.
            seed?.let {
                intent.putExtra(EXTRA_SEED, it)
            }
            activity.startActivity(intent)
        }
    }
}
