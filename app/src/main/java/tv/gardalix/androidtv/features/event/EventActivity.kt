/*
 * Opens the event details screen on TV. The companion's createInstance puts a channel id and an
 * event id into the intent and starts the activity. onCreate reads both extras back and throws if
 * either is missing. It then sets a placeholder background and, on a fresh start only, adds an
 * EventDetailsFragment built from those ids.
 */
package tv.gardalix.androidtv.features.event

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.leanback.app.BackgroundManager
import lv.shortcut.model.Channel
import tv.gardalix.androidtv.Application
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseActivity

class EventActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are injected before super.onCreate, so they are in place before the base
        // class's onCreate runs.
        Application.tvAppComponent.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_event)

        val eventId = intent.getStringExtra(EXTRA_EVENT_ID)
                ?: throw IllegalStateException("eventId must be set to open EventActivity")
        val channelId = intent.getParcelableExtra<Channel.Id>(EXTRA_CHANNEL_ID)
                ?: throw IllegalStateException("channelId must be set to open EventActivity")

        val backgroundManager: BackgroundManager = BackgroundManager.getInstance(this)
        // The BackgroundManager is looked up per activity and may already be attached, so attach
        // is called only when it is not.
        if (!backgroundManager.isAttached) {
            backgroundManager.attach(window)
        }
        backgroundManager.setDrawable(ContextCompat.getDrawable(this, R.drawable.placeholder_tv_horizontal_large))

        // Only add the fragment on a fresh start; after recreation it is restored by the fragment manager
        if (savedInstanceState == null) {
            showEventDetailsFragment(channelId = channelId, eventId = eventId)
        }
    }

    private fun showEventDetailsFragment(channelId: Channel.Id, eventId: String) {
        // A finishing activity gets no new fragment, so no transaction is committed while it is
        // being torn down.
        if (!isFinishing) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.activity_event_tv_root, EventDetailsFragment.createInstance(channelId = channelId, eventId = eventId))
            transaction.commit()
        }
    }

    companion object {
        const val EXTRA_EVENT_ID = "EventActivity.EXTRA_EVENT_ID"
        const val EXTRA_CHANNEL_ID = "EventActivity.EXTRA_CHANNEL_ID"

        /**
         * Starts the activity rather than returning it. Both ids travel as extras under the keys
         * onCreate reads.
         */
        fun createInstance(activity: Activity, channelId: Channel.Id, eventId: String) {
            val intent = Intent(activity, EventActivity::class.java)
            // With CLEAR_TOP, an EventActivity already in the task has the activities above it
            // cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(EXTRA_CHANNEL_ID, channelId)
            intent.putExtra(EXTRA_EVENT_ID, eventId)
            activity.startActivity(intent)
        }
    }
}
