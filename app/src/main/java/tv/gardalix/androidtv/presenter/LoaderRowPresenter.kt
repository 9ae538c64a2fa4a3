/*
 * Shows a row as a loading row inflated from its view binding. It calls onBind each time such a
 * row is bound and never reads the bound item.
 */
package tv.gardalix.androidtv.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.RowPresenter
import tv.gardalix.androidtv.databinding.LoaderRowViewBinding

class LoaderRowPresenter : RowPresenter() {

    /**
     * While this is null, binding a row only shows the layout.
     */
    var onBind: (() -> Unit)? = null

    override fun createRowViewHolder(parent: ViewGroup?): ViewHolder {
        val view = LoaderRowViewBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        return ViewHolder(view.root)
    }

    override fun onBindRowViewHolder(vh: ViewHolder?, item: Any?) {

        onBind?.invoke()
    }
}
