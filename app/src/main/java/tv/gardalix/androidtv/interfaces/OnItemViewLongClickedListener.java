/*
 * Functional callback, usable as a lambda, that receives a Leanback view holder and its bound
 * item.
 */
package tv.gardalix.androidtv.interfaces;

import androidx.leanback.widget.Presenter;

@FunctionalInterface
public interface OnItemViewLongClickedListener {
    void onItemViewLongClicked(Presenter.ViewHolder itemViewHolder, Object item);
}
