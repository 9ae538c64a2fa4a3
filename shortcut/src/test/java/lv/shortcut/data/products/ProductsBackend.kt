/*
 * Assembles the products, streams, purchases and billing repositories over one OkHttp client and
 * Retrofit instance pointed at a BackendServer, all using one token fixed at construction. Kotlin
 * runs init blocks and property initializers in declaration order, so the API URL property is set
 * first, then the device-code sign-in runs over HTTP, and only then are the repositories built.
 * Every scheduler is trampoline, so repository work runs on the calling thread. The token and user
 * repositories answer only from the constructor arguments, and their other methods throw.
 */
package lv.shortcut.data.products

import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import lv.shortcut.billing.v2.PurchaseUpdateObservable
import lv.shortcut.billing.v2.paymentUseCases.CreateTetSkuDetailsQuery
import lv.shortcut.billing.v2.repository.impl.BillingRepositoryImpl
import lv.shortcut.data.UserAgentInterceptor
import lv.shortcut.data.images.ImageUrlRepositoryImpl
import lv.shortcut.data.purchases.PurchaseRepositoryImpl
import lv.shortcut.data.purchases.PurchaseRepositoryModule
import lv.shortcut.data.stream.StreamRemoteDataSource
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.data.user.UserRepository
import lv.shortcut.di.ApiModule
import lv.shortcut.di.NetworkModule
import lv.shortcut.fixedAppLanguage
import lv.shortcut.manager.deviceid.DeviceIdManager
import lv.shortcut.model.Channel
import lv.shortcut.model.ImageUrl
import lv.shortcut.network.TetApolloClient
import lv.shortcut.network.UserAgentProvider
import lv.shortcut.rx.SchedulerProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import tv.gardalix.stubs.BackendServer

/**
 * The products, purchase and stream data layer over real HTTP to the backend stand-in, signed in as
 * the user of the email (a guest for none), synchronous; the billing repository on the stand-in store.
 */
class ProductsBackend(server: BackendServer, email: String?, password: String? = null) {

    /**
     * Declared before every property, so the URL is set before any client or repository is built.
     */
    init {
        System.setProperty("gardalix.api.url", server.baseUrl())
    }

    /**
     * All three are trampoline, so subscribeOn and observeOn stay on the calling thread and the
     * repositories behave synchronously.
     */
    val schedulers = object : SchedulerProvider {
        override val main = Schedulers.trampoline()
        override val io = Schedulers.trampoline()
        override val computation = Schedulers.trampoline()
    }
    private val client = NetworkModule.provideDefaultHttpClient(
        UserAgentInterceptor(object : UserAgentProvider {
            override val userAgent = "test"
        }),
        NetworkModule.provideLoggingInterceptor(),
    )
    /**
     * A guest uses the literal guest token; with an email a password is required, since the !!
     * throws on null, and signing in makes real requests during construction.
     */
    private val token = if (email == null) "guest" else signIn(server, email, password!!)
    /**
     * getToken always returns the same token, observeTokenExpired never emits, and the rest throw
     * because nothing in these tests calls them.
     */
    val tokens = object : TokenRepository {
        override fun getToken(): Single<String> = Single.just(token)
        override fun clear() = throw UnsupportedOperationException()
        override fun observeTokenExpired(): Observable<Unit> = Observable.never()
        override fun observeToken() = throw UnsupportedOperationException()
        override fun saveToken(accessToken: String, refreshToken: String) = throw UnsupportedOperationException()
    }
    /**
     * Logged in exactly when an email was given, both for the direct check and for the observable.
     */
    val users = object : UserRepository {
        override fun isLoggedIn() = email != null
        override fun isLoggedInObs() = Observable.just(email != null)
        override fun getUser() = throw UnsupportedOperationException()
    }
    val device = object : DeviceIdManager {
        override val deviceId = "test-device"
    }
    /**
     * Image URLs are built on the server's base URL.
     */
    val images = ImageUrlRepositoryImpl(server.baseUrl(), fixedAppLanguage("en"))
    private val retrofit = NetworkModule.provideTetPlusRetrofit(client, server.baseUrl(), NetworkModule.provideGson())
    private val language = fixedAppLanguage("en")

    /**
     * Products come through both REST and GraphQL; the Apollo client shares the HTTP client and
     * the fixed token.
     */
    val products = ProductsRepositoryImpl(
        users,
        ProductsRemoteDataSource(
            ApiModule.provideProductsService(retrofit),
            TetApolloClient(NetworkModule.provideApolloClientBuilder(client), language, tokens),
            tokens, language, device,
        ),
    )
    /**
     * Streams and access rights use the same Retrofit instance, token and device id as the other
     * repositories here.
     */
    val streams = StreamRemoteDataSource(
        ApiModule.provideStreamService(retrofit), ApiModule.provideAccessRightsService(retrofit), tokens, device,
    )
    val purchases = PurchaseRepositoryImpl(
        PurchaseRepositoryModule.providePurchaseServiceV2(retrofit), device, tokens,
        ApiModule.provideAccessRightsService(retrofit), "tv.gardalix.androidtv",
    )
    val purchaseUpdates = PurchaseUpdateObservable()
    /**
     * Billing reads products from the repository above and reports purchase updates through
     * purchaseUpdates.
     */
    val billing = BillingRepositoryImpl(
        RuntimeEnvironment.getApplication(), products, purchaseUpdates, CreateTetSkuDetailsQuery(), schedulers,
    )

    companion object {
        /** An implementation of the interface whose every call fails: for collaborators a test doesn't reach. */
        inline fun <reified T> unused(): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
                throw UnsupportedOperationException(method.name)
            } as T

        /** The device-code sign-in, with the test as the phone that approves the code. */
        private fun signIn(server: BackendServer, email: String, password: String): String {
            // The order is required: the code issued here must be approved with the credentials
            // before it can be exchanged for an access token.
            val code = post(server, "device-auth/code", "{}").get("code").asString
            post(server, "device-auth/approve", """{"code":"$code","email":"$email","password":"$password"}""")
            return post(server, "device-auth/token", """{"code":"$code"}""").get("accessToken").asString
        }

        private fun post(server: BackendServer, path: String, body: String): JsonObject {
            val request = Request.Builder().url(server.baseUrl() + path)
                .post(body.toRequestBody("application/json".toMediaType())).build()
            // A plain client without the user-agent interceptor; execute blocks, and use closes
            // the response after its body has been read.
            return OkHttpClient().newCall(request).execute().use {
                NetworkModule.provideGson().fromJson(it.body!!.string(), JsonObject::class.java)
            }
        }
    }
}
