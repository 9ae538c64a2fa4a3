package lv.shortcut.data.stream.usecase

import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.products.usecase.IsServiceActiveAsyncQuery
import lv.shortcut.data.user.usecase.UserIsLoggedInAction

/** A channel plays for a signed-in user who has the service that gives access to it. */
class CanPlayChannelQuery @Inject constructor(
    private val userIsLoggedInAction: UserIsLoggedInAction,
    private val isServiceActiveAsyncQuery: IsServiceActiveAsyncQuery,
) {
    operator fun invoke(serviceId: String): Single<MediaRights> =
        if (!userIsLoggedInAction()) Single.just(MediaRights.LoginRequired)
        else isServiceActiveAsyncQuery(serviceId).map { if (it) MediaRights.CanPlay else MediaRights.ServiceRequired(serviceId) }
}
