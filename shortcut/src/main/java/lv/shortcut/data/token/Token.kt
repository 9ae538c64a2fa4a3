package lv.shortcut.data.token

/**
 * A session: the access token with what it says of itself, and the refresh token that renews it.
 */
data class Token(
    val accessToken: String,
    val refreshToken: String,
    /** Epoch milliseconds. */
    val expiresAt: Long,
    /** The signed-in user's id; null for a guest. */
    val userId: String?,
    /** The profile the session is on; null for a guest. */
    val profileId: String?,
) {
    val isAnonymous: Boolean get() = userId == null
}
