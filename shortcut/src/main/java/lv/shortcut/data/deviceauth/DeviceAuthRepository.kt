package lv.shortcut.data.deviceauth

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Sign-in by device code: the TV shows a code, the user confirms it on their phone or the website.
 */
interface DeviceAuthRepository {

    /** A new code to show. */
    fun getCode(): Single<String>

    /**
     * Waits for the user to confirm the code, then starts their session. Fails with
     * CodeNotValidException once the code is no longer valid.
     */
    fun requestToken(code: String): Completable
}
