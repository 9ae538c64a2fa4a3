package tv.gardalix.androidtv

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import tv.gardalix.stubs.BackendServer

/**
 * The app tests' backend: the stand-in, started once on a free port, and a user's sign-in the way the
 * TV gets it (a device code that the user's phone approves).
 */
object TestBackend {

    private val server: BackendServer by lazy { BackendServer.start(0) }

    /** Points the app at the stand-in; call before the Application starts (@BeforeClass). */
    fun start() {
        System.setProperty("gardalix.api.url", server.baseUrl())
    }

    /** Signs the app in as a user of the stand-in's data file. */
    fun signIn(email: String = "anna@example.com", password: String = "anna-secret") {
        val code = post("device-auth/code", JsonObject())["code"].asString
        post("device-auth/approve", JsonObject().apply {
            addProperty("code", code)
            addProperty("email", email)
            addProperty("password", password)
        })
        val token = post("device-auth/token", JsonObject().apply { addProperty("code", code) })
        Application.tvAppComponent.tokenRepository()
            .saveToken(token["accessToken"].asString, token["refreshToken"].asString).blockingAwait()
    }

    private fun post(path: String, body: JsonObject): JsonObject {
        val request = Request.Builder().url(server.baseUrl() + path)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use {
            check(it.isSuccessful) { "$path: ${it.code}" }
            Gson().fromJson(it.body!!.string(), JsonObject::class.java)
        }
    }
}
