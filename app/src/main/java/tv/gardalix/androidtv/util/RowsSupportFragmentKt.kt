/*
 * Adapts the grid-level task runners to leanback rows. For a row position in the fragment's
 * vertical grid, it waits for the item holder through the BaseGridView helpers. It then unwraps
 * the ItemBridgeAdapter holder to the RowPresenter's row view holder and passes that to the
 * caller's Presenter.ViewHolderTask. Nothing happens while the fragment has no grid view, and the
 * lambda overload forwards the position provider so it is re-read on each layout.
 */
@file:JvmName("RowsSupportFragmentKt")

package tv.gardalix.androidtv.util

import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.ViewHolderTask
import androidx.recyclerview.widget.RecyclerView

fun RowsSupportFragment.runTaskForRowPosition(rowPosition: Int, rowHolderTask: Presenter.ViewHolderTask) {
        verticalGridView?.apply {
            runTaskForRowPosition(rowPosition, object : ViewHolderTask {
                override fun run(holder: RecyclerView.ViewHolder) {
                    // Posting runs the row task on a later main-thread message, after the current
                    // layout pass has finished.
                    holder.itemView.post {
                        // These casts require every grid item to be bound by an ItemBridgeAdapter
                        // with a RowPresenter, otherwise the posted runnable throws
                        // ClassCastException.
                        val bridgeViewHolder = holder as ItemBridgeAdapter.ViewHolder
                        val rowViewHolder =
                            (bridgeViewHolder.presenter as RowPresenter).getRowViewHolder(
                                bridgeViewHolder.viewHolder
                            )
                        rowHolderTask.run(rowViewHolder)
                    }
                }
            })
        }
    }

fun RowsSupportFragment.runTaskForRowPosition(rowHolderTask: Presenter.ViewHolderTask, position: () -> Int) {
    verticalGridView?.apply {
        runTaskForRowPosition(object : ViewHolderTask {
            override fun run(holder: RecyclerView.ViewHolder) {
                holder.itemView.post {
                    val bridgeViewHolder = holder as ItemBridgeAdapter.ViewHolder
                    val rowViewHolder =
                        (bridgeViewHolder.presenter as RowPresenter).getRowViewHolder(
                            bridgeViewHolder.viewHolder
                        )
                    rowHolderTask.run(rowViewHolder)
                }
            }
        }, position = position)
    }
}
