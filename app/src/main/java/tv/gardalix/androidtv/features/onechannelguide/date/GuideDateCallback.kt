/*
 * Tells DiffUtil how to compare guide days, matching rows by day and changes by full equality.
 */
package tv.gardalix.androidtv.features.onechannelguide.date

import androidx.recyclerview.widget.DiffUtil

class GuideDateCallback : DiffUtil.ItemCallback<GuideDate>() {
    override fun areItemsTheSame(oldItem: GuideDate, newItem: GuideDate): Boolean {
        return oldItem.dayStart == newItem.dayStart
    }

    override fun areContentsTheSame(oldItem: GuideDate, newItem: GuideDate): Boolean {
        // Data class equality checks subtype and every field, so Loading turning into Content for
        // one day is a change, not a removal and insertion.
        return oldItem == newItem
    }
}
