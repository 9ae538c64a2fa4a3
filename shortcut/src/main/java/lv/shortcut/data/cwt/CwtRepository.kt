package lv.shortcut.data.cwt

import io.reactivex.Completable
import io.reactivex.Single
import lv.shortcut.model.Vod

/** Continue-watching: where the user left each film or episode, in seconds. */
interface CwtRepository {

    /** 0 when it was not started. */
    fun getVodPosition(vodId: Vod.Id): Single<Int>

    fun saveVodPosition(vodId: Vod.Id, positionSeconds: Int): Completable
}
