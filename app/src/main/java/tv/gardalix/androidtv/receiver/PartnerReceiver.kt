/*
 * Posts a fixed set of recommendation notifications, one per app page, which a launcher groups
 * into a partner row. The first onReceive caches the context and system services, and every
 * broadcast then reposts all seven page entries. A package added or removed broadcast also passes
 * the package name from the intent data through the same path. The customization broadcast stores
 * the row cutoff. The first postNotification maps a page name to a title, a sort position and an
 * icon, and the second builds the notification, using that position as both its id and its sort
 * key.
 */
package tv.gardalix.androidtv.receiver

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import lv.shortcut.extensions.getStringWithAppLocale
import tv.gardalix.androidtv.R

// Creates the partner-queries that show up in the "Partner" row in the launcher

class PartnerReceiver : BroadcastReceiver() {

    companion object {
        // Partner Page Ordering
        private const val PAGE_SELECT = "MainFragment.PAGE_START"
        private const val PAGE_TV = "MainFragment.PAGE_LIVE"
        private const val PAGE_FILMS = "MainFragment.PAGE_FILMS"
        private const val PAGE_SERIES = "MainFragment.PAGE_SERIES"
        private const val PAGE_KIDS = "MainFragment.PAGE_KIDS"
        private const val PAGE_PREMIERE = "MainFragment.PAGE_PREMIERE"
        private const val PAGE_ARCHIVE = "MainFragment.PAGE_ARCHIVE"

        // Partner Customization Constants
        private const val ACTION_PARTNER_CUSTOMIZATION =
                "com.google.android.leanbacklauncher.action.PARTNER_CUSTOMIZATION"
        private const val EXTRA_ROW_WRAPPING_CUTOFF =
                "com.google.android.leanbacklauncher.extra.ROW_WRAPPING_CUTOFF"
        /**
         * Used only as the extras key under which each entry stores its page name.
         */
        private const val BLACKLIST_PACKAGE = "com.nbaimd.gametime.nba2011"
        /**
         * All entries share one group key, so they are bundled together as a single row.
         */
        private const val PARTNER_GROUP = "partner_row_entry"
    }

    /**
     * This is set on the first broadcast only. The second postNotification dereferences it with
     * !!, so that method must run after this field has been set.
     */
    private var context: Context? = null
    private var mNotifMan: NotificationManager? = null
    private var mPkgMan: PackageManager? = null
    /**
     * Written only by the customization broadcast, and it falls back to 0 when the extra is
     * absent.
     */
    private var mRowCutoff: Int = 0

    override fun onReceive(context: Context, intent: Intent) {

        if (this.context == null) {
            this.context = context
            mNotifMan = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mPkgMan = context.packageManager
        }

        val action = intent.action
        // The pages are reposted on every broadcast, whatever its action. Because each page always
        // uses the same id, a repost replaces the earlier notification instead of adding a second
        // one.
        postNotification(PAGE_SELECT)
        postNotification(PAGE_TV)
        postNotification(PAGE_FILMS)
        postNotification(PAGE_KIDS)
        postNotification(PAGE_PREMIERE)
        postNotification(PAGE_ARCHIVE)
        postNotification(PAGE_SERIES)

        if ((Intent.ACTION_PACKAGE_ADDED == action || Intent.ACTION_PACKAGE_REMOVED == action)) {
            // For a data URI such as package:com.example.app, the scheme-specific part is
            // com.example.app. Such a name posts nothing unless it equals a page constant, because
            // postNotification returns on unknown names.
            val pkgName = getPackageName(intent)
            postNotification(pkgName)
        } else if (ACTION_PARTNER_CUSTOMIZATION == action) {
            // Number of cards the launcher shows in the row
            mRowCutoff = intent.getIntExtra(EXTRA_ROW_WRAPPING_CUTOFF, 0)
        }
    }

    private fun postNotification(pkgName: String?) {
        // A null name, such as one from an intent without data, posts nothing.
        pkgName?.let {
            val resourceId: Int
            val sort: Int
            val resId: Int

            when (it) {
                PAGE_SELECT -> {
                    resourceId = R.string.tab_home
                    sort = 1
                    resId = R.drawable.tet_tv_plus_logo
                }
                PAGE_TV -> {
                    resourceId = R.string.tab_tv
                    // Across the pages, the positions used are 1, 2, 3, 5, 6, 7 and 8, and each
                    // one is also the notification id.
                    sort = 7
                    resId = R.drawable.tet_tv_plus_logo
                }
                PAGE_FILMS -> {
                    resourceId = R.string.tab_films
                    sort = 2
                    resId = R.drawable.tet_tv_plus_logo
                }
                PAGE_KIDS -> {
                    resourceId = R.string.tab_kids
                    sort = 5
                    resId = R.drawable.tet_tv_plus_logo
                }
                PAGE_PREMIERE -> {
                    resourceId = R.string.tab_movie_rental
                    sort = 6
                    resId = R.drawable.tet_tv_plus_logo
                }
                // This should be put last
                PAGE_ARCHIVE -> {
                    resourceId = R.string.tab_archive
                    sort = 8
                    resId = R.drawable.tet_tv_plus_logo
                }
                PAGE_SERIES -> {
                    resourceId = R.string.tab_series
                    sort = 3
                    resId = R.drawable.tet_tv_plus_logo
                }
                else -> return
            }

            // Only names that matched a page above reach this call. Any other name has already
            // returned.
            postNotification(sort, resId, resourceId, it)
        }
    }

    private fun postNotification(sort: Int, resId: Int, resourceId: Int, pkgName: String) {
        // The intent names no component, only an action set to the page constant. Each page's
        // action differs, so the PendingIntents stay separate even though all of them use request
        // code 0.
        val intent = Intent()
        intent.action = pkgName
        val builder = Notification.Builder(context)
        val extras = Bundle()
        extras.putString(BLACKLIST_PACKAGE, pkgName)
        builder.setContentTitle(context!!.getStringWithAppLocale(resourceId))
                .setSmallIcon(R.drawable.logo_shortcut_small)
                .setLargeIcon(BitmapFactory.decodeResource(context!!.resources, resId))
                .setContentIntent(PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_IMMUTABLE)).setCategory(Notification.CATEGORY_RECOMMENDATION)
                .setGroup(PARTNER_GROUP)
                .setSortKey("" + sort)
                .setColor(context!!.resources.getColor(R.color.brand_primary))
                .setExtras(extras)

        // The id is the sort position, so page entries never collide with each other. The sort key
        // is the same number as a string, and since every position is a single digit, string order
        // matches number order: "1" < "2" < … < "8".
        mNotifMan!!.notify(sort, builder.build())
    }

    // Intent that opens the store page of the given package
    private fun getBackupIntent(pkgName: String): Intent {
        return Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + pkgName))
    }

    /**
     * Returns null when the intent carries no data URI.
     */
    private fun getPackageName(intent: Intent): String? {
        val uri = intent.data
        return uri?.schemeSpecificPart
    }
}
