/*
 * Builds MembershipViewModel from the same concrete repositories and sources the app wires, then
 * checks cherry-plan purchases and membership status against the StandIns.rest store. Repositories
 * reach the model only through a RepositoryProvider proxy that answers each provider method with
 * the map entry of the same name. signedInViewModel seeds the cherry balance, signs in, and loads
 * the price map, user info and balance before the model is constructed. await idles the main
 * looper between checks, so results the model hands back there become visible to the test.
 */
package com.pellavio.cherrypic.money

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.StandIns
import cherrypic.stub.Membership
import cherrypic.stub.cherryBalances
import cherrypic.stub.membershipTickets
import cherrypic.stub.stamp
import cherrypic.stub.subscriptions
import java.time.Instant
import java.time.temporal.ChronoUnit
import com.pellavio.cherrypic.amplitude.getAmplitude
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.data.enumData.type.ETypePaymentMethod
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.repo.SubscriptionRepository
import com.pellavio.cherrypic.repositories.repo.SubscriptionTokenRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.repo.TransactionRepository
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.builder.getCherrypicSharedPreference
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherrypicApi
import com.pellavio.cherrypic.stickitUi.pages.membership.MembershipViewModel
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The membership page's view model against the REST stand-in, built as the app builds it. */
@RunWith(CherrypicTestRunner::class)
class MembershipTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = getCherrypicSharedPreference(app)
    private val amplitude = getAmplitude(app)
    private val api = getCherrypicApi(app)
    private val colors = CherrypicColorManagerImpl()
    private val userInfo = CherrypicUserInfoImpl(api, colors, amplitude, app)
    private val metaInfo = CherrypicMetaInfoImpl(api, app)
    private val transactionRepo = TransactionRepository(api, userInfo, amplitude, app)
    /**
     * Keys must match the provider's method names exactly, since the proxy below looks each call
     * up by m.name.
     */
    private val repos = mapOf<String, Any>(
        "tokenRepo" to TokenRepository(prefs),
        "transactionRepo" to transactionRepo,
        "subscriptionRepo" to SubscriptionRepository(api, colors, amplitude, metaInfo, app, userInfo),
        "subscriptionTokenRepo" to SubscriptionTokenRepository(prefs),
    )
    /**
     * getValue throws for any provider method missing from repos, so a test that reaches another
     * repository must add it to the map under its method name.
     */
    private val repoProvider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RepositoryProvider::class.java)) { _, m, _ ->
        repos.getValue(m.name)
    } as RepositoryProvider
    /**
     * The billing service shares transactionRepo and the proxy's token repository with the view
     * model, so a sign-in is seen by both.
     */
    private val billing = GoogleBillingService(app, userInfo, amplitude, transactionRepo, repoProvider.tokenRepo())
    private val store = StandIns.rest.store

    /**
     * Up to 2000 rounds of idle, check and 5 ms sleep, about ten seconds of sleeping, before the
     * test fails with "timed out".
     */
    private fun await(until: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(5)
        }
        fail("timed out")
    }

    /**
     * A Job is awaited with the same polling, so the main looper keeps running while the job
     * finishes.
     */
    private fun Job.await() = await { isCompleted }

    /**
     * The balance is written to the store before sign-in so loadCherryBalance reads it;
     * runBlocking makes all three loads finish before the model is built.
     */
    private fun signedInViewModel(cherries: Int, user: cherrypic.stub.User = TestAccounts.newUser()): MembershipViewModel {
        store.cherryBalances()[user.id] = cherries
        val token = TestAccounts.signIn(repoProvider.tokenRepo(), user).accessToken
        runBlocking {
            metaInfo.loadPriceMap()
            userInfo.loadUserInfo(token)
            userInfo.loadCherryBalance(token)
        }
        // The model gets its own IO scope, so its jobs run off the test thread and are awaited
        // through the Job each method returns.
        return MembershipViewModel(colors, billing, app, repoProvider, userInfo, CoroutineScope(Dispatchers.IO), metaInfo)
    }

    @Test
    fun aCherryPlanIsBoughtWithCherriesAndShownAsPurchased() {
        val vm = signedInViewModel(cherries = 30)
        assertTrue(vm.isLogin)
        // The first lambda fails the test on an error message, the second on going offline.
        vm.loadSubscriptionStatus({ fail(it) }, { fail("offline") }).await()
        // No store purchase is paid here: neither the subscription nor the ticket.
        assertNull(vm.membershipStatus.value)
        assertFalse(vm.isSubscribingMembership)
        assertFalse(vm.isPurchasedMembershipTicket)
        assertFalse(vm.isPlanPurchased(ETypeCherryPlan.CHERRY_STYLE))

        // The plan's price comes from the price map loaded in signedInViewModel: 26 for
        // CHERRY_STYLE, out of a balance of 30.
        val price = vm.getPlanPrice(ETypeCherryPlan.CHERRY_STYLE)
        assertEquals(26, price)
        var bought = false
        vm.purchaseSubscriptionItem(ETypeCherryPlan.CHERRY_STYLE, { fail(it) }, { fail("offline") }) { bought = true }.await()
        // bought is set by the success lambda, and the check then waits for the refreshed balance:
        // 30 - 26 = 4.
        await { bought && vm.cherryBalance.value == 30 - price }
        assertTrue(vm.isPlanPurchased(ETypeCherryPlan.CHERRY_STYLE))
        assertNotNull(vm.getPlanReceipt(ETypeCherryPlan.CHERRY_STYLE))
    }

    @Test
    fun aPlanTheBalanceDoesNotCoverIsRefused() {
        // With 20 cherries CHERRY_STUDIO is refused: the error lambda receives a message, the
        // success lambda must not run, and the balance stays 20.
        val vm = signedInViewModel(cherries = 20)
        var error: String? = null
        vm.purchaseSubscriptionItem(ETypeCherryPlan.CHERRY_STUDIO, { error = it }, { fail("offline") }) { fail("bought") }.await()
        await { error != null }
        assertEquals(20, vm.cherryBalance.value)
        assertFalse(vm.isPlanPurchased(ETypeCherryPlan.CHERRY_STUDIO))
    }

    @Test
    fun theMembershipStateIsNoneAMonthlySubscriptionOrATicket() {
        val user = TestAccounts.newUser()
        val vm = signedInViewModel(cherries = 0, user = user)
        // load reruns loadSubscriptionStatus after each store change, because the model learns the
        // status only by loading it.
        fun load() = vm.loadSubscriptionStatus({ fail(it) }, { fail("offline") }).await()
        load()
        assertTrue(!vm.usingMembership && !vm.isSubscribingMembership && !vm.isPurchasedMembershipTicket)

        // A monthly subscription (a checked Play purchase, set by the test: none is paid here).
        val month = Membership("google_IAP", stamp(), stamp(Instant.now().plus(30, ChronoUnit.DAYS)), "active")
        store.subscriptions()[user.id] = month
        load()
        await { vm.isSubscribingMembership }
        assertFalse(vm.isPurchasedMembershipTicket)
        // The payment method held in the store comes back as ETypePaymentMethod.google_IAP on the
        // loaded subscription value.
        assertEquals(ETypePaymentMethod.google_IAP, vm.membershipStatus.value!!.subscriptionValue!!.paymentData)

        // A 30-day ticket alone: a membership in use, without a subscription.
        store.subscriptions().remove(user.id)
        // With the subscription removed and the ticket set, usingMembership is true while
        // isSubscribingMembership stays false.
        store.membershipTickets()[user.id] = month
        load()
        await { vm.isPurchasedMembershipTicket }
        assertTrue(vm.usingMembership && !vm.isSubscribingMembership)
    }
}
