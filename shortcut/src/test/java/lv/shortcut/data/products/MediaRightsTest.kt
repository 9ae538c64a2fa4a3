/*
 * Builds MediaRightsHelperImpl from the real channel, VOD and service queries over a
 * ProductsBackend signed in as a given user or as a guest, then sends it play requests. Each test
 * subscribes to mediaRightsEvents before the first request and checks every emitted event in
 * order: playback, a packaging or subscription dialog, a sign-in dialog or a rent prompt. Stream
 * requests made directly through StreamRepositoryImpl or GetVodStreamQuery confirm that the server
 * itself refuses streams for content the user is not entitled to and serves them once the service
 * is added. Collaborators the tested paths do not reach come from ProductsBackend.unused, which
 * throws on any call.
 */
package lv.shortcut.data.products

import androidx.fragment.app.FragmentActivity
import lv.shortcut.analytics.AnalyticsTracker
import lv.shortcut.analytics.Trackable
import lv.shortcut.billing.v2.BillingFlowException
import lv.shortcut.billing.v2.paymentUseCases.LaunchInAppProductBillingFlowAction
import lv.shortcut.data.channel.ChannelRepository
import lv.shortcut.data.epgs.EventRepository
import lv.shortcut.data.products.ProductsBackend.Companion.unused
import lv.shortcut.data.products.usecase.AddServiceAction
import lv.shortcut.data.products.usecase.CanAddServiceQuery
import lv.shortcut.data.products.usecase.CanUpgradeSubscriptionQuery
import lv.shortcut.data.products.usecase.GetServiceAsyncQuery
import lv.shortcut.data.products.usecase.GetServiceQuery
import lv.shortcut.data.products.usecase.IsServiceActiveAsyncQuery
import lv.shortcut.data.products.usecase.IsServiceActiveQuery
import lv.shortcut.data.products.usecase.IsServiceIncludedInSubscriptionAsyncQuery
import lv.shortcut.data.products.usecase.IsServiceIncludedInSubscriptionQuery
import lv.shortcut.data.purchases.usecase.IsVodPurchasedQuery
import lv.shortcut.data.stream.StreamForbiddenException
import lv.shortcut.data.stream.StreamRepositoryImpl
import lv.shortcut.data.stream.usecase.CanPlayChannelQuery
import lv.shortcut.data.stream.usecase.CanPlayVodQuery
import lv.shortcut.data.stream.usecase.GetVodStreamQuery
import lv.shortcut.data.user.usecase.UserIsLoggedInAction
import lv.shortcut.data.vod.VodRepository
import lv.shortcut.di.NetworkModule
import lv.shortcut.domain.PlaybackParams
import lv.shortcut.features.mediarights.MediaRightsHelper.Event
import lv.shortcut.features.mediarights.MediaRightsHelperImpl
import lv.shortcut.features.packaging.PackagingDialogParamFactory
import lv.shortcut.features.packaging.SubscriptionDialogParamFactory
import lv.shortcut.model.Channel
import lv.shortcut.model.ImageUrl
import lv.shortcut.model.Sku
import lv.shortcut.model.Vod
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.gardalix.stubs.BackendServer

/**
 * The media-rights gate: what plays, what needs signing in, packaging, a larger plan or renting, and
 * the streams the backend gives only for entitled content; through the real queries to the stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class MediaRightsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new instance for each test method, so each test starts its own server here
     * and tearDown stops it.
     */
    private val server = BackendServer.start(0)

    @After
    fun tearDown() = server.stop()

    /**
     * The same IsServiceActiveAsyncQuery instance feeds both CanPlayChannelQuery and the helper;
     * the channel, event and VOD repositories are unused, so any call into them throws
     * UnsupportedOperationException with the method's name.
     */
    private fun gate(backend: ProductsBackend): MediaRightsHelperImpl {
        val products = backend.products
        val loggedIn = UserIsLoggedInAction(backend.users)
        val isActive = IsServiceActiveAsyncQuery(products, IsServiceActiveQuery())
        return MediaRightsHelperImpl(
            CanPlayChannelQuery(loggedIn, isActive), canPlayVod(backend),
            CanAddServiceQuery(products, IsServiceIncludedInSubscriptionQuery()), AddServiceAction(products),
            GetServiceAsyncQuery(products, GetServiceQuery()), backend.images, SubscriptionDialogParamFactory(),
            PackagingDialogParamFactory(app), CanUpgradeSubscriptionQuery(products), unused<ChannelRepository>(),
            unused<EventRepository>(), unused<VodRepository>(), isActive, backend.schedulers,
        )
    }

    /**
     * Kept separate from gate because the rental test also needs it for GetVodStreamQuery; each
     * call builds its own UserIsLoggedInAction over the backend's users.
     */
    private fun canPlayVod(backend: ProductsBackend): CanPlayVodQuery {
        val loggedIn = UserIsLoggedInAction(backend.users)
        return CanPlayVodQuery(
            unused<VodRepository>(), loggedIn, IsVodPurchasedQuery(loggedIn, backend.purchases),
            IsServiceActiveAsyncQuery(backend.products, IsServiceActiveQuery()), backend.streams,
        )
    }

    /**
     * The id also serves as the channel's name and logo, and the service id is its restriction;
     * expected events are compared by equality with params built again here from the same
     * arguments.
     */
    private fun channel(id: String, serviceId: String) =
        PlaybackParams.TvParams(Channel(Channel.Id(id), id, 1, ImageUrl(id), Channel.Restriction(serviceId), false), null)

    @Test
    fun aChannelPlaysWithItsService_oneThePointsCoverIsPackagedFirst_elseALargerPlanIsOffered() {
        // Anna's small plan has the basic channels and cinema packaged, with 2 of 4 points left.
        val backend = ProductsBackend(server, "anna@example.com", "anna-secret")
        val gate = gate(backend)
        // Subscribing before the first request means no event is missed; awaitCount waits for a
        // running total, so the indices below count across the whole test.
        val events = gate.mediaRightsEvents.test()
        // Asks the server for streams directly, apart from the gate, to show what the backend
        // itself allows.
        val streams = StreamRepositoryImpl(
            backend.users, IsServiceIncludedInSubscriptionAsyncQuery(backend.products, IsServiceIncludedInSubscriptionQuery()), backend.streams,
            NetworkModule.provideGson(),
        )

        // The film service is already packaged, so the gate starts playback without a dialog.
        gate.onPlayTv(channel("kino", "service-film"))
        events.awaitCount(1).assertValueAt(0, Event.StartPlayback(channel("kino", "service-film")))

        gate.onPlayTv(channel("kids", "service-kids"))
        // The kids service is not packaged but the points left cover it, so the second event is a
        // packaging dialog with the add-service request key, and the server refuses its stream for
        // now.
        val offer = events.awaitCount(2).values()[1] as Event.ShowDialog
        assertEquals(PackagingDialogParamFactory.REQUEST_KEY_ADD_SERVICE, offer.params.requestKey)
        streams.getChannelStream(Channel.Id("kids"), null).test().assertError(StreamForbiddenException::class.java)
        // Passing the dialog's data back adds the service; after that the gate emits playback for
        // the kids channel and the server serves a stream whose URL contains the channel id.
        gate.onAddServiceClicked(offer.params.data)
        events.awaitCount(3).assertValueAt(2, Event.StartPlayback(channel("kids", "service-kids")))
        assertTrue(streams.getChannelStream(Channel.Id("kids"), null).blockingGet().url.contains("kids"))

        // Sport costs more points than remain, so the gate offers a subscription dialog, and the
        // stream stays forbidden.
        gate.onPlayTv(channel("sport1", "service-sport"))
        events.awaitCount(4).assertValueAt(3) {
            it is Event.ShowDialog && it.params.requestKey == SubscriptionDialogParamFactory.REQUEST_KEY_SUBSCRIBE
        }
        streams.getChannelStream(Channel.Id("sport1"), null).test().assertError(StreamForbiddenException::class.java)
    }

    @Test
    fun aGuest_mustSignInForAllButFreeFilmsAndTrailers() {
        // No email gives the guest token and an isLoggedIn of false.
        val gate = gate(ProductsBackend(server, null))
        val events = gate.mediaRightsEvents.test()

        gate.onPlayTv(channel("ltv1", "service-basic"))
        gate.onPlayVod(PlaybackParams.VodIdParams(Vod.Id("m10")))
        gate.onPlayTrailer(PlaybackParams.VodTrailerIdParams(Vod.Id("m6")))

        // As the test name says, a channel asks a guest to sign in, while film m10 and the trailer
        // of m6 start playing.
        events.awaitCount(3).assertValues(
            Event.ShowAuthDialog(lv.shortcut.R.string.media_rights_login_required),
            Event.StartPlayback(PlaybackParams.VodIdParams(Vod.Id("m10"))),
            Event.StartPlayback(PlaybackParams.VodTrailerIdParams(Vod.Id("m6"))),
        )
    }

    @Test
    fun aFilmForRent_asksToRentIt_andTheStoreStandInCancelsThePurchase_soItStaysUnplayable() {
        val backend = ProductsBackend(server, "anna@example.com", "anna-secret")
        val gate = gate(backend)
        val events = gate.mediaRightsEvents.test()
        val film = Vod.Id("m6")

        // Film m6 is for rent, so the gate's only event is the prompt to rent it.
        gate.onPlayVod(PlaybackParams.VodIdParams(film))
        events.awaitCount(1).assertValue(Event.PurchaseTvod)

        // Robolectric builds and sets up a real FragmentActivity, which the billing flow needs to
        // launch.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val item = object : Trackable {
            override fun analyticsName() = "m6"
        }
        // The store provided with the test backend cancels this purchase, so the flow must fail
        // with a BillingFlowException marked as cancelled by the user.
        LaunchInAppProductBillingFlowAction(backend.billing, backend.purchases, AnalyticsTracker(app))
            .invoke(activity, Sku("tvod_m6"), film, item, activity) {}
            .test().await()
            .assertError { it is BillingFlowException && it.isUserCancelled }
        // After the cancelled rental the stream is still forbidden; the VOD repository is unused
        // because this path does not reach it.
        GetVodStreamQuery(unused(), canPlayVod(backend)).invoke(film).test().assertError(StreamForbiddenException::class.java)
    }
}
