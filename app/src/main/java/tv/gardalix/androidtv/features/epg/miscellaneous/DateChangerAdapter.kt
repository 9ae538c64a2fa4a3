/*
 * RecyclerView adapter for a 15-day strip centred on today, used to pick a day in the program
 * guide. Position 7 is today, and selectedDate holds the day offset from today, from -7 to 7. A
 * click updates that selection, and the setter repaints only the old and new items through
 * payloads. It then asks ProgramManager to scroll to the chosen day's start.
 */
package tv.gardalix.androidtv.features.epg.miscellaneous

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import lv.shortcut.app.App
import lv.shortcut.data.time.Time
import lv.shortcut.extensions.getStringWithAppLocale
import tv.gardalix.androidtv.R

class DateChangerAdapter(
    private val mProgramManager: ProgramManager,
    private val time: Time
) : RecyclerView.Adapter<DateChangerAdapter.ViewHolder>() {

    /**
     * Setting it notifies both the previous and the new position, so exactly those two items
     * rebind through the payload path.
     */
    var selectedDate: Int = 0
        set(value) {
            val previous = field
            field = value
            notifyItemChanged(previous + 7, PAYLOAD_DESELECT)
            notifyItemChanged(field + 7, PAYLOAD_SELECT)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.program_guide_table_date_changer_item, parent, false)
        )
            .also {
                it.itemView.setOnClickListener { _ ->
                    val adapterPosition = it.adapterPosition
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        // Example: tapping position 9 sets selectedDate to 2 and scrolls to the
                        // start of the day after tomorrow.
                        selectedDate = adapterPosition - 7
                        mProgramManager.scrollToDay(getTimeForPosition(adapterPosition))
                    }
                }
            }

    /**
     * Example: position 0 yields the start of the day seven days before today, and position 14 the
     * start of the day seven days ahead.
     */
    private fun getTimeForPosition(position: Int): Long =
        time.plusDays(time.getDayStart(time.now()), position - 7)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.isSelected = (position - 7) == selectedDate
        val date = Date(getTimeForPosition(position))
        // Today's item shows a localized word instead of the weekday abbreviation.
        val day: String = if (DateUtils.isToday(date.time)) {
            holder.itemView.context.getStringWithAppLocale(R.string.date_day_today).capitalize()
        } else {
            SimpleDateFormat("EE", Locale(App.appLanguageCode.value)).format(date).capitalize()
        }
        val dayMonth = SimpleDateFormat("d.MM", Locale(App.appLanguageCode.value)).format(date)

        holder.mView.text = "$day\n$dayMonth"
    }

    /**
     * A partial bind only toggles selection, taken from the current selectedDate so that
     * several pending payloads on one item always settle on the latest state.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        // A bind without payloads needs the full text as well as the selection state.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.itemView.isSelected = (position - 7) == selectedDate
        }
    }

    override fun getItemCount(): Int = 15

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated layout's root view must be a DateChangerItemView, or this cast throws.
         */
        val mView: DateChangerItemView = itemView as DateChangerItemView
    }

    companion object {
        private const val PAYLOAD_SELECT = "select"
        private const val PAYLOAD_DESELECT = "deselect"
    }
}
