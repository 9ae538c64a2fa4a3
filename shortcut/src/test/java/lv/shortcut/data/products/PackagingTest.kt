/*
 * Builds PackagingViewModel over a ProductsBackend signed in as a given user and clicks channels
 * and VOD services in turn. After each click the test reads the current Loaded state for the
 * points and the active flags, and it reads the events stream for the prompts shown when points
 * run short. Points are given as points left, then the plan's total: with 4 in all and a 2-point
 * film service packaged, 2 are left. Adding and removing go through the real actions to the
 * server, so every later state reflects the server's answer.
 */
package lv.shortcut.data.products

import lv.shortcut.billing.v2.repository.BillingRepository
import lv.shortcut.data.products.usecase.AddServiceAction
import lv.shortcut.data.products.usecase.CanUpgradeSubscriptionQuery
import lv.shortcut.data.products.usecase.IsServiceActiveQuery
import lv.shortcut.data.products.usecase.RemoveServiceAction
import lv.shortcut.features.packaging.CreateServiceGroupsAction
import lv.shortcut.features.packaging.GetServiceGenresQuery
import lv.shortcut.features.packaging.PackagingEvent
import lv.shortcut.features.packaging.PackagingState
import lv.shortcut.features.packaging.PackagingViewModel
import lv.shortcut.features.packaging.model.ServiceItem
import lv.shortcut.fixedAppLanguage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.gardalix.stubs.BackendServer

/** Packaging services with the subscription's points, through the view model against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PackagingTest {

    /**
     * A new instance, and so a new server, for each test; tearDown stops it.
     */
    private val server = BackendServer.start(0)

    @After
    fun tearDown() = server.stop()

    private fun viewModel(backend: ProductsBackend): PackagingViewModel {
        val products = backend.products
        return PackagingViewModel(
            products, fixedAppLanguage("en"), backend.schedulers, CreateServiceGroupsAction(IsServiceActiveQuery(), backend.images),
            IsServiceActiveQuery(), AddServiceAction(products), RemoveServiceAction(products), CanUpgradeSubscriptionQuery(products),
            GetServiceGenresQuery(products), ProductsBackend.unused<BillingRepository>(),
        )
    }

    /**
     * Reads state with blockingFirst after each click, so it depends on state giving the current
     * value on subscription; any state other than Loaded fails the cast.
     */
    private fun PackagingViewModel.loaded() = state.blockingFirst() as PackagingState.Loaded

    /**
     * Looks a service up by id across all groups; first throws NoSuchElementException if no
     * service has that id.
     */
    private fun PackagingViewModel.item(id: String) = loaded().serviceGroups.flatMap { it.services }.first { it.id == id }

    @Test
    fun addingAChannelSpendsItsPoints_removingGivesThemBack_andTooFewPointsOfferALargerPlan() {
        // Anna's small plan has 4 points; the cinema channel she packaged takes 2.
        val model = viewModel(ProductsBackend(server, "anna@example.com", "anna-secret"))
        val events = model.events.test()
        assertEquals(UserProducts.Points(2, 4), model.loaded().points)

        // Kids costs 2, so 2 left drops to 0 and the service turns active.
        model.onChannelClicked(model.item("service-kids") as ServiceItem.Channel)
        assertEquals(UserProducts.Points(0, 4), model.loaded().points)
        assertTrue(model.item("service-kids").isActive)

        // Clicking an active service removes it and returns its 2 points: 0 back up to 2.
        model.onChannelClicked(model.item("service-film") as ServiceItem.Channel)
        assertEquals(UserProducts.Points(2, 4), model.loaded().points)

        // Sport needs 3 with 2 left, so the prompt to upgrade reports 1 missing point.
        model.onChannelClicked(model.item("service-sport") as ServiceItem.Channel)
        events.awaitCount(1).assertValue { it is PackagingEvent.NotEnoughPoints.ShowUpgradePrompt && it.missingPoints == 1 }
        // A channel inside the basic bundle cannot be added or removed on its own, so the click
        // shows the static-channel dialog and leaves the points unchanged.
        model.onChannelClicked((model.item("service-basic") as ServiceItem.ChannelBundle).channels.first())
        events.awaitCount(2).assertValueAt(1) { it is PackagingEvent.ShowStaticChannelDialog }
        assertEquals(UserProducts.Points(2, 4), model.loaded().points)
    }

    @Test
    fun onTheLargestPlan_orOneBoughtElsewhere_tooFewPointsAskToChangeTheContent() {
        // Jānis has the large plan (9 points, bought on the website), sport takes 3, the film library costs 4.
        val model = viewModel(ProductsBackend(server, "janis@example.com", "janis-secret"))
        val events = model.events.test()
        // 9 points less 3 for sport leaves 6; film and kids take 2 each, leaving 2.
        model.onChannelClicked(model.item("service-film") as ServiceItem.Channel)
        model.onChannelClicked(model.item("service-kids") as ServiceItem.Channel)
        model.onVodClicked(model.item("service-vod") as ServiceItem.VodService)

        // The film library costs 4 with 2 left, so 2 are missing; on this plan the prompt asks to
        // change content instead of offering a larger plan.
        events.awaitCount(1).assertValue { it is PackagingEvent.NotEnoughPoints.ShowChangeContentDialog && it.missingPoints == 2 }
        assertEquals(UserProducts.Points(2, 9), model.loaded().points)
    }
}
