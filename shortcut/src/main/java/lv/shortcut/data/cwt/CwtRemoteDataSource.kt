/*
 * Reaches the backend for continue-watching positions and list pages; CwtRepositoryImpl passes
 * each call to it unchanged.
 */
package lv.shortcut.data.cwt

import io.reactivex.Completable
import io.reactivex.Single
import lv.shortcut.data.usercontent.UserContentPage
import lv.shortcut.features.usercontent.model.UserContentDataType

interface CwtRemoteDataSource {

    fun getPosition(type: UserContentDataType, id: String): Single<Int>

    fun savePosition(type: UserContentDataType, id: String, position: Int): Completable

    fun delete(type: UserContentDataType, id: String): Completable

    fun getContinueWatching(type: UserContentDataType, page: Int, pageSize: Int): Single<UserContentPage>
}
