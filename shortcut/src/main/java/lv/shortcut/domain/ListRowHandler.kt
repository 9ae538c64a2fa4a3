package lv.shortcut.domain

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

/** A row of the details screen (seasons, episodes, recommendations) as the use cases fill it, on subscription. */
interface ListRowHandler<in T> {

    /** Shows the items; an empty list hides the row. */
    fun handleList(list: List<T>): Completable

    /** Selects the item at [index], at once if the row shows, else once it does. */
    fun scrollToPosition(index: Int): Completable
}

internal const val RETRY_DELAY_SECONDS = 10L

/** A row that failed to fill is filled again a while later: [retryAction] runs on the main thread. */
internal fun Completable.retryLater(retryAction: () -> Unit): Completable = onErrorResumeNext { error ->
    Timber.w(error, "A details row failed to load")
    Completable.timer(RETRY_DELAY_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).doOnComplete(retryAction)
}
