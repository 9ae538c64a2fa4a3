/*
 * Each play call records its request as pending, then runs a rights Single on the io scheduler and
 * maps the answer to one Event, which is pushed to the subject on the main scheduler. While the
 * check runs, the loading flag is true. Dialog answers come back through the on…Clicked methods.
 * Packaging done, a purchase, or a service that becomes active after adding re-checks the pending
 * request through the same entry points. Every failure becomes ShowErrorMessage, and onDestroy
 * cancels whatever is still running.
 */
package lv.shortcut.features.mediarights

import android.os.Bundle
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import lv.shortcut.R
import lv.shortcut.data.channel.ChannelRepository
import lv.shortcut.data.epgs.EventRepository
import lv.shortcut.data.images.ImageUrlRepository
import lv.shortcut.data.products.usecase.AddServiceAction
import lv.shortcut.data.products.usecase.CanAddServiceQuery
import lv.shortcut.data.products.usecase.CanUpgradeSubscriptionQuery
import lv.shortcut.data.products.usecase.GetServiceAsyncQuery
import lv.shortcut.data.products.usecase.IsServiceActiveAsyncQuery
import lv.shortcut.data.stream.usecase.CanPlayChannelQuery
import lv.shortcut.data.stream.usecase.CanPlayVodQuery
import lv.shortcut.data.stream.usecase.MediaRights
import lv.shortcut.data.vod.VodRepository
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.mediarights.MediaRightsHelper.Event
import lv.shortcut.features.packaging.PackagingDialogParamFactory
import lv.shortcut.features.packaging.SubscriptionDialogParamFactory
import lv.shortcut.model.Channel
import lv.shortcut.model.Vod
import lv.shortcut.rx.SchedulerProvider
import timber.log.Timber

/**
 * Checks each play request: a channel's (live, or a programme from its archive, which must be
 * restartable) needs its service; a film's is asked of the backend (free, rented, or its service).
 * Missing a service the points left cover, the user is offered to package it, and the request is
 * played once they have; missing one they don't, packaging (to change content) or a larger plan.
 * The request waiting on packaging, a purchase or signing in is played once that is done.
 */
class MediaRightsHelperImpl @Inject constructor(
    private val canPlayChannelQuery: CanPlayChannelQuery,
    private val canPlayVodQuery: CanPlayVodQuery,
    private val canAddServiceQuery: CanAddServiceQuery,
    private val addServiceAction: AddServiceAction,
    private val getServiceAsyncQuery: GetServiceAsyncQuery,
    private val imageUrlRepository: ImageUrlRepository,
    private val subscriptionDialogParamFactory: SubscriptionDialogParamFactory,
    private val packagingDialogParamFactory: PackagingDialogParamFactory,
    private val canUpgradeSubscriptionQuery: CanUpgradeSubscriptionQuery,
    private val channelRepository: ChannelRepository,
    private val eventRepository: EventRepository,
    @Suppress("UNUSED_PARAMETER") vodRepository: VodRepository,
    private val isServiceActiveAsyncQuery: IsServiceActiveAsyncQuery,
    private val schedulers: SchedulerProvider,
) : MediaRightsHelper {

    /**
     * A PublishSubject: events emitted while nobody is subscribed are dropped, and each subscriber
     * sees only events emitted after it subscribed.
     */
    private val events = PublishSubject.create<Event>()
    /**
     * Starts at false, and a new subscriber gets the current state at once.
     */
    private val loading = BehaviorSubject.createDefault(false)
    /**
     * Holds every check and service-adding call, so that onDestroy can cancel them.
     */
    private val disposables = CompositeDisposable()
    /**
     * The last request checked. Every check replaces it, and only StartPlayback for that same
     * request clears it, so a dialog outcome leaves it ready for replay.
     */
    private var pending: PlaybackParams? = null

    /**
     * Exposed only as an Observable, so callers can't push events.
     */
    override val mediaRightsEvents: Observable<Event> = events

    override fun isMediaRightsLoading(): Observable<Boolean> = loading

    /**
     * Id form: the channel is loaded first and then checked as in the TvParams form. A failed load
     * ends in ShowErrorMessage.
     */
    override fun onPlayTv(params: PlaybackParams.TvIdParams) =
        check(params, channelRepository.getChannel(params.channelId).flatMap { channelRights(it, params.eventId) })

    /**
     * Without an event, only the channel's restriction is checked.
     */
    override fun onPlayTv(params: PlaybackParams.TvParams) = check(params, channelRights(params.channel, params.event?.id))

    /**
     * Both film forms ask the same query by the film's id; pending keeps whichever form came in,
     * so a replay uses it again.
     */
    override fun onPlayVod(params: PlaybackParams.VodIdParams) = check(params, canPlayVodQuery(params.vodId))

    override fun onPlayVod(params: PlaybackParams.VodParams) = check(params, canPlayVodQuery(params.vod.vodId))

    /** Trailers play for everyone. */
    override fun onPlayTrailer(params: PlaybackParams.VodTrailerIdParams) = events.onNext(Event.StartPlayback(params))

    /**
     * Trailers skip the check and leave pending untouched.
     */
    override fun onPlayTrailer(params: PlaybackParams.VodTrailerParams) = events.onNext(Event.StartPlayback(params))

    /**
     * Only forwards the click to the UI.
     */
    override fun onLoginClicked() = events.onNext(Event.OpenLogin)

    override fun onAddServiceClicked(data: Bundle?) {
        // With no bundle or no service id in it, nothing happens.
        val serviceId = data?.getString(PackagingDialogParamFactory.EXTRA_SERVICE_ID) ?: return
        // Adds the service, then asks whether it is active now. If it is, the pending request is
        // checked again; if not, the packaging screen opens with the same data.
        addServiceAction(serviceId)
            .andThen(isServiceActiveAsyncQuery(serviceId))
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .subscribeBy(
                onSuccess = { active -> if (active) replayPending() else events.onNext(Event.ShowPackaging(data)) },
                onError = ::onError,
            )
            .addTo(disposables)
    }

    /**
     * The change-content dialog's primary button opens the packaging screen with the dialog's
     * data.
     */
    override fun onGoToPackagingClicked(data: Bundle?) = events.onNext(Event.ShowPackaging(data))

    /**
     * The data is not read; the pending request is simply checked again.
     */
    override fun onPackagingCompleted(data: Bundle?) = replayPending()

    /**
     * Opens the subscriptions with the dialog's data.
     */
    override fun onSubscribeClicked(data: Bundle?) = events.onNext(Event.ShowSubscriptions(data))

    /**
     * As after packaging: the pending request is checked again and the data is ignored.
     */
    override fun onSubscriptionPurchased(data: Bundle?) = replayPending()

    /**
     * clear(), unlike dispose(), cancels what is running but lets later calls add new work.
     */
    override fun onDestroy() = disposables.clear()

    /** A past programme plays only from a channel's archive, if it is restartable. */
    private fun channelRights(channel: Channel, eventId: String?): Single<MediaRights> {
        // The check of the channel's restriction; it is used as is for live, and only after the
        // event passes for a programme.
        val rights = canPlayChannelQuery(channel.restriction.id)
        // Live: no event to check.
        if (eventId == null) return rights
        // Uses the system clock. For example, a programme that has ended and is not restartable
        // fails with IllegalStateException, shown as ShowErrorMessage. A programme that has not
        // ended yet passes whatever its restartability.
        return eventRepository.getEvent(eventId).flatMap { event ->
            if (event.endTimeUnix > System.currentTimeMillis() || event.isRestartable) rights
            else Single.error(IllegalStateException("${event.id} is not in the archive"))
        }
    }

    private fun check(params: PlaybackParams, rights: Single<MediaRights>) {
        // Set before the check starts, so a newer request replaces an older one that is still
        // running; the older one then can't clear it.
        pending = params
        // loading goes true on subscribe and false when the check ends in any way, including
        // disposal. On success, pending is cleared only by StartPlayback for this exact instance
        // (===).
        rights.flatMapMaybe { onRights(params, it) }
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .doOnSubscribe { loading.onNext(true) }
            .doFinally { loading.onNext(false) }
            .subscribeBy(
                onSuccess = { event ->
                    if (event is Event.StartPlayback && pending === params) pending = null
                    events.onNext(event)
                },
                onError = ::onError,
            )
            .addTo(disposables)
    }

    /**
     * Maps the answer to one UI event; only a missing service needs more calls.
     */
    private fun onRights(params: PlaybackParams, rights: MediaRights): Maybe<Event> = when (rights) {
        // The request plays as it was sent.
        MediaRights.CanPlay -> Maybe.just(Event.StartPlayback(params))
        // The sign-in dialog, with its message.
        MediaRights.LoginRequired -> Maybe.just(Event.ShowAuthDialog(R.string.media_rights_login_required))
        is MediaRights.PurchaseRequired -> Maybe.just(Event.PurchaseTvod)
        is MediaRights.ServiceRequired -> serviceRequired(rights.serviceId)
    }

    /**
     * Asks whether the service fits the points left and whether a larger plan exists, then loads
     * the service for the dialog. The icon is the logo of the service's first channel, or null
     * when it has none, and only the change-content dialog uses it.
     */
    private fun serviceRequired(serviceId: String): Maybe<Event> =
        Single.zip(canAddServiceQuery(serviceId), canUpgradeSubscriptionQuery()) { canAdd, canUpgrade -> canAdd to canUpgrade }
            .flatMapMaybe { (canAdd, canUpgrade) ->
                getServiceAsyncQuery(serviceId).map { service ->
                    val icon = service.channelIds.firstOrNull()?.let { imageUrlRepository.getChannelLogoUrl(Channel.Id(it)) }
                    when {
                        // Order matters: adding wins when possible, even if an upgrade also
                        // exists.
                        canAdd -> Event.ShowDialog(packagingDialogParamFactory.addService(service))
                        // Only when adding is not possible. Otherwise the change-content dialog is
                        // used, with the service's value as its points figure.
                        canUpgrade -> Event.ShowDialog(subscriptionDialogParamFactory.subscriptionRequired())
                        else -> Event.ShowDialog(
                            packagingDialogParamFactory.changeContent(service.value, service.title, icon, isForward = true)
                        )
                    }
                }
            }

    /**
     * Sends the pending request back through its own onPlay form, so it is checked afresh rather
     * than played outright. With nothing pending, it does nothing.
     */
    private fun replayPending() {
        // Trailers are never stored as pending, so else only catches null.
        when (val params = pending) {
            is PlaybackParams.TvIdParams -> onPlayTv(params)
            is PlaybackParams.TvParams -> onPlayTv(params)
            is PlaybackParams.VodIdParams -> onPlayVod(params)
            is PlaybackParams.VodParams -> onPlayVod(params)
            else -> Unit
        }
    }

    /**
     * Every failure, from a check or a service call, ends here. pending is left as it was, so a
     * later success can still replay it.
     */
    private fun onError(error: Throwable) {
        // The cause goes to the log; the user sees only a generic error.
        Timber.w(error, "Checking media rights failed")
        events.onNext(Event.ShowErrorMessage)
    }
}
