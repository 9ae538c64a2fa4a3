package lv.shortcut.features.contentlibrary

import android.app.Activity
import androidx.fragment.app.Fragment

/** How many items a category row or grid asks for at a time (the app knows its screen). */
interface GetCategorySizeQuery {
    operator fun invoke(): Int

    operator fun invoke(activity: Activity): Int

    operator fun invoke(fragment: Fragment): Int
}
