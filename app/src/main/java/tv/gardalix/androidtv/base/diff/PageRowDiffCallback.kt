package tv.gardalix.androidtv.base.diff

import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.PageRow

/**
 * Sections are the same by their header id; a section whose title changed is rebound.
 */
class PageRowDiffCallback : DiffCallback<PageRow>() {
    override fun areItemsTheSame(oldItem: PageRow, newItem: PageRow): Boolean =
        oldItem.headerItem.id == newItem.headerItem.id

    override fun areContentsTheSame(oldItem: PageRow, newItem: PageRow): Boolean =
        oldItem.headerItem.name == newItem.headerItem.name
}
