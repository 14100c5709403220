/*
 * Tests the check-in event, the party list, the party detail, party creation and entry, and
 * rewards. Repositories and user info are taken from the app's own Hilt graph through EntryPoints,
 * so tests and pages share them, and the REST server is reached through StandIns.rest. Before each
 * test the app's network flag is raised. partyClockShiftSeconds shifts the server's clock so a
 * party can be started in the past or already over, and it is reset after each test. Most tests
 * drive a view model and wait with the await helper; a few launch MainActivity through AppHarness
 * and check the Compose semantics tree.
 */
package com.pellavio.cherrypic.party

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.graphics.PointF
import android.os.Looper
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.StandIns
import cherrypic.stub.partyClockShiftSeconds
import com.google.gson.Gson
import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.StickitReceiver
import com.pellavio.cherrypic.amplitude.getAmplitude
import com.pellavio.cherrypic.hilt.providers.CherrypicUserInfoProvider
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.dto.repo.party.PartyRewardItemModel
import com.pellavio.cherrypic.models.dto.repo.party.PartyRewardModel
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.builder.getCherrypicSharedPreference
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherrypicApi
import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.CheckInEventViewModel
import com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page.view.isCheckIn
import com.pellavio.cherrypic.stickitUi.pages.party.myParty.MyPartyViewModel
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.DeletePartyClick
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.DeletePartyContentClick
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentViewModel
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.loadInitialContent
import com.pellavio.cherrypic.stickitUi.pages.party.partyHome.PartyHomeViewModel
import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardViewModel
import com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.BrushType
import com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.PartyTool
import com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.PartyUploadPageMode
import com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.PartyUploadViewModel
import com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.PartyWork
import com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.Sticker
import com.pellavio.cherrypic.testing.AppHarness
import com.pellavio.cherrypic.testing.AppHarness.launchMain
import com.pellavio.cherrypic.testing.AppHarness.open
import com.pellavio.cherrypic.testing.AppHarness.tagged
import com.pellavio.cherrypic.testing.AppHarness.tap
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import dagger.hilt.EntryPoints
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The party part on the app's own Hilt graph (its repositories and the view models' entry points), against the REST stand-in. */
@RunWith(CherrypicTestRunner::class)
class PartyJobsTest {
    /**
     * The cast needs the runner's application to be CherrypicApp, which owns the Hilt graph used
     * below.
     */
    private val app: CherrypicApp = ApplicationProvider.getApplicationContext()
    private val prefs = getCherrypicSharedPreference(app)
    private val amplitude = getAmplitude(app)
    private val api = getCherrypicApi(app)
    /**
     * Repositories come from the Hilt component rather than being built here, so the instances are
     * the same ones the app's pages use.
     */
    private val repos = EntryPoints.get(app, RepositoryProvider::class.java)
    private val userInfo = EntryPoints.get(app, CherrypicUserInfoProvider::class.java).userInfo()
    /**
     * The token written by signIn lives in this repository, and every party request reads it.
     */
    private val tokenRepo = repos.tokenRepo()
    private val partyRepo = repos.partyRepo()
    /**
     * Jobs run on IO threads; their results reach the view models only when await idles the main
     * looper.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * The store the server answers from, read directly to check what a request changed.
     */
    private val store = StandIns.rest.store

    /** Android tells the app's network callback of the network up when it registers; its refresh then marks the network available. */
    @Before
    fun networkUp() {
        // Every callback the app has registered is told the active network is available; the
        // non-null assertion requires the shadow to report an active network.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        assertTrue(until { CherrypicApp.isNetworkAvailable().value })
    }

    @After
    fun resetClock() { partyClockShiftSeconds = 0 }

    /** What a test's pages still load lands before the next test starts (see [AppHarness.letTheBackgroundWorkLand]). */
    @After
    fun letTheBackgroundWorkLand() = AppHarness.letTheBackgroundWorkLand()

    /** Runs the main looper until the view model's job (which posts its results there) ends. */
    private fun Job?.await(until: () -> Boolean = { this!!.isCompleted }) {
        // Same pump as in the notification tests: 2000 rounds of idle and 5 ms sleep, then
        // failure; a null receiver needs an explicit condition.
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(5)
        }
        fail("timed out")
    }

    private fun signIn(user: cherrypic.stub.User = TestAccounts.newUser()) = user.also {
        // Signing in only stores the token; loading user info afterwards makes getSelfUserId and
        // the view models see this account. runBlocking waits for the load before the test goes
        // on.
        TestAccounts.signIn(tokenRepo, it)
        runBlocking { userInfo.loadUserInfo(tokenRepo.getAccessToken()!!) }
    }

    /**
     * A null partyId makes the page create a party; a party's id makes it enter that party (see
     * createAPartyOnTheCanvasThenEnterItButNotAfterItsEnd).
     */
    private fun uploadViewModel(partyId: Long?) = PartyUploadViewModel(
        partyId, scope, app, mutableStateOf(0L), mutableStateOf(PartyUploadPageMode.Default), mutableStateOf(null),
        mutableStateOf(null), mutableStateListOf<Sticker>(), mutableStateOf(null), mutableStateOf(PartyTool.Paint),
        mutableStateOf(BrushType.Pencil), mutableStateOf(0), mutableStateOf(0.05f), mutableStateListOf<PointF>(),
        mutableStateOf(""), mutableStateListOf(), mutableStateOf(""), mutableStateOf(3), mutableStateOf(3),
        mutableStateOf(0f), mutableListOf<PartyWork>(),
    )

    /** The canvas's render loop (PartyUploadView's timer) drains the work queue on a device. */
    private fun PartyUploadViewModel.drain() { while (true) (getWork() ?: return).work(this) }

    /** A party made through the party repository, as the upload page's view model makes one; two ranks to reward. */
    private fun hostParty(title: String, days: Int = 3): Long = runBlocking {
        // A three-byte temporary file serves as every image of the party.
        val picture = java.io.File.createTempFile("party", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Two reward items, for ranks 1 and 2, serialised with Gson as the server's rewardInfo
        // string.
        val rewards = Gson().toJson(PartyRewardModel(1, listOf(PartyRewardItemModel(1, 10), PartyRewardItemModel(2, 5))))
        // The non-null assertion on data fails the test if the server refuses the party;
        // minimumUserCnt is 2 and the duration is the days argument.
        partyRepo.createParty(tokenRepo.getAccessToken(), listOf(picture), listOf(picture), emptyList(), "ffffff", emptyList(),
            "[]", emptyList(), 0, title, "a party", joinerRequirementsType = 0, duration = days, rewardInfo = rewards, minimumUserCnt = 2).data!!
    }

    /**
     * The default argument runs signIn before the body, so the entry is posted as a new account
     * and that account stays signed in afterwards.
     */
    private fun enter(partyId: Long, user: cherrypic.stub.User = signIn()) = runBlocking {
        val picture = java.io.File.createTempFile("entry", ".png").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        partyRepo.createPartyContent(tokenRepo.getAccessToken(), partyId, listOf(picture), listOf(picture), "my entry", null, "[]", emptyList())
        user
    }

    @Test
    fun checkInOnceADayAndTheReminderAt17Tomorrow() {
        signIn()
        val vm = CheckInEventViewModel(mutableStateOf(null), mutableStateOf(null), mutableStateOf(false), mutableStateOf(null),
            mutableStateOf(true), mutableStateOf(false), mutableStateOf(null), mutableStateOf(null), scope, app, amplitude)
        // The reminder is switched on before the first load, which must then report it as on.
        vm.setAlarmSetting(true).await()
        vm.initInformation().await()
        assertTrue(vm.alarmSetting.value)
        vm.checkInToday().await()
        vm.loadCheckInToday().await()
        assertEquals(true, vm.todayCheckInState.value) // checked in today

        // The reminder: 17:00 tomorrow, a broadcast to the manifest's StickitReceiver, which notifies.
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(17, at.get(Calendar.HOUR_OF_DAY))
        // "Tomorrow" is computed when the test runs, by adding one day to the current date.
        assertEquals(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }.get(Calendar.DAY_OF_MONTH), at.get(Calendar.DAY_OF_MONTH))
        val reminder = shadowOf(alarm.operation).savedIntent
        // The alarm's intent resolves to exactly one receiver, StickitReceiver.
        assertEquals(StickitReceiver::class.java.name, app.packageManager.queryBroadcastReceivers(reminder, 0).single().activityInfo.name)
        // Sending the broadcast and idling the looper makes the receiver post one notification.
        app.sendBroadcast(reminder)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.size)

        // A second check-in on the same day is refused by the server and changes nothing.
        vm.initInformation().await()
        // The month shows exactly one day checked in before the second attempt.
        assertEquals(1, vm.thisMonth.value!!.checkInState.count { it.isCheckIn() })
        vm.checkInToday().await()
        vm.initInformation().await()
        // Still one after the refused second check-in.
        assertEquals(1, vm.thisMonth.value!!.checkInState.count { it.isCheckIn() })
    }

    @Test
    fun partyListAndMyParties() {
        val host = signIn()
        // Lists are asked for as of ten seconds ago (a page's cutoff): the party started an hour ago.
        partyClockShiftSeconds = -3600
        val partyId = hostParty("list me")
        // The clock is back to now before the list is loaded.
        partyClockShiftSeconds = 0
        val home = PartyHomeViewModel(userInfo, tokenRepo, partyRepo, app)
        home.initLoadPartyList().await()
        assertTrue(home.partyList.any { it.partyId == partyId })

        val mine = MyPartyViewModel(partyRepo, tokenRepo, userInfo, app)
        // The host's created list holds exactly this one party.
        mine.initLoadCreatedPartyList().await()
        assertEquals(listOf(partyId), mine.createdPartyList.map { it.partyId })
        // Entering signs in a new account, so the view model below sees that entrant and not the
        // host.
        enter(partyId)
        val entrant = MyPartyViewModel(partyRepo, tokenRepo, userInfo, app)
        entrant.initLoadParticiapatedContentList().await()
        assertEquals(1, entrant.createdContentList.size)
        // Confirms that the signed-in account is the entrant, not the host.
        assertTrue(host.id != userInfo.getSelfUserId())
    }

    @Test
    fun partyDetailEntriesLikesAndDelete() {
        signIn()
        val partyId = hostParty("detail")
        enter(partyId)
        val vm = PartyContentViewModel(userInfo, tokenRepo, partyRepo, app)
        var failed = false
        // The failure callback only raises the flag, which is checked after the content has
        // loaded.
        vm.initLoadPartyDetail(partyId) { failed = true }.await()
        // With a null entry id the entries go to contentList rather than firstContent.
        runBlocking { loadInitialContent(null, partyId, vm) {} }
        (null as Job?).await { vm.contentList.isNotEmpty() }
        assertFalse(failed)
        assertEquals("detail", vm.partyDetailValue.value!!.partyTitle)
        val entry = vm.contentList.single()
        // The signed-in entrant owns the only entry, and the page is not in edit mode.
        assertTrue(vm.isMe(entry.user?.userId) && !vm.isPartyEditMode())

        vm.likePartyContent(false, entry.contentId).await()
        (null as Job?).await { vm.contentList.single().isLiked }
        var deleted = false
        // The wait ends when the success callback has run.
        vm.deletePartyContent(entry.contentId) { deleted = true }.await { deleted }
        // The store holds no entry for this party after the delete.
        assertTrue(store.table<Any>("party-entry").values.none { (it as cherrypic.stub.PartyEntry).partyId == partyId })
    }

    @Test
    fun likingTheEntryOpenedByItsIdTurnsItsHeartOn() {
        signIn()
        val partyId = hostParty("opened entry")
        enter(partyId)
        // The only store entry for this party supplies the id the page is opened with.
        val entryId = store.table<cherrypic.stub.PartyEntry>("party-entry").values.single { it.partyId == partyId }.id
        val vm = PartyContentViewModel(userInfo, tokenRepo, partyRepo, app)
        // Opened by entry id, the entry goes to firstContent, whose heart the like must turn on.
        runBlocking { loadInitialContent(entryId, partyId, vm) {} }
        (null as Job?).await { vm.firstContent.value != null }
        vm.likePartyContent(false, entryId).await()
        assertTrue(vm.firstContent.value!!.isLiked)
    }

    @Test
    fun theHostsEditPopupLabelsItsSaveButtonAndHintsAnEmptyDescription() {
        signIn()
        val partyId = hostParty("edit me")
        // Runs the app's main activity, signed in as the host of the party.
        val main = launchMain().get()
        main.open("party/$partyId")
        ShadowChoreographer.setPaused(true) // (the party menu is a popup, which asks for a frame on every frame)
        assertTrue(until { tagged("etcButton") != null })
        tap("etcButton")
        // The edit item's tag carries the party id.
        tap("edit_party$partyId")
        assertTrue(until { tagged("edit_post_button") != null })
        // The save button's only text is the edit-post save label.
        assertEquals(listOf(app.getString(R.string.post_page_edit_post_save_button)), AppHarness.texts(tagged("edit_post_button")!!))
        // The description field is found by its current text, the description hostParty gave the
        // party.
        val field = AppHarness.nodes().first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "a party" }
        // Clearing the text through the semantics SetText action, as typing would.
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(""))
        assertTrue(until { AppHarness.screenText().contains(app.getString(R.string.canvas_page_upload_description_hint)) })
    }

    @Test
    fun signedOutVisitorsAreSentToTheAccountsPageInsteadOfDeleting() {
        signIn()
        val partyId = hostParty("visit")
        // Clearing the preferences drops the stored token.
        prefs.edit().clear().commit() // signed out
        // A fresh user-info instance with no user loaded, as for a visitor.
        val vm = PartyContentViewModel(CherrypicUserInfoImpl(api, CherrypicColorManagerImpl(), amplitude, app), tokenRepo, partyRepo, app)
        var toAccounts = 0
        // Each click handler is built, then invoked with an id; the dialog callbacks fail the
        // test, so only the accounts route may run.
        DeletePartyClick(vm, { toAccounts++ }) { fail("dialog opened") }(partyId)
        DeletePartyContentClick(vm, { toAccounts++ }) { fail("dialog opened") }(1L)
        // Both handlers sent the visitor to the accounts page.
        assertEquals(2, toAccounts)
        // The party is still in the store.
        assertNotNull(store.table<cherrypic.stub.Party>("party")[partyId])
    }

    @Test
    fun createAPartyOnTheCanvasThenEnterItButNotAfterItsEnd() {
        signIn()
        val create = uploadViewModel(null)
        // initialize queues canvas work, which drain runs here because no render loop is running.
        create.initialize()
        create.drain()
        create.setTitle("canvas party")
        // A single reward, for rank 1, which the stored rewardInfo is then checked for.
        create.setRewards(listOf(PartyRewardItemModel(1, 0)))
        var created: Long? = null
        // uploadParty hands the new party's id to its callback, and the wait ends once it has
        // arrived.
        create.uploadParty { created = it }.await { created != null }
        val party = store.table<cherrypic.stub.Party>("party")[created!!]!!
        assertEquals("canvas party", party.title)
        assertTrue(party.templateImageUrl != null && party.rewardInfo!!.contains("\"rank\":1"))
        // The creator's view model is finished before a second account enters.
        create.destroy()

        // A new account, so the entry comes from someone other than the creator.
        signIn()
        val enter = uploadViewModel(created)
        enter.initialize()
        enter.drain()
        enter.uploadParty { }.await()
        // Exactly one entry exists for the new party.
        assertEquals(1, store.table<cherrypic.stub.PartyEntry>("party-entry").values.count { it.partyId == created })

        // After the party's end the server refuses an entry: nothing is added.
        partyClockShiftSeconds = 4 * 86400L
        signIn()
        val late = uploadViewModel(created)
        late.initialize()
        late.drain()
        // The callback fails the test if it runs, so the refused entry must never report success.
        late.uploadParty { fail("entered after the end") }.await()
        assertEquals(1, store.table<cherrypic.stub.PartyEntry>("party-entry").values.count { it.partyId == created })
    }

    @Test
    fun theHostRewardsTheChosenEntrantsOnlyWhenEveryRankHasOne() {
        val host = signIn()
        // The party ran for a day, two days ago: now the host chooses its winners.
        partyClockShiftSeconds = -2 * 86400L
        val partyId = hostParty("reward", days = 1)
        val first = enter(partyId); val second = enter(partyId)
        partyClockShiftSeconds = 0
        // The host signs in again, because only the host chooses winners.
        signIn(host)
        val vm = PartyRewardViewModel(tokenRepo, partyRepo, userInfo, app)
        vm.initLoadPartyDetailValue(app, partyId).await()
        vm.initLoadContentList(partyId).await()
        (null as Job?).await { vm.contentList.size == 2 && vm.partyDetailValue.value != null }

        // One winner for two ranks: refused unless the host accepts the difference.
        vm.toggleRewardCandidate(vm.contentList.first { it.user?.userId == second.id }.user!!)
        var rewarded = false
        vm.setReward(partyId, false) { rewarded = true }.await()
        // With one candidate for two ranks, the callback never runs and no winner is stored.
        assertFalse(rewarded)
        assertTrue(store.table<cherrypic.stub.PartyWinner>("party-winner").values.none { it.partyId == partyId })

        vm.toggleRewardCandidate(vm.contentList.first { it.user?.userId == first.id }.user!!)
        // The first entrant is added, and the reward now goes through.
        vm.setReward(partyId, false) { rewarded = true }.await { rewarded }
        val winners = store.table<cherrypic.stub.PartyWinner>("party-winner").values.filter { it.partyId == partyId }.sortedBy { it.rank }
        // Ranks follow the order of choosing: the second entrant, chosen first, gets rank 1, and
        // the first entrant gets rank 2.
        assertEquals(listOf(second.id, first.id), winners.map { it.userId })
    }

    @Test
    fun theRewardPageDrawsItsBackButton() {
        signIn()
        val partyId = hostParty("back")
        val main = launchMain().get()
        // open returns the route pattern that the path matched.
        assertEquals("party/{party_id}/reward", main.open("party/$partyId/reward"))
        // The wait ends once the back button has been laid out with a positive width.
        assertTrue(until { (tagged("backButton")?.size?.width ?: 0) > 0 })
    }
}
