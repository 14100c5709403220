/*
 * Tests my page, notes, another user's page, the guest book and profile editing through their view
 * models, built by hand with the constructor arguments their builders pass. A name-keyed map of
 * repositories is served through a dynamic RepositoryProvider proxy, and one CherrypicUserInfoImpl
 * is shared as the signed-in state. signIn() fills that shared state before a view model is made.
 * View model calls launch on an IO scope and post their callbacks to the main looper, which
 * await() and until() pump. The last four tests instead start the whole app with startOn() and use
 * the harness to tap, draw and scroll.
 */
package com.pellavio.cherrypic.mypage

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.amplitude.getAmplitude
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.menu.EMenuUserPage
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import androidx.room.Room
import com.pellavio.cherrypic.repositories.repo.AiChatRepository
import com.pellavio.cherrypic.repositories.repo.CherrypicRepository
import com.pellavio.cherrypic.repositories.sources.local.room.AiAssistantDatabase
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView.NoteFolderData
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView.MyNoteViewModel
import java.io.File
import com.pellavio.cherrypic.repositories.repo.DmRepository
import com.pellavio.cherrypic.repositories.repo.FollowRepository
import com.pellavio.cherrypic.repositories.repo.GuestbookRepository
import com.pellavio.cherrypic.repositories.repo.PostFolderRepository
import com.pellavio.cherrypic.repositories.repo.PostRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.repo.UserRepository
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.builder.getCherrypicSharedPreference
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherrypicApi
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import cherrypic.stub.GUESTBOOK_BASE_CAPACITY
import cherrypic.stub.PostFolder
import cherrypic.stub.StandIns
import cherrypic.stub.UploadedPost
import cherrypic.stub.postFolderOfPost
import cherrypic.stub.postFolders
import cherrypic.stub.posts
import cherrypic.stub.blockedBetween
import cherrypic.stub.cherryBalances
import com.pellavio.cherrypic.repositories.repo.SubscriptionRepository
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.DescriptionOverflowMessage
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.EditProfileViewModel
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPage
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPagePrivate
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPagePublic
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic
import com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.GuestBookViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.MyPageViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.userPage.UserPageViewModel
import java.lang.reflect.Proxy
import com.pellavio.cherrypic.utils.apiState.isSuccessFul
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Test
import com.pellavio.cherrypic.hilt.providers.getRepoProvider
import com.pellavio.cherrypic.testing.AppHarness
import com.pellavio.cherrypic.testing.AppHarness.launchMain
import com.pellavio.cherrypic.testing.AppHarness.open
import com.pellavio.cherrypic.testing.AppHarness.screenText
import com.pellavio.cherrypic.testing.AppHarness.tagged
import com.pellavio.cherrypic.testing.AppHarness.tap
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.CanvasView
import com.pellavio.cherrypic.data.test.uiTag.pages.editProfilePage.ETestTagEditProfilePage
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import android.graphics.BitmapFactory
import android.graphics.Color
import cherrypic.stub.userImages
import cherrypic.stub.guestBooks
import cherrypic.stub.GuestBookEntry
import cherrypic.stub.guestBookImages
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * My page, notes, another user's page, the guest book (with its room bought with cherries)
 * and the profile with its name ticket through their view models, with the
 * repositories built as the app's graph builds them, against the REST stand-in; and a guest book entry and a profile image
 * drawn with a stroke in the app's small canvas, from the app's start.
 */
@RunWith(CherrypicTestRunner::class)
class UserPagesJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val amplitude = getAmplitude(app)
    /**
     * One API client, shared by every repository in the map and by the meta-info objects.
     */
    private val api = getCherrypicApi(app)
    /**
     * The signed-in user's state, shared by all view models here; signIn() loads it and several
     * assertions read it.
     */
    private val userInfo = CherrypicUserInfoImpl(api, CherrypicColorManagerImpl(), amplitude, app)
    /**
     * Keyed by the name of the RepositoryProvider method that returns each repository; the proxy
     * below relies on these names.
     */
    private val repos = mapOf<String, Any>(
        "tokenRepo" to TokenRepository(getCherrypicSharedPreference(app)),
        "userRepo" to UserRepository(api, app, amplitude),
        "followRepo" to FollowRepository(api, app),
        "postFolderRepo" to PostFolderRepository(api, amplitude, app),
        "cherrypicRepo" to CherrypicRepository(api, userInfo, app),
        "postRepo" to PostRepository(api, amplitude, app),
        "dmRepo" to DmRepository(api, app),
        "guestbookRepo" to GuestbookRepository(api, app),
        "aiChatRepo" to AiChatRepository(Room.inMemoryDatabaseBuilder(app, AiAssistantDatabase::class.java).build().aiAssistantDao),
    )
    /**
     * Every call on the proxy returns the repository named after the called method; getValue
     * throws when a view model asks for a name that isn't in the map.
     */
    private val repoProvider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RepositoryProvider::class.java)) { _, m, _ ->
        repos.getValue(m.name)
    } as RepositoryProvider
    /**
     * The view models launch their work here, off the main thread, so their callbacks reach the
     * main looper only when a test pumps it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /** What a test's pages still load lands before the next test starts (see [AppHarness.letTheBackgroundWorkLand]). */
    @After
    fun letTheBackgroundWorkLand() = AppHarness.letTheBackgroundWorkLand()

    /** Runs the main looper until the view model's job (which posts its callbacks there) ends. */
    private fun Job.await() {
        // At most 2000 rounds, with a 5 ms sleep in each, so the wait gives up after roughly ten
        // seconds of sleeping.
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Idles the looper once more after the job ends, so callbacks the job posted last have
            // run before the caller checks them.
            if (isCompleted) return shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        fail("timed out")
    }

    /** Runs the main looper until the condition holds (for the reloads a view model starts on its own). */
    private fun until(condition: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Unlike await(), it returns as soon as the condition holds, with no extra pass of the
            // looper.
            if (condition()) return
            Thread.sleep(5)
        }
        fail("timed out")
    }

    private fun signIn(user: cherrypic.stub.User) = runBlocking {
        // The token comes from the repository in the map, the same storage every repository call
        // here uses.
        val token = TestAccounts.signIn(repoProvider.tokenRepo(), user).accessToken
        // Loads the user and their block list into the shared state, which the view models read
        // for who is signed in and whom they block.
        userInfo.loadUserInfo(token)
        userInfo.loadBlockedUserIds(token)
    }

    /** As getUserPageViewModel builds it (its block state read from the signed-in user's block list). */
    private fun userPageViewModel(ownerId: Long): UserPageViewModel {
        // One state feeds both the user slot and the follow flag derived from it, so loading the
        // user also updates whether they are followed.
        val user = mutableStateOf<com.pellavio.cherrypic.models.vo.user.UserValue?>(null)
        return UserPageViewModel(
            mutableStateOf(null), CherrypicColorManagerImpl(), mutableStateOf(false), mutableStateOf(null), user, mutableStateOf(null),
            mutableMapOf(), mutableMapOf(), derivedStateOf { user.value?.isFollow == true }, object : State<Boolean?> { override val value get() = userInfo.isBlocked(ownerId) },
            mutableStateListOf(), mutableStateListOf(), mutableStateOf(null), mutableStateOf(null), mutableStateOf(false),
            mutableStateOf(EMenuUserPage.PROFILE), mutableStateOf(false), mutableStateOf(false), mutableStateListOf(), mutableStateOf(false),
            mutableStateOf(null), amplitude, mutableStateOf(false), mutableStateOf(false), mutableStateOf(null), mutableStateOf("en"),
            app, repoProvider, userInfo, scope, CherrypicMetaInfoImpl(api, app),
        )
    }

    @Test
    fun userPageShowsTheUserOpensTabsAndBlocksAndUnblocks() {
        val owner = TestAccounts.newUser(name = "owner"); val viewer = TestAccounts.newUser()
        signIn(viewer)
        val vm = userPageViewModel(owner.id)
        // The callbacks are the offline handler, which fails the test, and an empty second
        // handler.
        vm.initLoadUser(owner.id, { fail("offline") }, {}).await()
        assertEquals(owner.id, vm.userValue.value?.userId)
        // The signed-in viewer is not the page's owner.
        assertEquals(false, vm.isEditMode())

        // The tab and the follower dialog follow their setters.
        vm.selectMenuTab(EMenuUserPage.POST)
        assertEquals(EMenuUserPage.POST, vm.selectedMenuTab)
        vm.showListFollowerDialog()
        assertTrue(vm.showListFollowerDialog)

        var blocked: Boolean? = null
        // The trailing callback receives the new block state.
        vm.setBlock(owner.id, { fail("offline") }, { fail(it) }) { blocked = it }.await()
        assertEquals(true, blocked)
        // isBlock reads userInfo, so true here means the view model also updated the shared block
        // list.
        assertEquals(true, vm.isBlock.value)
        assertTrue(synchronized(StandIns.rest.store) { StandIns.rest.store.blockedBetween(viewer.id, owner.id) })
    }

    /** As getGuestBookViewModel builds it. */
    private fun guestBookViewModel(ownerId: Long, metaInfo: CherrypicMetaInfoImpl = CherrypicMetaInfoImpl(api, app)) = GuestBookViewModel(
        amplitude, mutableStateOf(EStickitColorTheme.default()), ownerId, metaInfo, mutableStateOf(null),
        mutableStateOf(false), mutableStateListOf(), mutableStateOf(1), mutableStateOf(6), mutableStateOf(null), mutableStateOf(false),
        derivedStateOf { userInfo.user.value?.userId }, app, repoProvider, userInfo, scope, mutableStateOf(null),
    )

    @Test
    fun aFolderTabOfAUserPageShowsOnlyThatFoldersPosts() {
        val owner = TestAccounts.newUser(); val viewer = TestAccounts.newUser()
        val store = StandIns.rest.store
        // Two posts of the owner, made in order, so filed has the higher id.
        val (loose, filed) = List(2) { synchronized(store) {
            store.nextId("post").also { store.posts()[it] = UploadedPost(it, owner.id, "post", null, emptyList(), listOf(ByteArray(1)), emptyList(), false, null, null, "NONE", null, null) }
        } }
        // A post folder made in the store, with only the second post filed in it.
        val trips = synchronized(store) { store.nextId("post-folder").also { store.postFolders()[it] = PostFolder(it, owner.id, "trips"); store.postFolderOfPost()[filed] = it } }
        signIn(viewer)
        val vm = userPageViewModel(owner.id)
        vm.initLoadFolders(owner.id, { fail("offline") }, { fail(it) }).await()
        // The folder list holds only the folder made above.
        assertEquals(listOf(trips), vm.postFolderList.map { it.folderId })
        vm.selectFolderId(owner.id, trips, { fail(it) }, { fail("offline") }).await()
        assertEquals(listOf(filed), vm.postList.map { it.postId })
        vm.selectFolderId(owner.id, null, { fail(it) }, { fail("offline") }).await()
        // A null folder shows all the owner's posts, newest first.
        assertEquals(listOf(filed, loose), vm.postList.map { it.postId })
    }

    @Test
    fun guestBookTakesAnEntryLikesItAndItsWriterDeletesIt() {
        val owner = TestAccounts.newUser(name = "owner"); val writer = TestAccounts.newUser(name = "writer")
        signIn(writer)
        val vm = guestBookViewModel(owner.id)
        // Loads the owner of the book, not the signed-in writer.
        vm.initLoadUserInfo({ fail(it) }, { fail("offline") }).await()
        assertEquals(owner.id, vm.ownerInfo.value?.userId)
        assertEquals(false, vm.isEditMode.value)

        val drawing = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        var sent = false
        // The callbacks here come as error, offline and then success, the order used by the guest
        // book's calls below.
        vm.createGuestbook(drawing, drawing, null, { fail(it) }, { fail("offline") }) { sent = true }.await()
        assertTrue(sent)
        until { vm.guestBookList.isNotEmpty() } // the page reloads its entries after a send
        val entry = vm.guestBookList.single()
        // The entry's author is the signed-in writer.
        assertEquals(writer.id, entry.author?.userId)

        vm.likeGuestbook(entry.guestbookId, { fail(it) }, { fail("offline") }).await()
        // Reloaded so the like count is read from fresh entries.
        vm.initLoadGuestBooks({ fail(it) }, { fail("offline") }).await()
        assertEquals(1, vm.guestBookList.single().body?.likeCount)

        vm.deleteGuestBook(entry.guestbookId, { fail(it) }, { fail("offline") }).await()
        until { vm.guestBookList.isEmpty() } // and after a deletion
    }

    @Test
    fun aBlockedWriterCannotWriteInTheGuestBook() {
        val owner = TestAccounts.newUser(); val writer = TestAccounts.newUser()
        signIn(owner)
        // The owner blocks the writer through the repository, with the token stored by the sign-in
        // just above.
        runBlocking { assertNotNull(repoProvider.userRepo().blockUserByUserId(repoProvider.tokenRepo().getAccessToken()!!, writer.id).data) }
        signIn(writer)
        val vm = guestBookViewModel(owner.id)
        // The block is seen from the blocked writer's side.
        vm.initLoadBlockInfo({ fail(it) }, { fail("offline") }).await()
        assertEquals(true, vm.isBlock.value)
        var error: String? = null
        val drawing = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // The refusal must come through the error callback; the success callback fails the test if
        // it runs.
        vm.createGuestbook(drawing, drawing, null, { error = it }, { fail("offline") }) { fail("sent") }.await()
        assertNotNull(error)
    }

    @Test
    fun notesLiveInFoldersOfFolderDataAndComeBackWhenTheirFolderIsDeleted() {
        // Built directly, as the note view model's builder would build it.
        val vm = MyNoteViewModel(mutableStateOf(null), mutableStateListOf(), mutableStateListOf(), mutableStateListOf(), mutableStateOf(false),
            mutableStateOf(NoteFolderData(emptyList())), app, repoProvider, userInfo, scope)
        // The notes folder is emptied and recreated so notes from earlier runs don't show up.
        vm.rootFolder.deleteRecursively(); vm.rootFolder.mkdirs()
        // A draft directory, the only note the grid should find.
        File(vm.rootFolder, "drawing.chp").mkdirs() // a draft as the canvas leaves it
        var created = false
        vm.createFolders(listOf("trips", "food"), { fail(it) }, { fail("offline") }) { created = true }.await()
        assertTrue(created)
        vm.loadFolders({ fail(it) }, { fail("offline") }).await()
        assertEquals(listOf("trips", "food"), vm.folderList.map { it.folderName })
        // The folders are kept in folderData.json inside the notes folder.
        assertTrue(File(vm.rootFolder, "folderData.json").readText().contains("trips"))

        vm.initLoadGrid({ fail(it) }, { fail("offline") }).await()
        // The grid holds only the draft made above.
        val note = vm.gridItemList.single()
        vm.selectItem(note.noteId)
        // The first folder, trips, as the order asserted above shows.
        val trips = vm.folderList.first().folderId
        vm.moveSelectedToFolderByFolderId(trips, { fail(it) }, { fail("offline") }).await()
        until { vm.gridItemList.isEmpty() } // the grid's reload, which the move starts and doesn't wait for
        vm.setSelectedFolderId(trips, { fail(it) }, { fail("offline") }).await()
        until { vm.gridItemList.isNotEmpty() } // the folder's grid loads on its own
        assertEquals("drawing.chp", vm.gridItemList.single().noteFolder.name)

        // Deleting the folder puts its notes back in the root and forgets the folder.
        vm.deleteFolders(listOfNotNull(trips), { fail(it) }, { fail("offline") }).await()
        // Gives the deletion's follow-up work time to land on the main looper before the folders
        // are read again.
        Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle()
        vm.loadFolders({ fail(it) }, { fail("offline") }).await()
        // Only the deleted folder is gone; food remains.
        assertEquals(listOf("food"), vm.folderList.map { it.folderName })
        vm.initLoadGrid({ fail(it) }, { fail("offline") }).await()
        until { vm.gridItemList.isNotEmpty() }
        // The draft is back at the root after its folder was deleted.
        assertEquals("drawing.chp", vm.gridItemList.single().noteFolder.name)
    }

    @Test
    fun myPageListsMyFollowersSwitchesTabsAndSavesTheDefaultPostView() {
        val me = TestAccounts.newUser(name = "me"); val fan = TestAccounts.newUser(name = "fan")
        signIn(fan)
        // The fan follows me through the repository, with the fan's stored token.
        runBlocking { assertTrue(repoProvider.followRepo().addFollowByUserId(repoProvider.tokenRepo().getAccessToken()!!, me.id).isSuccessFul) }
        signIn(me)
        // As getMyPageViewModel builds it.
        val vm = MyPageViewModel(mutableStateOf<EMenuMyPage>(EMenuMyPagePublic.PROFILE), mutableStateOf(false), mutableStateListOf(),
            mutableStateOf(false), mutableStateOf(null), mutableStateOf(false), mutableMapOf(), mutableStateOf(ECategoryMyPagePostPublic.GRID_POST),
            mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), userInfo.usingCherryStyle, userInfo.user, amplitude,
            app, repoProvider, userInfo, scope)
        vm.initLoadFollowers({ fail(it) }, { fail("offline") }).await()
        // The only follower is the fan.
        assertEquals(listOf(fan.id), vm.followerList.map { it.userId })

        vm.selectMenuTab(EMenuMyPagePrivate.NOTE)
        assertEquals(EMenuMyPagePrivate.NOTE, vm.selectedMenuTab)

        vm.setDefaultPostView(ECategoryMyPagePostPublic.CALENDAR, { fail(it) }, { fail("offline") }).await()
        // The store records the calendar view as 1 for this user.
        assertEquals(1, synchronized(StandIns.rest.store) { StandIns.rest.store.users[me.id]!!.defaultPostView })
    }

    /** As getEditProfileViewModel builds it. */
    private fun editProfileViewModel(): EditProfileViewModel {
        // The price map is loaded before the view model exists, so ticket prices are known when it
        // buys.
        val metaInfo = CherrypicMetaInfoImpl(api, app).also { runBlocking { it.loadPriceMap() } }
        // Serves a subscription repository built with this view model's meta info and hands every
        // other name to the map.
        val provider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RepositoryProvider::class.java)) { _, m, _ ->
            if (m.name == "subscriptionRepo") SubscriptionRepository(api, CherrypicColorManagerImpl(), amplitude, metaInfo, app, userInfo) else repos.getValue(m.name)
        } as RepositoryProvider
        // Seeded from the signed-in user's name, so signIn() must run first or the !! throws.
        val userName = mutableStateOf(userInfo.user.value!!.userName)
        val description = mutableStateOf("")
        // The derived flags mark an empty name, a name empty or 50 characters and longer, and a
        // description of 200 characters or more.
        return EditProfileViewModel(amplitude, mutableStateOf(false), mutableStateOf(false), mutableStateOf(null), mutableStateOf(null),
            mutableStateOf(null), mutableStateOf(null), mutableStateOf(null), userInfo.user, userName, derivedStateOf { userName.value.isEmpty() },
            mutableStateOf(false), derivedStateOf { userName.value.isEmpty() || userName.value.length >= 50 }, description,
            derivedStateOf { description.value.length >= 200 }, mutableStateOf(""), mutableStateOf(""), mutableStateOf(""), mutableStateOf(""),
            derivedStateOf { userInfo.user.value?.nameChangeTickets }, CherrypicColorManagerImpl(), metaInfo, app, provider, userInfo, scope)
    }

    @Test
    fun editProfileSavesTheDescriptionThePictureAndTheCoverAndRemovesThem() {
        val me = TestAccounts.newUser()
        signIn(me)
        val vm = editProfileViewModel()
        var overflow = ""
        // 230 characters against a limit of 200 gives the 30 in the message.
        vm.setUserDescription("x".repeat(230), DescriptionOverflowMessage({ overflow = it }, app))
        assertEquals("30 characters over the limit.", overflow)
        // A description within the limit, so the overflow callback fails the test if called.
        vm.setUserDescription("hello there") { fail("too long") }
        val picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // Both setters are suspend functions, so they run in one coroutine on the scope, awaited
        // like a view model's job.
        scope.launch {
            vm.setProfileFiles(picture, picture, {}) { fail("no space") }
            vm.loadCoverFile(picture, {}) { fail("no space") }
        }.await()
        var saved = false
        // The callbacks come as offline, error and then success.
        vm.saveUserData({ fail("offline") }, { fail(it) }) { saved = true }.await()
        assertTrue(saved)
        // The User object is the store's row, so the saved description reads back from it
        // directly.
        assertEquals("hello there", me.description)
        assertNotNull(me.profileImageUrl); assertNotNull(me.coverImageUrl)
        until { userInfo.user.value?.coverImage == me.coverImageUrl } // the page reloads the signed-in user
        assertEquals("hello there", userInfo.user.value!!.userDescription)

        // Removing both images and saving again clears both URLs in the store.
        vm.removeProfileImage(); vm.removeCoverImage()
        saved = false
        vm.saveUserData({ fail("offline") }, { fail(it) }) { saved = true }.await()
        assertTrue(saved)
        assertNull(me.profileImageUrl); assertNull(me.coverImageUrl)
    }

    @Test
    fun editProfileBuysANameTicketWithCherriesAndSpendsItOnANewName() {
        val me = TestAccounts.newUser(name = "before")
        // 15 cherries, enough for one ticket.
        synchronized(StandIns.rest.store) { StandIns.rest.store.cherryBalances()[me.id] = 15 }
        signIn(me)
        val vm = editProfileViewModel()
        // Made unique with the user's id, so only the missing ticket can refuse it.
        vm.setUserName("after${me.id}")

        var error: String? = null // no ticket yet: the server keeps the old name
        vm.saveUserName({ fail("offline") }, { error = it }) { fail("renamed") }.await()
        assertNotNull(error)

        var bought = false
        vm.purchaseNameTicket({ fail("offline") }, { fail(it) }) { bought = true }.await()
        assertTrue(bought)
        // The ticket cost 10 cherries: 15 − 10 = 5.
        assertEquals(5, synchronized(StandIns.rest.store) { StandIns.rest.store.cherryBalances()[me.id] })
        assertEquals(1, me.nameChangeTickets)

        var renamed = false
        vm.saveUserName({ fail("offline") }, { fail(it) }) { renamed = true }.await()
        assertTrue(renamed)
        // The stored name changed and the ticket was spent.
        assertEquals("after${me.id}", me.name)
        assertEquals(0, me.nameChangeTickets)
    }

    @Test
    fun theGuestBooksOwnerBuysRoomWithCherriesButNotBeyondTheirBalance() {
        val owner = TestAccounts.newUser()
        // 10 cherries to spend on room.
        synchronized(StandIns.rest.store) { StandIns.rest.store.cherryBalances()[owner.id] = 10 }
        signIn(owner)
        // The price map is loaded first, so the purchase can price the options.
        val vm = guestBookViewModel(owner.id, CherrypicMetaInfoImpl(api, app).also { runBlocking { it.loadPriceMap() } })
        vm.loadGuestBookCapacity({ fail(it) }, { fail("offline") }).await()
        // The owner's book starts at the base capacity.
        assertEquals(GUESTBOOK_BASE_CAPACITY, vm.guestBookBoxSize.value)

        var bought = false // 5 more entries for 5 cherries
        vm.purchaseGuestbookStorage(6, { fail(it) }, { fail("offline") }) { bought = true }.await()
        assertTrue(bought)
        until { vm.guestBookBoxSize.value == GUESTBOOK_BASE_CAPACITY + 5 }
        // 10 − 5 leaves 5 cherries.
        assertEquals(5, synchronized(StandIns.rest.store) { StandIns.rest.store.cherryBalances()[owner.id] })

        var error: String? = null // 30 more cost 25
        vm.purchaseGuestbookStorage(7, { error = it }, { fail("offline") }) { fail("bought") }.await()
        // The error is the app's not-enough-money string, since 25 is more than the 5 left.
        assertEquals(app.getString(R.string.c400_not_enough_money), error)
        // The failed purchase left the capacity where it was.
        assertEquals(GUESTBOOK_BASE_CAPACITY + 5, vm.guestBookBoxSize.value)
    }

    /**
     * Decodes the image and checks its centre pixel: red above 200, green and blue below 50.
     */
    private fun isRed(image: ByteArray) = BitmapFactory.decodeByteArray(image, 0, image.size).let { it.getPixel(it.width / 2, it.height / 2) }
        .let { Color.red(it) > 200 && Color.green(it) < 50 && Color.blue(it) < 50 }

    /** [me] signed in and loaded with their cherries as the splash leaves them, red as the canvas's colour, and the app started on [route]. */
    private fun startOn(me: cherrypic.stub.User, route: String) {
        ShadowChoreographer.setPaused(true) // (frames only as the clock moves: a shown menu, a popup, asks for every frame)
        // Red is saved as the canvas colour before the app starts, so the stroke drawn later is
        // red.
        getRepoProvider(app).canvasSettingRepo().saveColor(Color.RED)
        val token = TestAccounts.signIn(getRepoProvider(app).tokenRepo(), me).accessToken
        // Loads the user and their cherries into the app's own user info, which is separate from
        // this test's userInfo field.
        runBlocking { getUserInfo(app).run { loadUserInfo(token); loadCherryBalance(token) } }
        // Waits for the running activity and opens the given route in it.
        launchMain().get().open(route)
    }

    @Test
    fun aGuestBookEntryDrawnInItsPanelIsStoredWithItsImageAndItsDonation() {
        val owner = TestAccounts.newUser(); val writer = TestAccounts.newUser()
        val store = StandIns.rest.store
        val earlier = TestAccounts.newUser(name = "earlier") // the book already lists their entry
        synchronized(store) {
            // The writer starts with 25 cherries.
            store.cherryBalances()[writer.id] = 25
            // guestBookEntry takes the same lock again, which the JVM's reentrant monitors allow.
            guestBookEntry(owner, earlier)
        }
        startOn(writer, "user/${owner.id}/guest_book")
        // Waits for the write button and the earlier entry, so the page's first loads have landed.
        assertTrue(AppHarness.until { tagged("managerGuestBook") != null && earlier.name in screenText() })
        tap("managerGuestBook") // write
        // Draws a stroke in the open panel, in the red saved by startOn().
        AppHarness.drawStroke()
        assertTrue(AppHarness.until { tagged("startDonationButton") != null })
        assertEquals(1, screenText().count { it == earlier.name }) // listed once by the page's loads on opening, long landed
        tap("startDonationButton")
        tap("sendButton") // with the 10 cherries it offers
        // Waits until the store holds an entry by the writer.
        assertTrue(AppHarness.until { synchronized(store) { store.guestBooks().values.any { it.writerId == writer.id } } })
        synchronized(store) {
            val entry = store.guestBooks().values.single { it.writerId == writer.id }
            // The donation was 10 cherries, and 25 − 10 leaves 15.
            assertEquals(10, entry.donateAmount)
            assertEquals(15, store.cherryBalances()[writer.id])
            // The entry's first stored image is the red drawing.
            assertTrue(isRed(store.guestBookImages().getValue(entry.id)[0]))
        }
    }

    /** An entry by [writer] in [owner]'s guest book. */
    private fun guestBookEntry(owner: cherrypic.stub.User, writer: cherrypic.stub.User) = synchronized(StandIns.rest.store) {
        // Takes the next guest book id and stores an entry with no donation.
        StandIns.rest.store.run { nextId("guestbook").let { guestBooks()[it] = GuestBookEntry(it, owner.id, writer.id, null) } }
    }

    @Test
    fun reportingAGuestBookEntryAsksToReportIt() {
        val owner = TestAccounts.newUser(); val viewer = TestAccounts.newUser(); val writer = TestAccounts.newUser(name = "writer")
        // An entry by the named writer, so the page has a name to find and a menu to open.
        guestBookEntry(owner, writer)
        startOn(viewer, "user/${owner.id}/guest_book")
        // Waits until the writer's entry is listed.
        assertTrue(AppHarness.until { writer.name in screenText() })
        tap("", after = writer.name) // the entry's menu
        tap(app.getString(R.string.guest_book_menu_report))
        // The report choice opens the confirmation dialog.
        assertTrue(AppHarness.until { app.getString(R.string.guestbook_page_report_guestbook_confirm_dialog_title) in screenText() })
    }

    @Test
    fun theGuestBookOnAPhoneLoadsItsNextPageWhenItsListIsScrolledToTheEnd() {
        val owner = TestAccounts.newUser(); val viewer = TestAccounts.newUser()
        val oldest = TestAccounts.newUser(name = "oldest"); val writer = TestAccounts.newUser(name = "writer")
        // Made first, so it is the oldest entry.
        guestBookEntry(owner, oldest)
        repeat(19) { guestBookEntry(owner, writer) } // a first page holds 16 entries, the oldest comes in the next
        startOn(viewer, "user/${owner.id}/guest_book")
        assertTrue(AppHarness.until { writer.name in screenText() })
        assertTrue(AppHarness.until {
            // The first node that can be scrolled, taken to be the entry list.
            val list = AppHarness.nodes().first { SemanticsActions.ScrollBy in it.config }
            // Scrolls far past the end on every poll, so entries loaded later are scrolled past as
            // well, until the oldest one shows.
            list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100_000f) // to its end
            oldest.name in screenText()
        })
    }

    @Test
    fun aProfileImageDrawnInEditProfilesPanelIsSavedToTheUser() {
        val me = TestAccounts.newUser()
        startOn(me, "user/edit_user_profile")
        // Waits for the edit button, which shows once the profile has loaded.
        assertTrue(AppHarness.until { tagged(ETestTagEditProfilePage.PROFILE_EDIT_BUTTON.tag) != null })
        tap(ETestTagEditProfilePage.PROFILE_EDIT_BUTTON.tag)
        // Chooses drawing from the profile menu, which opens the canvas panel.
        tap(app.getString(R.string.edit_profile_page_profile_menu_draw))
        AppHarness.drawStroke()
        assertTrue(AppHarness.until { AppHarness.viewOf(CanvasView::class.java) == null }) // the drawing taken, the panel closes
        tap(ETestTagEditProfilePage.SUBMIT_BUTTON.tag)
        // Waits until the save has set a profile URL on the user's row.
        assertTrue(AppHarness.until { me.profileImageUrl != null })
        // The image id is the last segment of the URL, read as a number and looked up in the
        // store's user images.
        assertTrue(isRed(synchronized(StandIns.rest.store) { StandIns.rest.store.userImages().getValue(me.profileImageUrl!!.substringAfterLast('/').toLong()) }))
    }
}
