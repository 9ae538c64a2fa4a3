/*
 * RecyclerView adapter that creates one LogoViewHolder per string in logos; each holder is
 * inflated from the logo layout and bound by position.
 */
package tv.gardalix.androidtv.features.subscriptions.servicelogos

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import tv.gardalix.androidtv.databinding.SubscriptionCardServiceLogoViewBinding

class LogosAdapter : RecyclerView.Adapter<LogoViewHolder>() {
    /**
     * Assigning this calls no notify method, so the list refreshes only when a notify call
     * follows; null gives zero items, so onBindViewHolder never indexes it.
     */
    var logos: List<String>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoViewHolder {
        return LogoViewHolder(
            SubscriptionCardServiceLogoViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        )
    }

    override fun onBindViewHolder(holder: LogoViewHolder, position: Int) {
        logos?.let {
            holder.bind(it[position])
        }
    }

    override fun getItemCount(): Int {
        return logos?.size ?: 0
    }
}
