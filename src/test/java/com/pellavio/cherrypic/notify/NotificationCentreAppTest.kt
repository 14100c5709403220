package com.pellavio.cherrypic.notify

import android.app.Application
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.fail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab.handleItemClick
import com.pellavio.cherrypic.widgets.pages.notificationPage.notificationTypeOf
import com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.sellDialog.NotificationPageSellLogDialogViewModel
import com.pellavio.cherrypic.widgets.pages.notificationPage.dialog.purchaseDialog.NotificationPagePurchaseLogDialogViewModel
import com.pellavio.cherrypic.models.vo.transaction.log.PurchaseLogValue
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification.BUSINESS
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.Announcement
import cherrypic.stub.StandIns
import cherrypic.stub.announcements
import cherrypic.stub.UploadedPost
import cherrypic.stub.User
import cherrypic.stub.cherryBalances
import cherrypic.stub.notifications
import cherrypic.stub.notify
import cherrypic.stub.posts
import cherrypic.stub.purchases
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification.ALL
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification.NEWS
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification.SOCIAL
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.testing.AppHarness
import com.pellavio.cherrypic.testing.AppHarness.launchMain
import com.pellavio.cherrypic.testing.AppHarness.open
import com.pellavio.cherrypic.testing.AppHarness.pull
import com.pellavio.cherrypic.testing.AppHarness.showsText
import com.pellavio.cherrypic.testing.AppHarness.tap
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView.isAlarmAdIndex
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The notification centre with the repositories and user info of the app's Hilt graph,
 * against the REST stand-in: its tabs' rows, read all and deletion in the running app (and the
 * announcements' grid), the purchase and sell logs its business notifications open, and the
 * unread counts, deletion and ad slots its lists rest on.
 */
@RunWith(CherrypicTestRunner::class)
class NotificationCentreAppTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val repos = EntryPointAccessors.fromApplication(app, RepositoryProvider::class.java)
    private val userInfo = getUserInfo(app)
    private val store = StandIns.rest.store

    private fun signIn(user: User): String {
        val token = TestAccounts.signIn(repos.tokenRepo(), user).accessToken
        runBlocking { userInfo.loadUserInfo(token) }
        return token
    }

    /** Runs the main looper until [done] holds (the dialogs' view models post their list changes there). */
    private fun await(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(5)
        }
        fail("timed out")
    }

    /** The log a tap on the user's only business notification opens (it reads the notification first). */
    private fun opened(token: String): String {
        val notice = runBlocking { repos.notificationRepo().getBusinessNotifications(token, null, "en") }.data!!.single()
        var log = ""
        runBlocking {
            handleItemClick(notice, { repos.notificationRepo().readNotification(token, it, BUSINESS) }, notificationTypeOf(notice.type)!!,
                { log = "purchase" }, { log = "sell" }, { log = "setting" })
        }
        assertTrue(store.notifications().getValue(notice.notificationId).read)
        return log
    }

    /** What a test's pages still load lands before the next test starts (see [AppHarness.letTheBackgroundWorkLand]). */
    @After
    fun letTheBackgroundWorkLand() = AppHarness.letTheBackgroundWorkLand()

    @Test
    fun theCentresAllAndNewsTabsDrawTheirRows() {
        val me = TestAccounts.newUser()
        TestAccounts.signIn(repos.tokenRepo(), me)
        store.notify(me.id, "news", "News for ${me.name}", mapOf("type" to "adminNews"))
        val main = launchMain().get()

        // The centre opens on the All tab; the News tab lists the same notification.
        assertEquals("noti", main.open("noti"))
        assertTrue(until { main.showsText("News for ${me.name}") })
        tap("notification_tab_news")
        assertTrue(until { main.showsText("News for ${me.name}") })
    }

    @Test
    fun theAnnouncementsDrawTheirGrid() {
        val title = "Notice ${TestAccounts.newUser().name}"
        synchronized(store) { store.nextId("announcement").also { store.announcements()[it] = Announcement(it, "notice", title, "https://mainapp.example/notification", false) } }
        val main = launchMain().get()
        assertEquals("announce?tab_name={tab_name}", main.open("announce?tab_name=notice"))
        assertTrue(until { main.showsText(title) })
    }

    @Test
    fun theCentreReadsAllAndDeletesTheReadOnesOrAll() {
        val me = TestAccounts.newUser()
        val token = TestAccounts.signIn(repos.tokenRepo(), me).accessToken
        fun social(text: String) = store.notify(me.id, "social", "$text ${me.name}", mapOf("type" to "comment", "postId" to 1, "commentId" to 1))!!
        val business = store.notify(me.id, "business", "sold ${me.name}", mapOf("type" to "productSelled", "buyHistoryId" to "3"))!!
        val follow = store.notify(me.id, "follow", "post ${me.name}", mapOf("type" to "newPostOfFollower", "postId" to 7))!!
        val first = social("first").apply { read = true }
        val second = social("second")
        val news = store.notify(me.id, "news", "news ${me.name}", mapOf("type" to "adminNews"))!!
        fun mine() = synchronized(store) { store.notifications().values.filter { it.userId == me.id }.sortedBy { it.id } }
        val main = launchMain().get()
        assertEquals("noti", main.open("noti"))
        assertTrue(until { main.showsText("news ${me.name}") && main.showsText(first.message!!) })

        // Delete read removes only the read one, on the server and from the list.
        tap(app.getString(R.string.notification_page_delete_read))
        assertTrue(until { mine().map { it.id } == listOf(business.id, follow.id, second.id, news.id) && main.showsText(second.message!!) && !main.showsText(first.message!!) })

        // Read all on the News tab reads only the news, on the server and in the unread counts.
        runBlocking { userInfo.loadCountUnReadNotificationMap(token) }
        tap("notification_tab_news")
        assertTrue(until { main.showsText(news.message!!) && !main.showsText(second.message!!) })
        tap(app.getString(R.string.notification_page_read_all))
        assertTrue(until { main.showsText(app.getString(R.string.button_notifications_read_clear_disabled)) })
        assertEquals(listOf(business.id, follow.id, second.id), mine().filter { !it.read }.map { it.id })
        assertEquals(listOf(0, 3), listOf(userInfo.unreadNotificationMap[NEWS], userInfo.unreadNotificationMap[ALL]))
        tap("notification_tab_all")
        assertTrue(until { main.showsText(second.message!!) })

        // On the All tab, read all marks them all read on the server, clears the unread counts, and the button then says so.
        tap(app.getString(R.string.notification_page_read_all))
        assertTrue(until { mine().all { it.read } && main.showsText(app.getString(R.string.button_notifications_read_clear_disabled)) })
        assertEquals(0, userInfo.unreadNotificationMap[ALL])

        // Delete all with an unread one in the tab asks first; confirmed, it empties the tab and leaves the others.
        val fresh = social("fresh")
        tap("notification_tab_social")
        assertTrue(until { main.showsText(fresh.message!!) })
        tap(app.getString(R.string.notification_page_delete_all))
        assertTrue(main.showsText(app.getString(R.string.notification_page_delete_contains_unread_dialog_title)))
        assertEquals(listOf(business.id, follow.id, second.id, news.id, fresh.id), mine().map { it.id })
        tap("notification_delete_all_confirm")
        assertTrue(until { mine().map { it.id } == listOf(business.id, follow.id, news.id) && !main.showsText(fresh.message!!) })

        // With none unread, delete all doesn't ask.
        tap("notification_tab_news")
        assertTrue(until { main.showsText(news.message!!) })
        tap(app.getString(R.string.notification_page_delete_all))
        assertFalse(main.showsText(app.getString(R.string.notification_page_delete_contains_unread_dialog_title)))
        assertTrue(until { mine().map { it.id } == listOf(business.id, follow.id) })
    }

    @Test
    fun aPullOnATabCountsWhatCameAfterItsLoad() {
        val me = TestAccounts.newUser()
        TestAccounts.signIn(repos.tokenRepo(), me)
        fun sale(text: String) = store.notify(me.id, "business", "$text ${me.name}", mapOf("type" to "productSelled", "buyHistoryId" to "3"))!!
        val first = sale("first")
        store.notify(me.id, "news", "news ${me.name}", mapOf("type" to "adminNews"))
        val main = launchMain().get()
        assertEquals("noti", main.open("noti"))
        tap("notification_tab_business")
        assertTrue(until { main.showsText(first.message!!) })

        // A sale that came in after the tab loaded is listed and counted, in the tab and in All (home's count), after a pull.
        val second = sale("second")
        pull(first.message!!)
        assertTrue(until { main.showsText(second.message!!) })
        assertTrue(until { listOf(userInfo.unreadNotificationMap[BUSINESS], userInfo.unreadNotificationMap[ALL]) == listOf(2, 3) })
    }

    @Test
    fun aPurchaseOrSaleNotificationOpensItsLog() {
        val seller = TestAccounts.newUser(name = "seller")
        val buyer = TestAccounts.newUser(name = "buyer")
        val productId = synchronized(store) {
            store.nextId("post").also {
                store.posts()[it] = UploadedPost(it, seller.id, "stickers", null, emptyList(), listOf(ByteArray(1)), listOf(ByteArray(1)),
                    false, 7, null, "NONE", null, null)
            }
        }
        store.cherryBalances()[buyer.id] = 20
        val buyerToken = signIn(buyer)
        runBlocking { repos.transactionRepo().purchaseProduct(buyerToken, productId) }
        val sale = store.purchases().values.single { it.productId == productId }
        val scope = CoroutineScope(Dispatchers.IO)
        val noError: (String) -> Unit = { fail(it) }

        // The buyer's notification opens the purchase log, which lists the purchase.
        assertEquals("purchase", opened(buyerToken))
        val purchases = NotificationPagePurchaseLogDialogViewModel(mutableStateOf(null), mutableStateListOf(), mutableStateOf(null),
            mutableStateOf(false), app, repos, userInfo, scope)
        purchases.initLoadUserPurchaseHistory(noError) { fail("offline") }
        await { purchases.purchaseLogList.isNotEmpty() }
        assertEquals(listOf("tx${sale.id}b"), purchases.purchaseLogList.map { (it as PurchaseLogValue.Purchase).idText })

        // The seller's opens the sell log, whose button exchanges the sale into cherries.
        assertEquals("sell", opened(signIn(seller)))
        val sales = NotificationPageSellLogDialogViewModel(mutableStateOf(null), mutableStateListOf(), mutableStateOf(null),
            mutableStateOf(false), app, repos, userInfo, scope)
        sales.initLoadUserSellHistory(noError) { fail("offline") }
        await { sales.sellLogList.isNotEmpty() }
        assertEquals(listOf(sale.id), sales.sellLogList.map { it.id })
        sales.exchangeSellOrderToCherry(sale.id, noError) { fail("offline") }
        await { sales.sellLogList.singleOrNull()?.exchanged == true }
        assertEquals(7, store.cherryBalances()[seller.id])
    }

    @Test
    fun unreadCountsDeletionAndAdSlots() {
        val me = TestAccounts.newUser()
        val token = signIn(me)
        val social = (1..3).map { store.notify(me.id, "social", "c$it", mapOf("type" to "comment", "postId" to 1, "commentId" to it))!! }
        val news = store.notify(me.id, "news", "n", mapOf("type" to "adminNews"))!!
        val notificationRepo = repos.notificationRepo()
        runBlocking { userInfo.loadCountUnReadNotificationMap(token) }
        assertEquals(listOf(3, 4), listOf(userInfo.unreadNotificationMap[SOCIAL], userInfo.unreadNotificationMap[ALL]))

        // Reading one lowers its tab's count and the total, as the server then counts too.
        runBlocking { notificationRepo.readNotification(token, social[0].id, SOCIAL) }
        assertEquals(listOf(2, 3), listOf(userInfo.unreadNotificationMap[SOCIAL], userInfo.unreadNotificationMap[ALL]))
        runBlocking { userInfo.loadCountUnReadNotificationMap(token) }
        assertEquals(listOf(2, 3), listOf(userInfo.unreadNotificationMap[SOCIAL], userInfo.unreadNotificationMap[ALL]))

        // Deleting the read ones keeps the unread; deleting all of a tab empties it (and its count), not the others.
        runBlocking { notificationRepo.deleteReadNotificationsByTab(token, ALL, news.id) }
        assertEquals(listOf(social[1].id, social[2].id, news.id), store.notifications().values.filter { it.userId == me.id }.map { it.id })
        runBlocking { notificationRepo.deleteAllNotificationsByTab(token, SOCIAL, news.id) }
        assertEquals(listOf(news.id), store.notifications().values.filter { it.userId == me.id }.map { it.id })
        assertEquals(0, userInfo.unreadNotificationMap[SOCIAL])

        // A list's native ad follows every tenth notification.
        assertEquals(listOf(9, 19, 29), (0 until 30).filter(::isAlarmAdIndex))
    }
}
