/*
 * Builds two OkHttp clients with the same timeouts and user-agent interceptor. The unqualified one
 * also logs and is the one Retrofit and Apollo use; the @ImageHttpClient one doesn't log.
 */
package lv.shortcut.di

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.okHttpClient
import com.google.gson.Gson
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import dagger.Module
import dagger.Provides
import android.util.Log
import java.util.concurrent.TimeUnit
import lv.shortcut.app.AppScope
import lv.shortcut.data.UserAgentInterceptor
import lv.shortcut.di.qualifiers.BaseApiUrl
import lv.shortcut.di.qualifiers.ImageHttpClient
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * The backend's clients: OkHttp, Retrofit for its REST API and Apollo for its GraphQL endpoint,
 * all at one base address (the system property gardalix.api.url, by default this machine).
 */
@Module
object NetworkModule {

    private const val API_URL_PROPERTY = "gardalix.api.url"
    /**
     * Retrofit requires a base URL ending in a slash, which is why GRAPHQL_PATH has none: the
     * default plus graphql gives the GraphQL address.
     */
    private const val DEFAULT_API_URL = "http://127.0.0.1:8080/"
    private const val GRAPHQL_PATH = "graphql"
    private const val TIMEOUT_SECONDS = 30L

    @Provides
    @AppScope
    fun provideGson(): Gson = Gson()

    /**
     * Each log line goes to Timber with the tag the interceptor gives and DEBUG priority.
     */
    @Provides
    @AppScope
    fun provideLoggingInterceptor(): LoggingInterceptor = LoggingInterceptor.Builder()
        .setLevel(Level.BASIC)
        .log(Log.DEBUG)
        .logger { priority, tag, msg -> Timber.tag(tag).log(priority, msg) }
        .build()

    /**
     * Interceptors run in the order added, so the logger sees each request after the user-agent
     * interceptor has changed it.
     */
    @Provides
    @AppScope
    fun provideDefaultHttpClient(
        userAgentInterceptor: UserAgentInterceptor,
        loggingInterceptor: Interceptor,
    ): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .addInterceptor(userAgentInterceptor)
        .addInterceptor(loggingInterceptor)
        .build()

    /**
     * Without the logger, image traffic stays out of the logs.
     */
    @Provides
    @AppScope
    @ImageHttpClient
    fun provideImageHttpClient(userAgentInterceptor: UserAgentInterceptor): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .addInterceptor(userAgentInterceptor)
        .build()

    /** Read on every use, so a test may point it at its own server before building the graph. */
    @Provides
    @BaseApiUrl
    fun provideTetPlusBaseApiAddress(): String = System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL)!!

    /**
     * Retrofit is scoped, so the base URL is read once, when Retrofit is first built; later
     * changes to the property don't reach it.
     */
    @Provides
    @AppScope
    fun provideTetPlusRetrofit(client: OkHttpClient, @BaseApiUrl baseUrl: String, gson: Gson): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    /**
     * This reads the URL by calling the provider directly at build time and shares the logging
     * client, so GraphQL calls get the same timeouts and interceptors.
     */
    @Provides
    @AppScope
    fun provideApolloClientBuilder(client: OkHttpClient): ApolloClient.Builder = ApolloClient.Builder()
        .serverUrl(provideTetPlusBaseApiAddress() + GRAPHQL_PATH)
        .okHttpClient(client)
}
