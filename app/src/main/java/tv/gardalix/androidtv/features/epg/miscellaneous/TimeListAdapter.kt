package tv.gardalix.androidtv.features.epg.miscellaneous

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.concurrent.TimeUnit
import tv.gardalix.androidtv.R

/**
 * The timeline's labels: one per half hour from the guide start, each as wide as half an hour of
 * the guide.
 */
class TimeListAdapter(res: Resources) : RecyclerView.Adapter<TimeListAdapter.ViewHolder>() {

    private val itemWidth = res.getDimensionPixelSize(R.dimen.program_guide_table_width_per_hour) / 2
    private var startUtcMillis = 0L

    fun update(startTimeMs: Long) {
        startUtcMillis = startTimeMs
        notifyDataSetChanged()
    }

    // The time range stops the scroll at the guide end, so the labels need no end of their own.
    override fun getItemCount() = Int.MAX_VALUE

    override fun getItemViewType(position: Int) = R.layout.program_guide_table_header_row_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val time = Calendar.getInstance().apply { timeInMillis = startUtcMillis + position * HALF_HOUR_MILLIS }
        holder.hour.text = "%02d".format(time.get(Calendar.HOUR_OF_DAY))
        holder.minutes.text = "%02d".format(time.get(Calendar.MINUTE))
        holder.itemView.layoutParams.width = itemWidth
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val hour: TextView = itemView.findViewById(R.id.program_guide_timeline_item_hour)
        val minutes: TextView = itemView.findViewById(R.id.program_guide_timeline_item_minutes)
    }

    private companion object {
        val HALF_HOUR_MILLIS = TimeUnit.MINUTES.toMillis(30)
    }
}
