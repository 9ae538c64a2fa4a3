/*
 * Runs a task on the grid's view holder at a given position: at once if a holder is bound and no
 * adapter updates are pending, otherwise on the first global layout that yields a holder there.
 * The second overload takes the position as a lambda and re-reads it on every layout pass, so a
 * position that shifts in the meantime is still honoured.
 */
@file:JvmName("BaseGridViewKt")

package tv.gardalix.androidtv.util

import android.view.ViewTreeObserver
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ViewHolderTask

fun BaseGridView.runTaskForRowPosition(position: Int, task: ViewHolderTask) {
        val vh = findViewHolderForAdapterPosition(position)
        // Pending adapter updates mean the bound holder may not yet reflect the adapter, so the
        // task waits for layout.
        if (vh == null || hasPendingAdapterUpdates()) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    findViewHolderForLayoutPosition(position)?.let {
                        // The listener removes itself before running, so the task runs only once,
                        // while layouts without a holder keep it registered.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        task.run(it)
                    }
                }
            })
        } else {
            task.run(vh)
        }
    }

fun BaseGridView.runTaskForRowPosition(
    task: ViewHolderTask,
    position: () -> Int
) {
    val vh = findViewHolderForAdapterPosition(position())
    if (vh == null || hasPendingAdapterUpdates()) {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                findViewHolderForLayoutPosition(position())?.let {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    task.run(it)
                }
            }
        })
    } else {
        task.run(vh)
    }
}
