/*
 * Implements CwtRepository by handing each call and its arguments straight to the remote source,
 * so results, errors and timing are the backend's; nothing is cached or changed on the way.
 */
package lv.shortcut.data.cwt.impl

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import lv.shortcut.data.cwt.CwtRemoteDataSource
import lv.shortcut.data.cwt.CwtRepository
import lv.shortcut.data.usercontent.UserContentPage
import lv.shortcut.features.usercontent.model.UserContentDataType

class CwtRepositoryImpl @Inject constructor(
    private val remote: CwtRemoteDataSource,
) : CwtRepository {

    override fun getPosition(type: UserContentDataType, id: String): Single<Int> = remote.getPosition(type, id)

    override fun savePosition(type: UserContentDataType, id: String, position: Int): Completable =
        remote.savePosition(type, id, position)

    override fun delete(type: UserContentDataType, id: String): Completable = remote.delete(type, id)

    override fun getContinueWatching(type: UserContentDataType, page: Int, pageSize: Int): Single<UserContentPage> =
        remote.getContinueWatching(type, page, pageSize)
}
