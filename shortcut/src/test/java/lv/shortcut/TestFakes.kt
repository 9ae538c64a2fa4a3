package lv.shortcut

import io.reactivex.Observable
import io.reactivex.Single
import lv.shortcut.data.token.TokenRepository
import lv.shortcut.manager.applanguage.AppLanguageManager

/** An app language manager fixed on one language, for the repository tests. */
fun fixedAppLanguage(code: String) = object : AppLanguageManager {
    override fun getAppLanguage() = code
    override fun observeAppLanguage(): Observable<String> = Observable.just(code)
    override fun setAppLanguage(languageCode: String) = Unit
    override fun isAppLanguageSelected() = true
}

/** A guest session that never expires or changes. */
val guestTokens = object : TokenRepository {
    override fun getToken(): Single<String> = Single.just("guest-token")
    override fun clear() = throw UnsupportedOperationException()
    override fun observeTokenExpired(): Observable<Unit> = Observable.never()
    override fun observeToken() = throw UnsupportedOperationException()
    override fun saveToken(accessToken: String, refreshToken: String) = throw UnsupportedOperationException()
}
