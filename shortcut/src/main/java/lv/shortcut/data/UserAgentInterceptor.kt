/*
 * OkHttp interceptor that rebuilds each request with the provider's User-Agent, replacing any
 * value already set, and passes it on down the chain.
 */
package lv.shortcut.data

import javax.inject.Inject
import lv.shortcut.network.UserAgentProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the app's User-Agent on every request.
 */
class UserAgentInterceptor @Inject constructor(
    private val userAgentProvider: UserAgentProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder().header("User-Agent", userAgentProvider.userAgent).build()
    )
}
