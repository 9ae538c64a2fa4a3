/*
 * Supplies a fixed category page size of 16, regardless of which overload is called.
 */
package tv.gardalix.androidtv.features.contentlibrary

import android.app.Activity
import androidx.fragment.app.Fragment
import javax.inject.Inject
import lv.shortcut.features.contentlibrary.GetCategorySizeQuery

class GetCategorySizeQueryImpl @Inject constructor(): GetCategorySizeQuery {
    override fun invoke(activity: Activity): Int = getPageSize()

    /**
     * requireActivity throws if the fragment is not attached.
     */
    override fun invoke(fragment: Fragment): Int = invoke(fragment.requireActivity())

    override fun invoke(): Int = getPageSize()

    private fun getPageSize() = 16
}
