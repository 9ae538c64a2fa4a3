/*
 * Opens one channel's guide. open() puts the channel id into the intent, and onCreate reads it
 * back and adds ChannelGuideFragment for that channel into R.id.root. The companion also holds the
 * interpolator that the guide's scrolling shares.
 */
package tv.gardalix.androidtv.features.onechannelguide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import lv.shortcut.model.Channel
import tv.gardalix.androidtv.R
import tv.gardalix.androidtv.base.BaseActivity

/** One channel's schedule, day by day: holds ChannelGuideFragment. */
class ChannelGuideActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.one_channel_guide_activity)
        // If the extra is missing, this throws at once, so the screen can only start from open()
        // or from an intent that carries the same key.
        val channelId = intent.getStringExtra(EXTRA_CHANNEL_ID)
            ?: throw IllegalStateException("channelId must be set to open ChannelGuideActivity")
        // After recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.root, ChannelGuideFragment.newInstance(Channel.Id(channelId)))
                .commit()
        }
    }

    companion object {
        private const val EXTRA_CHANNEL_ID = "ChannelGuideActivity.EXTRA_CHANNEL_ID"

        /** The curve the day columns move and change with. */
        val scrollInterpolator: Interpolator = DecelerateInterpolator()

        /**
         * Passes the id as a plain string, and onCreate wraps it in Channel.Id.
         */
        fun open(activity: Activity, channelId: String) {
            activity.startActivity(Intent(activity, ChannelGuideActivity::class.java).putExtra(EXTRA_CHANNEL_ID, channelId))
        }
    }
}
