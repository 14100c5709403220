package com.pellavio.cherrypic.home

import android.app.Application
import android.content.ClipboardManager
import android.os.Looper
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.Comment
import cherrypic.stub.FollowEdge
import cherrypic.stub.StandIns
import cherrypic.stub.UploadedPost
import cherrypic.stub.cherryBalances
import cherrypic.stub.comments
import cherrypic.stub.follows
import cherrypic.stub.itemIds
import cherrypic.stub.hidden
import cherrypic.stub.posts
import cherrypic.stub.purchased
import cherrypic.stub.reports
import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.amplitude.getAmplitude
import com.pellavio.cherrypic.data.domain.CHERRYPIC_COPY_POST_ADDRESS_GUIDE
import com.pellavio.cherrypic.data.enumData.category.ECategoryHomePost
import com.pellavio.cherrypic.data.enumData.category.ECategoryStatusHome
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.data.enumData.menu.EMenuHome
import com.pellavio.cherrypic.data.enumData.mode.EModePostPageQuery
import com.pellavio.cherrypic.data.navigationResults.REPORT_POST_RESULT_REPORTED
import com.pellavio.cherrypic.data.ui.getPostReportCopyRightUrl
import com.pellavio.cherrypic.data.ui.getPostUrl
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.getNullPostQuery
import com.pellavio.cherrypic.repositories.repo.*
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.builder.getCherrypicSharedPreference
import com.pellavio.cherrypic.repositories.sources.local.userEvent.CherrypicUserEventImpl
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherrypicApi
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherrypicSocketApi
import com.pellavio.cherrypic.sync.PostObservable
import com.pellavio.cherrypic.testing.AppHarness
import com.pellavio.cherrypic.testing.AppHarness.launchMain
import com.pellavio.cherrypic.testing.AppHarness.nodes
import com.pellavio.cherrypic.testing.AppHarness.letTheBackgroundWorkLand
import com.pellavio.cherrypic.testing.AppHarness.open
import com.pellavio.cherrypic.testing.AppHarness.showsText
import com.pellavio.cherrypic.testing.AppHarness.tap
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import com.pellavio.cherrypic.utils.date.epochSecond.currentEpochSecond
import com.pellavio.cherrypic.widgets.common.view.dialog.purchaseDialog.CherrypicNewCommonDialogPurchaseItemViewModel
import com.pellavio.cherrypic.widgets.common.view.dialog.purchaseDialog.ETypeProductPurchaseWhere
import com.pellavio.cherrypic.widgets.pages.homePage.HomeFollowViewModel
import com.pellavio.cherrypic.widgets.pages.homePage.NewHomeViewModel
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.PostViewModel
import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information.usageView.PostPagePostItemUsageViewModel
import com.pellavio.cherrypic.widgets.pages.postPages.postReportPages.postReportPage.PostReportPageViewModel
import com.google.firebase.FirebaseApp
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * The home feed, the follow feed and the post page through their view models, with the
 * repositories built as the app's graph builds them, against the REST stand-in; and the post page's
 * menus and dialogs, and home's Following tab, in the running app.
 */
@RunWith(CherrypicTestRunner::class)
class HomePagesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = getCherrypicSharedPreference(app)
    private val amplitude = getAmplitude(app)
    private val api = getCherrypicApi(app)
    private val colors = CherrypicColorManagerImpl()
    /**
     * Shared by the repositories built here and by every view model, and filled by `signedIn`
     * through `loadUserInfo`.
     */
    private val userInfo = CherrypicUserInfoImpl(api, colors, amplitude, app)
    /**
     * A single instance: the provider returns it for every `tokenRepo` call, so a
     * `TestAccounts.signIn` in the middle of a test changes the user that later calls from already
     * built view models act as.
     */
    private val tokenRepo = TokenRepository(prefs)
    private val transactionRepo = TransactionRepository(api, userInfo, amplitude, app)
    /**
     * Answers each `RepositoryProvider` method by its name. Every call except `tokenRepo` and
     * `transactionRepo` builds a new repository over the shared api, preferences and user info.
     * Those two return the fields above. Any other method name throws through `error`, naming the
     * method.
     */
    private val repoProvider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RepositoryProvider::class.java)) { _, m, _ ->
        when (m.name) {
            "tokenRepo" -> tokenRepo
            "postRepo" -> PostRepository(api, amplitude, app)
            "followRepo" -> FollowRepository(api, app)
            "userRepo" -> UserRepository(api, app, amplitude)
            "cherrypicRepo" -> CherrypicRepository(api, userInfo, app)
            "alarmRepo" -> AlarmRepository(prefs, api, app)
            "onboardingRepo" -> OnboardingRepository(prefs)
            "subscriptionRepo" -> SubscriptionRepository(api, colors, amplitude, CherrypicMetaInfoImpl(api, app), app, userInfo)
            "socketRepo" -> SocketRepository(api, getCherrypicSocketApi(), app)
            "attendanceRepo" -> AttendanceRepository(api, app, prefs)
            "announcementRepo" -> AnnouncementRepository(api, app)
            "myRepo" -> MyRepository(api, app)
            "bookmarkRepo" -> BookmarkRepository(api, userInfo, app)
            "transactionRepo" -> transactionRepo
            else -> error("no ${m.name} here")
        }
    } as RepositoryProvider
    /**
     * One IO scope is handed to every view model and is also used by the follow test for its own
     * coroutines.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * The tests write to this store under `synchronized(store)`, as `publish` does, and read it
     * back to check what a request changed.
     */
    private val store = StandIns.rest.store
    /**
     * The same instance goes to the home, post and purchase view models.
     */
    private val observable = PostObservable()

    // Firebase as the app starts it (CherrypicApp): the repositories log their events through it.
    init { if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app) }

    /** What a test's pages still load lands before the next test starts (see [AppHarness.letTheBackgroundWorkLand]). */
    @After
    fun letTheBackgroundWorkLand() = AppHarness.letTheBackgroundWorkLand()

    /** Runs the main looper until the job (which posts its callbacks there) ends, or [until] holds. */
    private fun Job?.await(until: () -> Boolean = { this!!.isCompleted }) {
        // Up to 2000 rounds: idle the main looper, which runs every queued task, check the
        // condition, then sleep 5 ms. That is at least about 10 seconds before the test fails.
        // With a null receiver the default condition would throw on `this!!`, so callers that pass
        // `null` always give their own condition.
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(5)
        }
        // Reached only when none of the rounds saw the condition hold.
        fail("timed out")
    }

    /** A user signed in as the app leaves one after a login (tokens kept, the user's info loaded). */
    private fun signedIn() = TestAccounts.newUser().also {
        // Stores the new user's tokens in `tokenRepo`. The next line needs them:
        // `getAccessToken()!!` throws if none were kept.
        TestAccounts.signIn(tokenRepo, it)
        // Blocks until the user's info is loaded, so a view model built afterwards already sees a
        // signed-in user.
        runBlocking { userInfo.loadUserInfo(tokenRepo.getAccessToken()!!) }
    }

    /** A post published by [userId], with stickers sold for [price] cherries when [price] is given. */
    private fun publish(userId: Long, description: String, price: Int? = null): Long = synchronized(store) {
        // The id allocation and the insert happen under one lock on the store.
        val id = store.nextId("post")
        // One one-byte page. Whenever `price` is non-null, including 0, the post also gets exactly
        // one one-byte sticker, which is why the usage test can take `itemIds(...).single()`.
        store.posts()[id] = UploadedPost(id, userId, description, null, emptyList(), listOf(ByteArray(1)),
            if (price == null) emptyList() else listOf(ByteArray(1)), false, price, null, "ILLUSTRATION", null, null)
        id
    }

    /**
     * A new callback each time, which fails the test with whatever message the view model reports.
     */
    private fun onError(): (String) -> Unit = { fail(it) }
    private val offline: () -> Unit = { fail("offline") }

    /**
     * Every state slot is new for each view model. Only `refreshedAt` can be passed in, so a test
     * can set the time of the last refresh. The category starts at `ALL_RECENT`, and the
     * recommendation test overrides it through `vm.category`.
     */
    private fun homeViewModel(refreshedAt: MutableState<Long> = mutableStateOf(0L)) = NewHomeViewModel(
        mutableStateOf(true), mutableStateListOf(), mutableStateListOf(), mutableStateOf(null), mutableStateOf(false),
        mutableStateOf(0), refreshedAt, mutableStateOf(false), mutableStateOf(false), mutableStateOf(EMenuHome.HOME),
        mutableStateOf(ECategoryStatusHome.ALL_RECENT), mutableStateOf(null), mutableStateOf(null), mutableStateOf(null),
        observable, mutableStateOf(false), mutableStateOf(0), mutableStateOf(EFilterHomeProduct.ALL), mutableStateOf(EFilterHomePrice.ALL),
        amplitude, GoogleBillingService(app, userInfo, amplitude, transactionRepo, tokenRepo), CherrypicUserEventImpl(),
        app, repoProvider, userInfo, scope, mutableStateOf("en"),
    )

    private fun postViewModel(postId: Long, query: PostQuery): PostViewModel {
        // Filled by the view model as posts load; the pager below reads its size.
        val posts = mutableStateListOf<com.pellavio.cherrypic.models.vo.post.PostDetailValue>()
        // The pager's page count is the post count, plus one per four posts, plus one more when
        // the remainder is 3. For example, 3 posts give 3+0+1=4, 4 give 4+1+0=5, and 7 give
        // 7+1+1=9.
        val pager = PagerState { posts.size + posts.size / 4 + if (posts.size % 4 >= 3) 1 else 0 }
        return PostViewModel(
            mutableStateOf(null), observable, postId, posts, mutableStateOf(false), mutableStateOf(null), derivedStateOf { false },
            mutableStateOf(false), mutableStateOf("en"), mutableMapOf(), mutableMapOf(), query, mutableStateOf(null),
            mutableStateListOf(), mutableStateOf(true), mutableStateOf(null), mutableStateOf(null), mutableStateListOf(),
            mutableStateOf(false), mutableStateOf(null), pager, amplitude, app, repoProvider, userInfo, scope,
        )
    }

    /** The post as its page loads it. */
    private fun detailOf(postId: Long) = postViewModel(postId, PostQuery(EModePostPageQuery.POST, lastIndex = postId + 1)).let { page ->
        page.initLoadPostsByFirstPostId(onError(), offline).await()
        // The loader's job can end before `currentPost` is set, so the looper is pumped until it
        // is. The receiver is `null`, so the condition has to be given.
        null.await { page.currentPost.value != null }
        // The loaded detail is what the purchase view model is given to buy from.
        page.currentPost.value!!
    }

    @Test
    fun homeFeedListsTheRecentPostsAndDropsAHiddenOne() {
        // Both posts have the same author. `second` is published later, so it has the larger id.
        val author = TestAccounts.newUser()
        val first = publish(author.id, "first")
        val second = publish(author.id, "second")
        signedIn()
        val vm = homeViewModel()
        // The suspend call returns the loading job. `runBlocking` hands that job out, and `await`
        // runs the looper until it completes.
        runBlocking { vm.initLoadHomePostListFixed(onError(), offline) }.await()
        // The list is filled after the job ends, so the test waits for the newer post to appear
        // before it checks order.
        null.await { vm.postList.any { it.postId == second } }
        assertTrue(vm.postList.any { it.postId == first })
        // The recent posts come newest first.
        assertTrue(vm.postList.indexOfFirst { it.postId == second } < vm.postList.indexOfFirst { it.postId == first })

        // A post hidden from its page leaves the feed.
        postViewModel(first, PostQuery(EModePostPageQuery.POST, lastIndex = first + 1)).blockPost(first, onError(), offline).await()
        // Reloads the same home view model, so the feed is fetched again after the post was
        // blocked through a separate post view model.
        runBlocking { vm.initLoadHomePostListFixed(onError(), offline) }.await()
        // The new list lands asynchronously, so the test waits for the blocked post to leave it
        // instead of asserting at once.
        null.await { vm.postList.none { it.postId == first } }
        assertTrue(vm.postList.any { it.postId == second })
    }

    /** A refresh of the recommendations in the same second as the last one (a login's, right after the start's) loads them again. */
    @Test
    fun aRecommendationRefreshInTheSameSecondStillReloadsTheFeed() {
        val post = publish(TestAccounts.newUser().id, "recommended")
        signedIn()
        val refreshedAt = mutableStateOf(0L)
        // The category is switched before the first load, so both loads ask for recommendations.
        val vm = homeViewModel(refreshedAt).apply { category.value = ECategoryStatusHome.RECOMMENDATION }
        runBlocking { vm.initLoadHomePostListFixed(onError(), offline) }.await()
        null.await { vm.postList.any { it.postId == post } }
        // Setting the last refresh time to the current second puts the second load inside the same
        // second as the previous refresh.
        refreshedAt.value = currentEpochSecond
        runBlocking { vm.initLoadHomePostListFixed(onError(), offline) }.await()
        // Checked right after the second job completes, with no further pumping of the looper.
        assertTrue(vm.postList.any { it.postId == post })
    }

    @Test
    fun followFeedShowsTheFollowedAuthorsPostsAndSetsTheirAlarm() {
        val author = TestAccounts.newUser()
        val stranger = TestAccounts.newUser()
        val post = publish(author.id, "followed")
        val other = publish(stranger.id, "not followed")
        val me = signedIn()
        // Only the signed-in user's edge to `author` is stored. `stranger` is not followed, so the
        // post feed must leave out `other`.
        synchronized(store) { store.nextId("follow").let { store.follows()[it] = FollowEdge(it, me.id, author.id) } }
        val users = mutableStateListOf<com.pellavio.cherrypic.models.vo.follow.FollowingUserValue>()
        val focusedId = mutableStateOf<Long?>(null)
        // `focusedId` and the derived state over `users` are passed in, and the derived state
        // picks the listed user whose id matches `focusedId`.
        val vm = HomeFollowViewModel(
            users, mutableStateOf(true), mutableStateOf(null), focusedId, derivedStateOf { users.firstOrNull { it.userId == focusedId.value } },
            mutableStateOf(true), mutableStateListOf(), mutableStateOf(true), mutableStateOf(null), mutableStateOf(false),
            mutableStateOf("en"), app, repoProvider, userInfo, scope,
        )
        runBlocking { vm.initLoadFollowingUserList(onError(), offline) }.await()
        // Exactly one followed user, the author.
        assertEquals(listOf(author.id), vm.followingUserList.map { it.userId })

        // Launched in the shared IO scope. `await` waits for this coroutine to complete, and the
        // assertions after it do no further waiting.
        scope.launch { vm.initLoadFollowingPostList(EFilterHomeProduct.ALL, EFilterHomePrice.ALL, onError(), offline) }.await()
        assertTrue(vm.followingUserPostList.any { it.postId == post })
        assertFalse(vm.followingUserPostList.any { it.postId == other })

        val focus = vm.followingUserList.first()
        // Both calls run in one coroutine, so the alarm toggle always runs after the focus is set.
        scope.launch {
            vm.setFocusedFollowingUser(focus)
            vm.toggleAlarmFocusedUser(onError(), offline)
        }.await()
        // The store's edge for the signed-in follower must now have its alarm flag on.
        assertTrue(store.follows().values.first { it.userId == me.id }.alarm)

        // In the app, home's Following tab lists the followed user once. The stand-in holds the first page until the tab
        // has laid out its row, whose end asks for more; a second call for the list is answered once the first page shows.
        val firstPage = CountDownLatch(1)
        val shown = CountDownLatch(1)
        val calls = AtomicInteger()
        // Counts the nodes tagged `follow_user_all_button` in the running app's semantics tree.
        fun rows() = nodes().count { it.config.getOrNull(SemanticsProperties.TestTag) == "follow_user_all_button" }
        // Only requests whose `followType` query is `follower` are held. The first waits on
        // `firstPage` and every later one waits on `shown`, each for at most 30 seconds. The
        // result of `await` is ignored, so after a timeout the request is answered anyway.
        StandIns.rest.beforeAnswer = { if (it.q("followType") == "follower") (if (calls.getAndIncrement() == 0) firstPage else shown).await(30, TimeUnit.SECONDS) }
        try {
            val main = launchMain().get()
            // The Following tab is tapped only once the app's user defaults are loaded.
            assertTrue(until { main.userDefault.isLoaded })
            tap(EMenuHome.FOLLOW.tag)
            // The first page is released only after the tab was tapped.
            firstPage.countDown()
            // The row has to be laid out before the test releases any further request.
            assertTrue(until { rows() > 0 })
            // From here on, the request made once the row is laid out is answered.
            shown.countDown()
            letTheBackgroundWorkLand()
            // After the background work lands there is still exactly one row, so the answer to the
            // later request must not add the same user again.
            assertEquals(1, rows())
        } finally {
            // Runs even when an assertion fails. It clears the hook and counts both latches down,
            // which does nothing to a latch already at zero, so no request stays held into the
            // next test.
            StandIns.rest.beforeAnswer = {}
            firstPage.countDown()
            shown.countDown()
        }
    }

    @Test
    fun postPageShowsThePostAndTakesACommentAndItsLike() {
        val author = TestAccounts.newUser()
        val post = publish(author.id, "a post to talk about")
        signedIn()
        val vm = postViewModel(post, PostQuery(EModePostPageQuery.POST, lastIndex = post + 1))
        // Loads the post page as `detailOf` does, but keeps the view model to comment through.
        vm.initLoadPostsByFirstPostId(onError(), offline).await()
        null.await { vm.currentPost.value != null }
        assertEquals("a post to talk about", vm.currentPost.value!!.description)

        var added = false
        // `await` stops once the success callback has set `added`, not at the end of the job.
        vm.addComment("nice", onError(), offline) { added = true }.await { added }
        // `single` also checks that exactly one comment was stored for this post.
        val comment = store.comments().values.single { it.postId == post }
        assertEquals("nice", comment.message)
        vm.initLoadCommentList(onError(), offline).await()
        // The reloaded list arrives after the job ends, so the test waits for the new comment to
        // appear in it.
        null.await { vm.commentList.any { it.commentId == comment.id } }

        vm.likeComment(post, comment.id, onError(), offline).await()
        // `comment` is the object taken from the store, so this waits for the like to be recorded
        // on that same object.
        null.await { comment.likes.isNotEmpty() }
    }

    @Test
    fun stickersAreBoughtWithCherriesOnlyWhileTheyLast() {
        val author = TestAccounts.newUser()
        // Priced at 30 cherries; the buyer is given 40 below.
        val post = publish(author.id, "stickers", price = 30)
        val me = signedIn()
        synchronized(store) { store.cherryBalances()[me.id] = 40 }
        val vm = CherrypicNewCommonDialogPurchaseItemViewModel(amplitude, observable, app, repoProvider, userInfo, scope)

        var bought = false
        // The detail comes from a new post view model. The success callback ends the wait.
        vm.purchaseProduct(detailOf(post), ETypeProductPurchaseWhere.detail, onError(), offline) { bought = true }.await { bought }
        assertTrue(store.purchased(me.id, post))
        // 40 - 30 leaves 10 cherries.
        assertEquals(10, store.cherryBalances()[me.id])

        // A second buy of the same product, and a buy without enough cherries, are refused.
        val dearer = publish(author.id, "dearer", price = 30)
        // Two refused buys: `post` again, already bought, and `dearer`, whose 30 cherries exceed
        // the 10 left. Each wait ends on the error callback, and the success callback fails the
        // test.
        for (id in listOf(post, dearer)) {
            var error: String? = null
            vm.purchaseProduct(detailOf(id), ETypeProductPurchaseWhere.detail, { error = it }, offline) { fail("bought $id") }.await { error != null }
        }
        assertFalse(store.purchased(me.id, dearer))
        // The refused buys left the balance at 10.
        assertEquals(10, store.cherryBalances()[me.id])
    }

    @Test
    fun aPostIsReportedOnceTheUserIsSignedIn() {
        val author = TestAccounts.newUser()
        val post = publish(author.id, "reported")
        signedIn()
        var result: String? = null
        // The wait ends when the success callback hands back its result string.
        PostReportPageViewModel(post, app, repoProvider, userInfo, scope).reportPost(onError(), offline) { result = it }.await { result != null }
        assertEquals(REPORT_POST_RESULT_REPORTED, result)
        // Exactly one post report with this post as its target.
        assertNotNull(store.reports().values.singleOrNull { it.kind == "post" && it.targetId == post })

        // A report of a post that is gone is refused.
        var error: String? = null
        // `post + 1000` has never been published by this test. The wait ends on the error, and a
        // success callback fails the test.
        PostReportPageViewModel(post + 1000, app, repoProvider, userInfo, scope).reportPost({ error = it }, offline) { fail("reported") }.await { error != null }
    }

    @Test
    fun aReportBeforeAnySignInIsRefusedThroughOnError() {
        val post = publish(TestAccounts.newUser().id, "reported")
        var error: String? = null
        // No `signIn` or `signedIn` runs in this test, so the report must end in the error
        // callback.
        PostReportPageViewModel(post, app, repoProvider, userInfo, scope).reportPost({ error = it }, offline) { fail("reported") }.await { error != null }
    }

    @Test
    fun theCopyrightReportsCopyRowPutsTheGuideOnTheClipboard() = copyRowCopiesTheGuide(tablet = false)

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    fun theCopyrightReportsCopyRowPutsTheGuideOnTheClipboardOnATablet() = copyRowCopiesTheGuide(tablet = true)

    /** The copyright report page's "Copy post URL" row (the phone's or the tablet's) puts the guide to copying a post's URL on the clipboard, as its toast says. */
    private fun copyRowCopiesTheGuide(tablet: Boolean) {
        val post = publish(TestAccounts.newUser().id, "a copy")
        // The signed-in user is not the post's author.
        TestAccounts.signIn(tokenRepo, TestAccounts.newUser())
        val main = launchMain().get()
        // Checks that the configured screen gave the layout the test means to exercise.
        assertEquals(tablet, CherrypicApp.isTablet().value)
        main.open(getPostReportCopyRightUrl(post))
        // The row is found by its label from the app's string resources.
        tap(app.getString(R.string.post_report_copyright_page_copy_post_url))
        assertEquals(app.getString(R.string.post_report_copyright_page_message_copy_completed), ShadowToast.getTextOfLatestToast())
        // The clipboard's first item must be the guide text constant, not the post's own URL.
        assertEquals(CHERRYPIC_COPY_POST_ADDRESS_GUIDE, main.getSystemService(ClipboardManager::class.java)!!.primaryClip?.getItemAt(0)?.text)
    }

    @Test
    fun repliesAreCountedAndACommentIsDeletedOnlyByItsOrThePostsAuthor() {
        val author = TestAccounts.newUser()
        val post = publish(author.id, "replies")
        // The signed-in user becomes the author of both the comment and the reply.
        val commenter = signedIn()
        val vm = postViewModel(post, PostQuery(EModePostPageQuery.POST, lastIndex = post + 1))
        vm.initLoadPostsByFirstPostId(onError(), offline).await()
        null.await { vm.currentPost.value != null }
        var added = false
        vm.addComment("parent", onError(), offline) { added = true }.await { added }
        val parent = store.comments().values.single { it.postId == post }
        vm.initLoadCommentList(onError(), offline).await()
        null.await { vm.commentList.any { it.commentId == parent.id } }
        added = false
        // The wait ends on the reply's success callback.
        vm.addSubCommentByParentComment("reply", parent.id, onError(), offline) { added = true }.await { added }
        // The parent has to be set from the loaded list before `refreshParentComment` can reload
        // its count.
        vm.setParentComment(vm.commentList.first { it.commentId == parent.id }).await()
        vm.refreshParentComment(onError(), offline).await()
        // The one reply added above gives a count of 1.
        assertEquals(1L, vm.commentList.first { it.commentId == parent.id }.subCommentCount)
        val reply = store.comments().values.single { it.parentId == parent.id }

        // Another user may not delete it; the reply's author deletes the reply, the post's author the comment.
        TestAccounts.signIn(tokenRepo, TestAccounts.newUser())
        var error: String? = null
        // A user who wrote neither the post nor the comment gets an error, and the stored parent
        // stays undeleted.
        vm.deleteComment(false, post, parent.id, { error = it }, offline).await { error != null }
        assertFalse(parent.deleted)
        TestAccounts.signIn(tokenRepo, commenter)
        // Signed back in as the commenter, who wrote the reply.
        vm.deleteComment(false, post, reply.id, onError(), offline).await()
        assertTrue(reply.deleted)
        TestAccounts.signIn(tokenRepo, author)
        // Signed in as the post's author, who deletes the parent written by the commenter.
        vm.deleteComment(true, post, parent.id, onError(), offline).await()
        assertTrue(parent.deleted)
        // The deleted parent also leaves the view model's list, not only the store.
        assertFalse(vm.commentList.any { it.commentId == parent.id })
    }

    @Test
    fun onlyThePostsAuthorPinsAComment() {
        val author = TestAccounts.newUser()
        val post = publish(author.id, "pins")
        signedIn()
        val vm = postViewModel(post, PostQuery(EModePostPageQuery.POST, lastIndex = post + 1))
        vm.initLoadPostsByFirstPostId(onError(), offline).await()
        null.await { vm.currentPost.value != null }
        var added = false
        vm.addComment("pin me", onError(), offline) { added = true }.await { added }
        val comment = store.comments().values.single { it.postId == post }

        // The commenter may not pin it; the comment can be reported.
        var error: String? = null
        // The signed-in commenter is not the post's author, so the wait ends on the error
        // callback.
        vm.createCommentPin(post, comment.id, { error = it }, offline).await { error != null }
        var reported = false
        vm.reportComment(comment.id, onError(), offline) { reported = true }.await { reported }
        // Exactly one comment report with this comment as its target.
        assertNotNull(store.reports().values.singleOrNull { it.kind == "comment" && it.targetId == comment.id })

        TestAccounts.signIn(tokenRepo, author)
        vm.createCommentPin(post, comment.id, onError(), offline).await()
        // The store's `comment-pin` table maps the post id to the pinned comment's id.
        assertEquals(comment.id, store.table<Long>("comment-pin")[post])
    }

    @Test
    fun aPostShowsTheStickersItUsedAndTheirPostThePostsThatUsedThem() {
        val maker = TestAccounts.newUser()
        // A price of 0 still gives the post one sticker item.
        val stickers = publish(maker.id, "stickers", price = 0)
        // Read under the store's lock, as `publish` writes it.
        val item = synchronized(store) { store.itemIds(store.posts()[stickers]!!).single() }
        signedIn()
        // A post uploaded as the canvas uploads one, with the sticker it used.
        val page = MultipartBody.Part.createFormData("pages", "page", ByteArray(1).toRequestBody())
        val using = runBlocking {
            // The one item from `stickers` is passed in the used-items slot; `.data!!` below takes
            // the new post's id.
            PostRepository(api, amplitude, app).createPost(tokenRepo.getAccessToken()!!, listOf(page), emptyList(), "uses a sticker", emptyList(),
                emptyList(), emptyList(), emptyList(), false, null, listOf(item), 0 to null, null, ECategoryHomePost.paint)
        }.data!!
        // As getPostPagePostItemUsageViewModel builds it.
        val vm = PostPagePostItemUsageViewModel(mutableStateListOf(), mutableStateListOf(), mutableStateOf(false), mutableStateOf(null), app, repoProvider, userInfo, scope)
        vm.loadPostListUsingProductItems(using, onError(), offline).await()
        // The using post lists exactly one used product: the stickers post, its item and the
        // maker's name.
        assertEquals(listOf(Triple(stickers, item, maker.name)), vm.usedProductsList.map { Triple(it.postId, it.itemId, it.creatorName) })
        vm.initLoadPostProductUsedPostsList(stickers, onError(), offline).await()
        // The reverse lookup from the stickers post finds only the post just created.
        assertEquals(listOf(using), vm._postProductUsedPosts.map { it.postId })
    }

    /**
     * The post page in the app says what its menus and dialogs do: deleting one's own comment asks about the comment,
     * another's shown post offers "Hide post", and a report sent from its menu is said to be sent,
     * the dialog's OK hiding the post.
     */
    @Test
    fun thePostPagesMenusAndDialogsSayWhatTheyDoInTheApp() {
        val author = TestAccounts.newUser(name = "author")
        val post = publish(author.id, "a post to report")
        val me = TestAccounts.newUser(name = "reader")
        // The comment is stored directly, written by `me` on the author's post.
        val comment = synchronized(store) { store.nextId("comment").also { store.comments()[it] = Comment(it, post, me.id, "my comment", null, null, null, null) } }
        TestAccounts.signIn(tokenRepo, me)
        // Frames only as the clock moves, as on a device: a shown menu (a popup) asks for every frame.
        ShadowChoreographer.setPaused(true)
        val main = launchMain().get()
        assertTrue(until { main.userDefault.isLoaded })

        // Opening the post's URL with the comment id takes the page to that comment.
        main.open(getPostUrl(post, getNullPostQuery(post), comment))
        assertTrue(until { main.showsText("my comment") })
        // Opens the comment's menu through the control found after the commenter's name.
        tap("", after = me.name)
        tap("Delete")
        assertTrue(main.showsText("Delete your comment?"))
        tap("OK")
        // The confirmation's OK has to reach the store, so the test waits for the comment to be
        // marked deleted.
        assertTrue(until { store.comments()[comment]!!.deleted })

        main.open(getPostUrl(post, getNullPostQuery(post)))
        assertTrue(until { main.showsText("a post to report") })
        // The same control, this time after the author's name, opens the post's menu.
        tap("", after = author.name)
        assertTrue(main.showsText("Hide post"))
        tap("Report")
        // The second `Report` is the one found after the `It is offensive` reason.
        tap("Report", after = "It is offensive")
        assertTrue(until { main.showsText("Your report was sent.") })
        tap("OK")
        // Pressing OK on the sent-report dialog must end with the post hidden for the reader in
        // the store.
        assertTrue(until { store.hidden(me.id, post) })
    }
}
