package lv.shortcut.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A subscription plan: bought in the app store under its sku, it brings its services and what it
 * includes, such as points to spend on packaging channels.
 */
@Parcelize
data class BudgetOption(
    val id: String,
    val sku: Sku,
    val title: String,
    val description: String,
    val includes: List<Includes>,
    val serviceIds: List<String>,
    val logos: List<String>,
) : Parcelable {

    sealed class Includes : Parcelable {
        @Parcelize
        data class Points(val points: Int) : Includes()
    }

    /** The points the plan includes, 0 for none. */
    val points: Int get() = includes.filterIsInstance<Includes.Points>().sumOf { it.points }
}
