package lv.shortcut.data.cwt

import io.reactivex.Completable
import io.reactivex.Single
import lv.shortcut.data.usercontent.UserContentPage
import lv.shortcut.features.usercontent.model.UserContentDataType

/**
 * Where the signed-in profile stopped watching films, episodes (VOD, by the VOD's id) and archive
 * programmes (EPG, by the event's id), in seconds from the start.
 */
interface CwtRepository {

    /** The position to resume at; 0 when never watched. */
    fun getPosition(type: UserContentDataType, id: String): Single<Int>

    fun savePosition(type: UserContentDataType, id: String, position: Int): Completable

    /** Forgets the position; a series' id forgets each of its episodes. */
    fun delete(type: UserContentDataType, id: String): Completable

    /** A page (from 0) of what was started and not finished, the latest watched first. */
    fun getContinueWatching(type: UserContentDataType, page: Int, pageSize: Int): Single<UserContentPage>
}
