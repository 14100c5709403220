/*
 * Exercises the notification centre, the social tab, the announcements page and the
 * business-information page through their view models, talking to the REST server that
 * StandIns.rest serves from an in-memory store. Each view model gets a RepositoryProvider made as
 * a reflective proxy over repositories built by hand, plus fresh Compose state holders. A test
 * signs in a new account, seeds or edits the store directly, and starts a view-model call on an IO
 * scope. It then pumps the main looper with the await helper until the returned job ends or a
 * given condition holds, and finally checks both the view model's state and the store. Error and
 * offline callbacks fail the test unless a case expects an error.
 */
package com.pellavio.cherrypic.notify

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.Announcement
import cherrypic.stub.StandIns
import cherrypic.stub.announcements
import cherrypic.stub.notifications
import cherrypic.stub.notify
import com.pellavio.cherrypic.amplitude.getAmplitude
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.data.enumData.type.ETypeHomeAnnouncement
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.announcement.AnnouncementDetailValue
import com.pellavio.cherrypic.models.vo.notification.NotificationValueBase
import com.pellavio.cherrypic.models.vo.notification.SocialNotificationValue
import com.pellavio.cherrypic.repositories.repo.AnnouncementRepository
import com.pellavio.cherrypic.repositories.repo.MetaRepository
import com.pellavio.cherrypic.repositories.repo.NotificationRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.builder.getCherrypicSharedPreference
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherrypicApi
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import com.pellavio.cherrypic.widgets.pages.announcementPage.AnnouncementViewModel
import com.pellavio.cherrypic.widgets.pages.metaInfomationPages.businessInformationPage.BusinessInformationViewModel
import com.pellavio.cherrypic.widgets.pages.notificationPage.notificationTypeOf
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView.AllNotificationViewModel
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.socialTab.SocialNotificationViewModel
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.socialTab.handleSocialNotificationClick
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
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
 * The notification centre, the announcements and the business information:
 * their view models against the REST stand-in, with the repositories built as the
 * app's graph builds them.
 */
@RunWith(CherrypicTestRunner::class)
class NotificationPagesTest {
    /**
     * Kotlin initialises these properties top to bottom, so each later field can use the ones
     * above it.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = getCherrypicSharedPreference(app)
    private val amplitude = getAmplitude(app)
    private val api = getCherrypicApi(app)
    /**
     * One user-info instance is shared by every view model built here and by
     * NotificationRepository.
     */
    private val userInfo = CherrypicUserInfoImpl(api, CherrypicColorManagerImpl(), amplitude, app)
    /**
     * TestAccounts.signIn stores the account's token through this repository, so every repository
     * that reads it acts as that account.
     */
    private val tokenRepo = TokenRepository(prefs)
    /**
     * The keys must equal the method names of RepositoryProvider, because the proxy looks
     * repositories up by name; getValue throws NoSuchElementException for any provider method not
     * listed, so a view model asking for another repository fails the test.
     */
    private val repos = mapOf<String, Any>(
        "tokenRepo" to tokenRepo,
        "metaRepo" to MetaRepository(api, app),
        "announcementRepo" to AnnouncementRepository(api, app),
        "notificationRepo" to NotificationRepository(api, amplitude, userInfo, app),
    )
    /**
     * Every call on the proxy returns the same instance from repos, whatever its arguments, so
     * repeated calls share one repository.
     */
    private val repoProvider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RepositoryProvider::class.java)) { _, m, _ ->
        repos.getValue(m.name)
    } as RepositoryProvider
    /**
     * Work started here runs off the main thread; anything it posts to the main looper only runs
     * when await idles that looper.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * The same store the server answers from, so a test can seed it beforehand and inspect or
     * change it afterwards.
     */
    private val store = StandIns.rest.store

    /** Runs the main looper until the view model's job (which posts its callbacks there) ends. */
    private fun Job?.await(until: () -> Boolean = { this!!.isCompleted }) {
        // Up to 2000 rounds of idling plus 5 ms of sleep, about ten seconds in all, before the
        // test fails; the default condition dereferences the receiver, so a null job needs an
        // explicit condition.
        repeat(2000) {
            // Idling first runs every callback the job has already posted, so the condition sees
            // its effects.
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(5)
        }
        // fail throws, so the helper returns only through the condition.
        fail("timed out")
    }

    /**
     * Each call makes new state holders, so two view models never share a list, and the language
     * state is fixed to "en".
     */
    private fun allViewModel() = AllNotificationViewModel(
        mutableStateListOf(), mutableStateOf(null), mutableStateOf(false), mutableStateOf(false), amplitude,
        mutableStateOf("en"), app, repoProvider, userInfo, scope,
    )

    private fun socialViewModel() = SocialNotificationViewModel(
        mutableStateListOf(), mutableStateOf(null), mutableStateOf(false), mutableStateOf("en"), mutableStateOf(false),
        app, repoProvider, userInfo, scope,
    )

    /**
     * The non-null assertion relies on store.notify returning null only when the recipient has
     * notifications off (see notificationRulesAndErrors), which is never the case for a newly
     * signed-up account.
     */
    private fun comment(userId: Long, postId: Long, commentId: Long) =
        store.notify(userId, "social", "A comment on your post", mapOf("type" to "comment", "postId" to postId, "commentId" to commentId))!!

    @Test
    fun notificationCentreListsPagesAndReads() {
        val me = TestAccounts.newUser()
        TestAccounts.signIn(tokenRepo, me)
        val other = TestAccounts.newUser()
        // One notification for another account, which must never show up in my list.
        comment(other.id, 1, 1)
        repeat(8) { comment(me.id, 100L + it, 200L + it) }
        store.notify(me.id, "follow", "A new post", mapOf("type" to "newPostOfFollower", "postId" to 7))
        store.notify(me.id, "business", "Sold", mapOf("type" to "productSelled", "buyHistoryId" to "3"))
        // Seeded last with a null message, so it should come first in the list and be shown with
        // the notification_page_message_null text.
        val news = store.notify(me.id, "news", null, mapOf("type" to "adminNews", "link" to "https://mainapp.example/announcement"))!!
        val vm = allViewModel()

        // The first page: ten of mine, newest first, each of its category's kind; the next page the rest.
        vm.loadInitNotifications(scope, { fail(it) }, { fail("offline") }).await()
        // Eleven were seeded for me (8 comments, 1 follow, 1 business, 1 news), so the first page
        // of ten leaves one.
        assertEquals(10, vm.getNotificationList().size)
        assertEquals(news.id, vm.getNotificationList().first().notificationId)
        assertEquals(app.getString(com.pellavio.cherrypic.R.string.notification_page_message_null), vm.getNotificationList().first().message)
        // The second page appends that remaining one: 10 + 1 = 11.
        vm.loadMoreNotifications(scope, { fail(it) }, { fail("offline") }).await()
        assertEquals(11, vm.getNotificationList().size)
        assertTrue(vm.getNotificationList().none { it.notificationId == store.notifications().values.first { n -> n.userId == other.id }.id })

        // Reading one marks it read on the server and in the list.
        val social = vm.getNotificationList().filterIsInstance<SocialNotificationValue>().first()
        // readNotification is called inside launch, which yields a Job for await to wait on.
        scope.launch { vm.readNotification(social.notificationId, ECategoryNotification.SOCIAL, { fail(it) }, { fail("offline") }) }.await()
        assertTrue(store.notifications().getValue(social.notificationId).read)
        // The matching row in the view model's list is also marked read, not only the server copy.
        assertTrue(vm.getNotificationList().first { it.notificationId == social.notificationId }.read)

        // The social tab lists only social notifications; a tap on a comment reads it and opens the comment.
        val tab = socialViewModel()
        // Only the 8 comments count; the follow, business and news notifications are excluded.
        tab.loadInitNotifications(scope, { fail(it) }, { fail("offline") }).await()
        assertEquals(8, tab.notificationList.size)
        val unread = tab.notificationList.first { !it.read }
        var opened: Pair<Long, Long>? = null
        // Every navigation callback except the comment one fails the test, so the click must route
        // to the comment page; the wait ends once opened is set instead of on job completion. The
        // non-null assertion relies on notificationTypeOf recognising "comment".
        scope.launch {
            handleSocialNotificationClick(unread, { tab.readNotification(it, { e -> fail(e) }, { fail("offline") }) },
                notificationTypeOf(unread.type)!!, { p, c -> opened = p to c }, { fail() }, { _, _ -> fail() }, { fail() },
                { fail() }, { fail() }, { fail() }, { fail() })
        }.await { opened != null }
        // The pair is the post id first, then the comment id.
        assertEquals(unread.postId to unread.commentId, opened)
        assertTrue(store.notifications().getValue(unread.notificationId).read)
    }

    @Test
    fun notificationRulesAndErrors() {
        val me = TestAccounts.newUser()
        TestAccounts.signIn(tokenRepo, me)
        val vm = allViewModel()

        // Turning notifications off is kept by the server: no new ones come, and the switch reads off.
        vm.setNotificationConfig(false, { fail(it) }, { fail("offline") }).await()
        // The switch is forced on locally, so the following load has to overwrite it with the
        // server's value for the assertion to mean anything.
        vm.isSetOn().value = true
        vm.loadNotificationConfig({ fail(it) }, { fail("offline") }).await()
        assertFalse(vm.isSetOn().value)
        // With notifications off, the store refuses to create one and returns null.
        assertNull(store.notify(me.id, "social", "x", mapOf("type" to "postLike", "postId" to 1)))

        // An empty list stops paging; a notification deleted meanwhile can't be read (the error is shown).
        vm.setNotificationConfig(true, { fail(it) }, { fail("offline") }).await()
        vm.loadInitNotifications(scope, { fail(it) }, { fail("offline") }).await()
        assertTrue(vm.getNotificationList().isEmpty())
        val gone = comment(me.id, 1, 2)
        vm.loadInitNotifications(scope, { fail(it) }, { fail("offline") }).await()
        // The row stays in the list, but the server no longer knows its id.
        store.notifications().remove(gone.id)
        var error: String? = null
        // Here the error callback records the message instead of failing the test.
        scope.launch { vm.readNotification(gone.id, ECategoryNotification.SOCIAL, { error = it }, { fail("offline") }) }.await()
        assertNotNull(error)
        // single() also checks that exactly one row is listed; a failed read leaves it unread.
        assertFalse(vm.getNotificationList().single().read)

        // A type this app doesn't know is left out of the rows.
        assertNull(notificationTypeOf("somethingNew"))
    }

    @Test
    fun aReadAnsweredWhileARefreshEmptiedTheListMarksNothing() {
        val me = TestAccounts.newUser()
        TestAccounts.signIn(tokenRepo, me)
        // The only notification for this account, which is read while the list is being refreshed.
        val read = comment(me.id, 1, 3)
        val vm = allViewModel()
        vm.loadInitNotifications(scope, { fail(it) }, { fail("offline") }).await()
        // A refresh empties the list and its page is held back until the read is answered.
        val held = CountDownLatch(1)
        // beforeAnswer runs before each answer: every GET blocks on the latch for up to 30 s,
        // while the read request, which is not a GET, is answered at once.
        StandIns.rest.beforeAnswer = { if (it.method == "GET") held.await(30, TimeUnit.SECONDS) }
        try {
            // The refresh job is stuck on the held GET, so the wait ends as soon as the list has
            // been emptied.
            vm.loadInitNotifications(scope, { fail(it) }, { fail("offline") }).await { vm.getNotificationList().isEmpty() }
            val job = scope.launch { vm.readNotification(read.id, ECategoryNotification.SOCIAL, { fail(it) }, { fail("offline") }) }
            job.await()
            // The read still completes normally and reaches the server, even though no row for it
            // remains in the list.
            assertFalse(job.isCancelled)
            assertTrue(store.notifications().getValue(read.id).read)
        } finally {
            // The hook is cleared before the latch is released, so no later GET blocks, and the
            // held refresh can finish before the next test.
            StandIns.rest.beforeAnswer = {}
            held.countDown()
        }
    }

    @Test
    fun announcementsByMenuArePaged() {
        val n = store.announcements()
        // Twenty event announcements with consecutive ids from the store's id counter.
        repeat(20) { val id = store.nextId("announcement"); n[id] = Announcement(id, "event", "Event $it", "https://mainapp.example/post/$it", false) }
        val notice = store.nextId("announcement").also { n[it] = Announcement(it, "notice", "Notice", "https://mainapp.example/notification", false) }
        // The page starts on menuDefault(), whose list the first load fills.
        val vm = AnnouncementViewModel(
            mutableStateOf(true), mutableStateOf(false), mutableStateOf(ETypeHomeAnnouncement.menuDefault()),
            mutableStateListOf<AnnouncementDetailValue>(), mutableStateOf(null), mutableStateOf(false), app, repoProvider, userInfo, scope,
        )
        vm.initLoadAnnouncements({ fail(it) }, { fail("offline") }).await()
        // The notice appears under the default menu, and every row listed there has the ANNOUNCE
        // type.
        assertTrue(vm.announcementList.any { it.id == notice } && vm.announcementList.all { it.type == ETypeHomeAnnouncement.ANNOUNCE })

        // Another menu: its first page of 16, then the rest; then paging stops.
        vm.setMenu(ETypeHomeAnnouncement.EVENT)
        // Changing the menu marks the list as needing a refresh.
        assertTrue(vm.needRefresh.value)
        vm.initLoadAnnouncements({ fail(it) }, { fail("offline") }).await()
        // With a page size of 16, the 20 events split into 16 and then 4.
        assertEquals(16, vm.announcementList.size)
        assertTrue(vm.announcementList.all { it.type == ETypeHomeAnnouncement.EVENT })
        vm.loadMoreAnnouncements({ fail(it) }, { fail("offline") }).await()
        assertEquals(20, vm.announcementList.size)
        // A set of the ids has 20 members, so no announcement appears on both pages.
        assertEquals(20, vm.announcementList.map { it.id }.toSet().size)
        // Loads beyond the last page append nothing.
        vm.loadMoreAnnouncements({ fail(it) }, { fail("offline") }).await()
        vm.loadMoreAnnouncements({ fail(it) }, { fail("offline") }).await()
        assertEquals(20, vm.announcementList.size)
    }

    @Test
    fun businessInformationIsTheMetaInfoText() {
        // The text starts empty, so a non-empty value later can only come from a load.
        val vm = BusinessInformationViewModel(mutableStateOf(""), app, repoProvider, userInfo, scope)
        vm.loadBusinessInformation({ fail(it) }, { fail("offline") }).await()
        // "{Company:Local stand-in,Address:127.0.0.1}": each key above its value, pairs apart.
        assertEquals("Company\nLocal stand-in\n\nAddress\n127.0.0.1", vm.businessInformation.value)

        // Without the field the server answers an error and the text stays.
        val kept = store.meta.remove("businessInfo")!!
        try {
            var error: String? = null
            vm.loadBusinessInformation({ error = it }, { fail("offline") }).await()
            assertNotNull(error)
            // The text from the first load is kept after the failed reload.
            assertTrue(vm.businessInformation.value.isNotEmpty())
        } finally {
            // Restored so later tests that read the meta info still find the field.
            store.meta["businessInfo"] = kept
        }
    }
}
