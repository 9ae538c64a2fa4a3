package lv.shortcut.network

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.exception.ApolloHttpException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.rx2.Rx2Apollo
import io.reactivex.Single
import java.io.IOException
import javax.inject.Inject
import lv.shortcut.app.AppScope
import lv.shortcut.billing.v2.ShortcutException
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.manager.applanguage.AppLanguageManager

/**
 * The backend's GraphQL endpoint. Each query goes with the session's token and asks for answers in
 * the app language. A failed connection comes out as IOException, an error answer (HTTP or
 * GraphQL) as ShortcutException: the errors the app's global RxJava handler expects.
 */
@AppScope
class TetApolloClient @Inject constructor(
    apolloClientBuilder: ApolloClient.Builder,
    private val appLanguageManager: AppLanguageManager,
    private val tokenRepository: TokenRepository,
) {
    private val apolloClient = apolloClientBuilder.build()

    fun <D : Query.Data> query(query: Query<D>): Single<D> =
        tokenRepository.getToken().flatMap { token ->
            val call = apolloClient.query(query)
                .addHttpHeader("Authorization", "Bearer $token")
                .addHttpHeader("Accept-Language", appLanguageManager.getAppLanguage())
            Rx2Apollo.single(call).onErrorResumeNext { error: Throwable ->
                Single.error(
                    when (error) {
                        is ApolloNetworkException -> IOException("${query.name()}: ${error.message}", error)
                        is ApolloHttpException -> ShortcutException("${query.name()}: HTTP ${error.statusCode}", error)
                        else -> error
                    }
                )
            }
        }.map { response ->
            val data = response.data
            if (response.hasErrors() || data == null) {
                throw ShortcutException("${query.name()}: ${response.errors?.joinToString { it.message }}")
            }
            data
        }
}
