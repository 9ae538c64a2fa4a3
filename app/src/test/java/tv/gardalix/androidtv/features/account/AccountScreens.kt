package tv.gardalix.androidtv.features.account

import android.content.Intent
import android.os.Looper
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import tv.gardalix.androidtv.features.account.model.AccountItem
import tv.gardalix.androidtv.features.account.ui.AccountFragment
import tv.gardalix.androidtv.features.live.waitFor
import tv.gardalix.androidtv.features.main.MainActivity
import tv.gardalix.androidtv.features.main.MainNavigator
import tv.gardalix.androidtv.features.main.fragment.MainFragment
import tv.gardalix.androidtv.features.main.model.SectionItem

/** The account-area tests' way through the app: the main screen, its Account section and its items. */
object AccountScreens {

    /** Opens the launcher (with [intent], as the app builds it) and waits for the sections. */
    fun openMain(intent: Intent? = null): MainActivity {
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        val activity = controller.setup().get()
        waitFor("the sections") { mainFragment(activity)?.adapter?.size()?.let { it > 0 } == true }
        return activity
    }

    fun mainFragment(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag(MainNavigator.MAIN_FRAGMENT_TAG) as? MainFragment

    /** Picks the Account header and returns its page. */
    fun openAccount(activity: MainActivity): AccountFragment {
        val main = mainFragment(activity)!!
        val index = (0 until main.adapter.size()).first { (main.adapter[it] as androidx.leanback.widget.Row).id == SectionItem.Account.id }
        main.setSelectedPosition(index, false)
        waitFor("the account page") { main.mainFragment is AccountFragment && main.mainFragment.view != null }
        return main.mainFragment as AccountFragment
    }

    fun items(account: AccountFragment): List<AccountItem> {
        val row = (account.adapter as ArrayObjectAdapter)[0] as ListRow
        return (row.adapter as ArrayObjectAdapter).unmodifiableList()
    }

    /** Clicks the account item of [type] once it is there, as the row's click listener gets it. */
    fun click(account: AccountFragment, type: AccountItem.Type) {
        waitFor("account item $type") { items(account).any { it.type == type } }
        val item = items(account).first { it.type == type }
        account.onItemViewClickedListener.onItemClicked(null, item, null, (account.adapter as ArrayObjectAdapter)[0] as ListRow)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next activity [activity] started of [type], passing over others (the first start's language picker). */
    fun started(activity: android.app.Activity, type: Class<*>): Intent {
        while (true) {
            val intent = shadowOf(activity).nextStartedActivity ?: error("${type.simpleName} not started")
            if (intent.component?.className == type.name) return intent
        }
    }

    /** A call to the backend stand-in outside the app (the user's phone or website). */
    fun backend(method: String, path: String, body: JsonObject? = null, token: String? = null): JsonObject {
        val request = Request.Builder().url(System.getProperty("gardalix.api.url") + path)
            .method(method, body?.toString()?.toRequestBody("application/json".toMediaType()))
            .apply { token?.let { header("Authorization", "Bearer $it") } }
            .build()
        return OkHttpClient().newCall(request).execute().use {
            check(it.isSuccessful) { "$path: ${it.code}" }
            val text = it.body!!.string()
            if (text.isBlank()) JsonObject() else Gson().fromJson(text, JsonObject::class.java)
        }
    }
}
