package com.pellavio.cherrypic.notify

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.StandIns
import cherrypic.stub.UploadedPost
import cherrypic.stub.User
import cherrypic.stub.cherryBalances
import cherrypic.stub.exchangedSales
import cherrypic.stub.notifications
import cherrypic.stub.notify
import cherrypic.stub.posts
import cherrypic.stub.purchases
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification.ALL
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification.SOCIAL
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.testing.AppHarness.launchMain
import com.pellavio.cherrypic.testing.AppHarness.open
import com.pellavio.cherrypic.testing.AppHarness.showsText
import com.pellavio.cherrypic.testing.AppHarness.tap
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView.isAlarmAdIndex
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The notification centre in the running app (job 46), with the repositories and user info of its
 * Hilt graph, against the REST stand-in: the purchase and sell logs its business notifications
 * open, and the unread counts, deletion and ad slots its lists rest on.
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
        runBlocking { repos.transactionRepo().purchaseProduct(signIn(buyer), productId) }
        val sale = store.purchases().values.single { it.productId == productId }

        // The buyer's notification: a tap reads it and opens the purchase log, which lists the purchase.
        val bought = launchMain()
        bought.get().open("noti")
        assertTrue(until { bought.get().showsText("You bought stickers") })
        tap("You bought stickers")
        assertTrue(until { bought.get().showsText("tx${sale.id}b") })
        assertTrue(store.notifications().values.single { it.userId == buyer.id }.read)
        bought.pause().stop().destroy()

        // The seller's opens the sell log, whose button exchanges the sale into cherries.
        signIn(seller)
        val sold = launchMain().get()
        sold.open("noti")
        assertTrue(until { sold.showsText("bought your stickers") })
        tap("bought your stickers")
        assertTrue(until { sold.showsText("tx${sale.id}b") })
        tap("sellGetCherryButton")
        assertTrue(until { store.exchangedSales()[sale.id] == true })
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
