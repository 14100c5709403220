/*
 * Exercises the settings pages' view models, the wallet logs in SettingViewModel,
 * EditAccountViewModel, SignOutPageViewModel and InformationViewModel, against the StandIns.rest
 * store, plus billing and transactionRepo called directly. Each test seeds users, posts, donations
 * or purchases in the store while holding its lock, signs a user in through the proxied token
 * repository, then calls view model methods and polls their state with await. Each
 * SettingViewModel gets fresh state holders except hasNext, which the test keeps so it can see
 * when another page exists. StandIns.rest.beforeAnswer lets a test make one server path fail, and
 * it is cleared in a finally block.
 */
package com.pellavio.cherrypic.money

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.Donation
import cherrypic.stub.HttpError
import cherrypic.stub.Purchase
import cherrypic.stub.exchangedDonations
import cherrypic.stub.exchangedSales
import cherrypic.stub.purchases
import cherrypic.stub.recordCherryProduct
import cherrypic.stub.StandIns
import cherrypic.stub.UploadedPost
import cherrypic.stub.donations
import cherrypic.stub.posts
import cherrypic.stub.cherryBalances
import com.pellavio.cherrypic.amplitude.getAmplitude
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyActivityLog
import com.pellavio.cherrypic.data.enumData.menu.EMenuSettingPage
import com.pellavio.cherrypic.data.enumData.type.ETypeChargeCherry
import com.pellavio.cherrypic.data.enumData.type.ETypeGender
import com.pellavio.cherrypic.data.enumData.type.ETypeSignOutReason
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.date.CherrypicDateValue
import com.pellavio.cherrypic.models.vo.transaction.log.ChargeLogValue
import com.pellavio.cherrypic.models.vo.transaction.log.DonationLogValue
import com.pellavio.cherrypic.models.vo.transaction.log.PurchaseLogValue
import com.pellavio.cherrypic.models.vo.transaction.log.SellLogValue
import com.pellavio.cherrypic.repositories.repo.AccountRepository
import com.pellavio.cherrypic.repositories.repo.AlarmRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.repo.TransactionRepository
import com.pellavio.cherrypic.repositories.repo.UserRepository
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.builder.getCherrypicSharedPreference
import com.pellavio.cherrypic.repositories.sources.local.userEvent.CherrypicUserEventImpl
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherryAuthApi
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherrypicApi
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.EditAccountViewModel
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.maxBirthDate
import com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.minBirthDate
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.SettingViewModel
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.InformationViewModel
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.OpenChannelTalkAction
import com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.SignOutPageViewModel
import java.lang.reflect.Proxy
import java.util.Calendar
import com.pellavio.cherrypic.utils.date.koreaCalendar
import android.app.Activity
import org.robolectric.Robolectric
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

/**
 * The wallet, account and information pages' view models against the REST stand-in, with the
 * repositories built as the app's graph builds them.
 */
@RunWith(CherrypicTestRunner::class)
class MoneyPagesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = getCherrypicSharedPreference(app)
    private val amplitude = getAmplitude(app)
    private val api = getCherrypicApi(app)
    private val userInfo = CherrypicUserInfoImpl(api, CherrypicColorManagerImpl(), amplitude, app)
    private val transactionRepo = TransactionRepository(api, userInfo, amplitude, app)
    /**
     * Keys must match RepositoryProvider method names, since the proxy looks each call up by name.
     */
    private val repos = mapOf<String, Any>(
        "accountRepo" to AccountRepository(prefs, getCherryAuthApi(app), amplitude, app, CherrypicUserEventImpl()),
        "tokenRepo" to TokenRepository(prefs),
        "userRepo" to UserRepository(api, app, amplitude),
        "alarmRepo" to AlarmRepository(prefs, api, app),
        "transactionRepo" to transactionRepo,
    )
    /**
     * getValue throws for any provider method outside accountRepo, tokenRepo, userRepo, alarmRepo
     * and transactionRepo.
     */
    private val repoProvider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RepositoryProvider::class.java)) { _, m, _ ->
        repos.getValue(m.name)
    } as RepositoryProvider
    private val billing = GoogleBillingService(app, userInfo, amplitude, transactionRepo, repoProvider.tokenRepo())
    /**
     * One IO scope shared by every view model in a test; each job is awaited through the Job its
     * method returns.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val store = StandIns.rest.store

    /** Runs the main looper until [until] holds (the view models post their callbacks there). */
    private fun await(until: () -> Boolean) {
        // 2000 rounds with 5 ms sleeps give about ten seconds of polling before the test fails.
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(5)
        }
        fail("timed out")
    }

    private fun Job.await() = await { isCompleted }

    /** The view model's shared next-page flag: a first page's rows land on Main before it is set on IO. */
    private val hasNext = mutableStateOf(false)

    /**
     * Every state holder here is new except hasNext, so two models built in one test share only
     * hasNext, repoProvider, userInfo and scope.
     */
    private fun settingViewModel() = SettingViewModel(
        mutableStateOf(0), mutableStateOf(EMenuSettingPage.default()), mutableStateOf(EMenuMyActivityLog.SELL_MENU),
        mutableStateListOf<SellLogValue>(), mutableStateListOf<PurchaseLogValue>(), mutableStateListOf<ChargeLogValue>(),
        mutableStateListOf<DonationLogValue>(), mutableStateOf(null), mutableStateOf(null), mutableStateOf(null),
        hasNext, mutableStateOf(true), mutableStateOf(true), app, repoProvider, userInfo, scope,
    )

    /** A sticker post of [seller] at [price] cherries. */
    private fun product(seller: Long, price: Int): Long = synchronized(store) {
        // Reserves the next post id and stores a post that is not cherrypicOnly, at the given
        // price; the id is returned for purchases and lookups.
        val id = store.nextId("post")
        store.posts()[id] = UploadedPost(id, seller, "stickers", null, emptyList(), listOf(ByteArray(1)), listOf(ByteArray(1)),
            false, price, null, "NONE", null, null)
        id
    }

    /**
     * Callbacks that fail the test if a view model reports an error message or goes offline.
     */
    private val noError: (String) -> Unit = { fail(it) }
    private val offline: () -> Unit = { fail("offline") }

    @Test
    fun theWalletListsSalesAndExchangesThemIntoCherries() {
        val seller = TestAccounts.newUser(name = "seller")
        val buyer = TestAccounts.newUser(name = "buyer")
        // The seller's product costs 7 cherries and the buyer holds 20, so the purchase below must
        // come back as ApiState.Success.
        val productId = product(seller.id, 7)
        store.cherryBalances()[buyer.id] = 20
        val buyerToken = TestAccounts.signIn(repoProvider.tokenRepo(), buyer).accessToken
        // The purchase goes through transactionRepo directly, so the two logs below are the only
        // page-side view of it.
        runBlocking { assertTrue(transactionRepo.purchaseProduct(buyerToken, productId) is ApiState.Success) }

        // The buyer's purchase history and cherry history show the purchase.
        val buyerVm = settingViewModel()
        // Selecting a menu loads that log; the rows are awaited because they arrive only after the
        // main looper runs.
        buyerVm.selectMyActivityMenu(EMenuMyActivityLog.PURCHASE_MENU, noError, offline)
        await { buyerVm.purchaseHistoryList.isNotEmpty() }
        assertEquals(7, (buyerVm.purchaseHistoryList.single() as PurchaseLogValue.Purchase).price)
        buyerVm.selectMyActivityMenu(EMenuMyActivityLog.HISTORY_MENU, noError, offline)
        await { buyerVm.chargeHistoryList.isNotEmpty() }
        // The row's integer type maps back through getChargeTypeByIndex to PURCHASE_PRODUCT.
        assertEquals(ETypeChargeCherry.PURCHASE_PRODUCT, ETypeChargeCherry.getChargeTypeByIndex(buyerVm.chargeHistoryList.single().type))

        // The seller sees the sale, unexchanged, and exchanges it: the balance grows by its price.
        TestAccounts.signIn(repoProvider.tokenRepo(), seller)
        val vm = settingViewModel()
        vm.loadUserBalance(noError, offline).await()
        // The sale is not yet exchanged, so the seller's balance is still 0.
        assertEquals(0, vm.userBalance)
        vm.selectMyActivityMenu(EMenuMyActivityLog.SELL_MENU, noError, offline)
        await { vm.sellHistoryList.isNotEmpty() }
        val sale = vm.sellHistoryList.single()
        assertFalse(sale.exchanged)
        // unExchangedSellLog turns true once the model sees an unexchanged sale; it has to turn
        // false again after the exchange.
        await { vm.unExchangedSellLog.value }
        vm.exchangeSellOrderToCherry(sale.id, noError, offline).await()
        await { vm.sellHistoryList.singleOrNull()?.exchanged == true }
        // Exchanging the 7-cherry sale adds its price to the balance held in the shared userInfo:
        // 0 + 7 = 7.
        await { userInfo.cherryBalance.value == 7 && !vm.unExchangedSellLog.value }

        // The same sale can't be exchanged twice.
        var error: String? = null
        // A second exchange of the same sale id must report an error, and the store balance stays
        // at 7.
        vm.exchangeSellOrderToCherry(sale.id, { error = it }, offline).await()
        await { error != null }
        assertEquals(7, store.cherryBalances()[seller.id])
    }

    @Test
    fun receivedDonationsAreExchangedAllAtOnce() {
        val giver = TestAccounts.newUser(name = "giver")
        val receiver = TestAccounts.newUser(name = "receiver")
        // Two donations of 3 and 4 cherries from giver to receiver, each with a fresh id from
        // nextId("donation").
        synchronized(store) {
            listOf(3, 4).forEach { amount ->
                val id = store.nextId("donation")
                store.donations()[id] = Donation(id, giver.id, receiver.id, amount, 0)
            }
        }
        TestAccounts.signIn(repoProvider.tokenRepo(), receiver)
        val vm = settingViewModel()
        vm.selectMyActivityMenu(EMenuMyActivityLog.DONATION_MENU, noError, offline)
        await { vm.donationHistoryList.size == 2 }
        assertTrue(vm.donationHistoryList.none { it.received })
        assertEquals(giver.name, vm.donationHistoryList.first().userName)
        // One call exchanges both: 3 + 4 = 7 cherries in the receiver's store balance, with every
        // row then marked received.
        vm.exchangeAllDonationToCherry(noError, offline).await()
        await { vm.donationHistoryList.size == 2 && vm.donationHistoryList.all { it.received } && !vm.unExchangedDonationLog.value }
        assertEquals(7, store.cherryBalances()[receiver.id])
    }

    @Test
    fun theLogsPageFromTheLastRowTheyHoldAndNameEachKind() {
        val giver = TestAccounts.newUser(name = "giver")
        val receiver = TestAccounts.newUser(name = "receiver")
        synchronized(store) {
            // 41 one-cherry donations: the first page holds 40 and sets hasNext, and the next load
            // must bring the one left.
            repeat(41) {
                val id = store.nextId("donation")
                store.donations()[id] = Donation(id, giver.id, receiver.id, 1, 0)
            }
        }
        TestAccounts.signIn(repoProvider.tokenRepo(), receiver)
        val vm = settingViewModel()
        vm.selectMyActivityMenu(EMenuMyActivityLog.DONATION_MENU, noError, offline)
        await { vm.donationHistoryList.size == 40 && hasNext.value }
        // Because the next page starts after the last row the list holds, the 41st row arrives
        // without repeats, as the distinct id count checks.
        vm.loadMoreUserDonationHistory(noError, offline).await()
        await { vm.donationHistoryList.size == 41 }
        assertEquals(41, vm.donationHistoryList.map { it.id }.distinct().size)
        // Past the last page nothing more comes.
        vm.loadMoreUserDonationHistory(noError, offline).await()
        assertEquals(41, vm.donationHistoryList.size)

        // The receiver's cherry history pages by its rows' index and names each kind of change.
        synchronized(store) {
            // Two of the receiver's donations are marked exchanged, so they count as
            // DONATION_RECEIVED rows in the cherry history.
            store.donations().values.filter { it.toUserId == receiver.id }.take(2).forEach { store.exchangedDonations()[it.id] = true }
            // One purchase each way at price 3, each marked as an exchanged sale: the receiver is
            // seller in the first, giving a SELL_PRODUCT row, and buyer in the second, giving a
            // PURCHASE_PRODUCT row.
            listOf(giver.id to receiver.id, receiver.id to giver.id).forEach { (buyer, seller) ->
                val id = store.nextId("purchase")
                store.purchases()[id] = Purchase(id, buyer, 0, seller, 3, emptyList())
                store.exchangedSales()[id] = true
            }
            // Adds the one PURCHASE_CHERRY_PRODUCT row the counts below expect for the receiver.
            store.recordCherryProduct(receiver.id, 1, 26)
            // 37 donations from the receiver, each a DONATION row.
            repeat(37) { val id = store.nextId("donation"); store.donations()[id] = Donation(id, receiver.id, giver.id, 1, 0) }
        }
        vm.selectMyActivityMenu(EMenuMyActivityLog.HISTORY_MENU, noError, offline)
        // Rows: 2 + 1 + 1 + 1 + 37 = 42, so the first page holds 40 and the next load brings the
        // other 2.
        await { vm.chargeHistoryList.size == 40 && hasNext.value }
        vm.loadMoreUserChargeHistory(noError, offline).await()
        await { vm.chargeHistoryList.size == 42 }
        assertEquals(42, vm.chargeHistoryList.map { it.id }.distinct().size)
        assertEquals(mapOf(ETypeChargeCherry.DONATION_RECEIVED to 2, ETypeChargeCherry.PURCHASE_PRODUCT to 1, ETypeChargeCherry.SELL_PRODUCT to 1,
            ETypeChargeCherry.PURCHASE_CHERRY_PRODUCT to 1, ETypeChargeCherry.DONATION to 37),
            vm.chargeHistoryList.groupingBy { ETypeChargeCherry.getChargeTypeByIndex(it.type) }.eachCount())
    }

    @Test
    fun aStorePurchaseOfCherriesStaysUnpaid() {
        val user = TestAccounts.newUser()
        val token = TestAccounts.signIn(repoProvider.tokenRepo(), user).accessToken
        // No Play Store: the billing service lists no products and the server takes no receipt.
        assertTrue(billing.productList.isEmpty())
        runBlocking {
            assertTrue(transactionRepo.chargeGoogleIap(token, "receipt", "10cherry") is ApiState.Error)
        }
        assertEquals(0, store.cherryBalances()[user.id] ?: 0)
    }

    @Test
    fun editAccountSavesBirthDateGenderAndMarketingAgreement() {
        val user = TestAccounts.newUser()
        TestAccounts.signIn(repoProvider.tokenRepo(), user)
        val vm = EditAccountViewModel(mutableStateOf(null), mutableStateOf(false), mutableStateOf(null), mutableStateOf(null),
            mutableStateOf(false), app, repoProvider, userInfo, scope)
        // The model holds the date, gender and agreement until save sends them; saved is set only
        // by save's success lambda.
        vm.setBirthDate(CherrypicDateValue(1999, 12, 31))
        vm.setGender(ETypeGender.female)
        vm.setMarketingAgreement(true)
        var saved = false
        vm.save(noError, offline) { saved = true }.await()
        await { saved }

        // A second model with fresh state reads back what the server stored, showing save reached
        // the server and not just the first model.
        val again = EditAccountViewModel(mutableStateOf(null), mutableStateOf(false), mutableStateOf(null), mutableStateOf(null),
            mutableStateOf(false), app, repoProvider, userInfo, scope)
        again.initLoadUserPersonalInformation(noError, offline).await()
        again.initLoadMarketingAgreement(noError, offline).await()
        await { again.birthDate.value != null && again.marketingAgreement.value }
        assertEquals(CherrypicDateValue(1999, 12, 31), again.birthDate.value)
        assertEquals(ETypeGender.female, again.gender.value)

        // The birth date picker's range: from 1890-01-01 to the end of the year four years back.
        val cal = koreaCalendar
        // koreaCalendar is reused and mutated for both checks; Calendar months count from 0, so 0
        // is January and 11 is December.
        cal.timeInMillis = minBirthDate()
        assertEquals(listOf(1890, 0, 1), listOf(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)))
        // maxBirthDate(2030) gives December 31 of 2026, the end of the year four years back from
        // 2030.
        cal.timeInMillis = maxBirthDate(2030)
        assertEquals(listOf(2026, 11, 31), listOf(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)))
    }

    @Test
    fun editAccountReportsNoSaveWhenTheServerRefusesIt() {
        TestAccounts.signIn(repoProvider.tokenRepo(), TestAccounts.newUser())
        val vm = EditAccountViewModel(mutableStateOf(null), mutableStateOf(false), mutableStateOf(null), mutableStateOf(null),
            mutableStateOf(false), app, repoProvider, userInfo, scope)
        // Any request whose path ends in personal-info throws a 500 before an answer is sent, so
        // save must take its error path.
        StandIns.rest.beforeAnswer = { if (it.exchange.requestURI.path.endsWith("personal-info")) throw HttpError(500, "c500_internal_server_error") }
        var (refused, saved) = false to false
        // The finally block clears beforeAnswer even if await fails, so later requests get normal
        // answers.
        try { vm.save({ refused = true }, offline) { saved = true }.await() } finally { StandIns.rest.beforeAnswer = {} }
        assertTrue(refused)
        assertFalse(saved)
    }

    @Test
    fun signOutDeletesTheAccountWithItsReason() {
        val user = TestAccounts.newUser()
        TestAccounts.signIn(repoProvider.tokenRepo(), user)
        val vm = SignOutPageViewModel(mutableStateOf(null), mutableStateOf(""), amplitude, billing, CherrypicColorManagerImpl(),
            app, repoProvider, userInfo, scope, mutableStateOf(null))
        // One post by the user, so the loaded profile shows postCount 1 before sign-out.
        product(user.id, 0)
        // loadProfileStats takes the offline callback before the error callback, the reverse of
        // the other calls here.
        vm.loadProfileStats(user.id, offline, noError).await()
        await { vm.postCount == 1L }
        vm.setReason(ETypeSignOutReason.ETC)
        vm.setReasonText("bye")
        var done = false
        vm.signOut(noError, offline) { done = true }.await()
        await { done }
        // After sign-out the store has no user with that id and the token repository reports no
        // login.
        assertNull(store.users[user.id])
        assertFalse(repoProvider.tokenRepo().isLogin())
    }

    @Test
    fun theInformationTabLogsOutAndOpensItsLinks() {
        val user = TestAccounts.newUser()
        TestAccounts.signIn(repoProvider.tokenRepo(), user)
        val vm = InformationViewModel(amplitude, CherrypicColorManagerImpl(), billing, app, repoProvider, userInfo, scope)
        var home = false
        // logOut's lambda runs once logging out is done; the test waits for it before checking the
        // token repository.
        vm.logOut { home = true }.await()
        await { home }
        assertFalse(repoProvider.tokenRepo().isLogin())

        // OpenChannelTalkAction starts its intent from a set-up activity; the shadow records that
        // intent instead of launching anything.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        OpenChannelTalkAction(activity)()
        val intent = shadowOf(activity).nextStartedActivity
        assertNotNull(intent)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://support.example/home", intent.dataString)
    }
}
