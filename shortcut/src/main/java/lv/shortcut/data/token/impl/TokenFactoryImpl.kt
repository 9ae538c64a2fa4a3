package lv.shortcut.data.token.impl

import com.auth0.jwt.JWT
import javax.inject.Inject
import lv.shortcut.data.token.Token
import lv.shortcut.data.token.TokenFactory

/**
 * Reads the access token's claims: its expiry, its user (`sub`, none for a guest) and the
 * profile it is on (`profile`).
 */
class TokenFactoryImpl @Inject constructor(
    private val jwtParser: JWT,
) : TokenFactory {

    override fun create(accessToken: String, refreshToken: String): Token {
        val jwt = jwtParser.decodeJwt(accessToken)
        return Token(
            accessToken = accessToken,
            refreshToken = refreshToken,
            expiresAt = jwt.expiresAt?.time ?: Long.MAX_VALUE,
            userId = jwt.subject,
            profileId = jwt.getClaim(PROFILE_CLAIM).asString(),
        )
    }

    private companion object {
        const val PROFILE_CLAIM = "profile"
    }
}
