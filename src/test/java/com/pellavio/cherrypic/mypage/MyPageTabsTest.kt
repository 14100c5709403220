/*
 * Runs my page inside the launched MainActivity for a freshly signed-in user and drives its tabs,
 * either by tapping tagged nodes or through view models made by their own composable builders.
 * myPage() signs the user in, launches the activity and opens the route. made() composes a builder
 * in a 1×1 ComposeView beside the page and hands back what it returns. The view model's calls
 * return Jobs that await() waits for, while reloaded() waits for the grid reload some actions
 * start without returning it. Seeding goes straight into the store under locked(), and results are
 * checked in both the view model's lists and the store. The last test skips the UI and checks the
 * same endpoints' rules through the repositories.
 */
package com.pellavio.cherrypic.mypage

import android.app.Application
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.Bookmark
import cherrypic.stub.FollowEdge
import cherrypic.stub.Purchase
import cherrypic.stub.StandIns
import cherrypic.stub.UploadedPost
import cherrypic.stub.User
import cherrypic.stub.PostFolder
import cherrypic.stub.bookmarks
import cherrypic.stub.cabinetFolders
import cherrypic.stub.cabinet
import cherrypic.stub.follows
import cherrypic.stub.itemIds
import cherrypic.stub.postFolderOfPost
import cherrypic.stub.postPins
import cherrypic.stub.posts
import cherrypic.stub.purchases
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.application.activity.MainActivity
import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPageMyPostStatistic
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPrivate
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.getRepoProvider
import com.pellavio.cherrypic.models.vo.folder.FolderValue
import com.pellavio.cherrypic.models.vo.product.download.DownloadResult
import com.pellavio.cherrypic.models.vo.user.UserCalendarMonthDateValue
import com.pellavio.cherrypic.testing.AppHarness
import com.pellavio.cherrypic.testing.AppHarness.launchMain
import com.pellavio.cherrypic.testing.AppHarness.open
import com.pellavio.cherrypic.testing.AppHarness.screenText
import com.pellavio.cherrypic.testing.AppHarness.settle
import com.pellavio.cherrypic.testing.AppHarness.showsText
import com.pellavio.cherrypic.testing.AppHarness.tagged
import com.pellavio.cherrypic.testing.AppHarness.tap
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.getMyCabinetViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myLikeView.getMyLikeViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myPostView.getMyPostViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.view.calendar.getCherrypicNewCalendarUiViewModel
import com.pellavio.cherrypic.utils.date.getMonth
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import javax.imageio.ImageIO
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith

/**
 * My page's follower count, profile counts and calendar, my posts, the cabinet and the bookmarks' "Like" tab in the running app:
 * my page opened on the tab with a signed-in user, the tab's view model made by its own builder in the
 * app, against the REST stand-in; then the rules their endpoints keep.
 */
@RunWith(CherrypicTestRunner::class)
class MyPageTabsTest {
    /**
     * The app's own Application, so the repositories, strings and view model builders are the ones
     * the running app uses.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so getRepoProvider(app) is asked anew on each use rather than captured when the
     * test object is made.
     */
    private val repos get() = getRepoProvider(app)
    private val store get() = StandIns.rest.store
    /**
     * Passed as an error callback: any error message fails the test with that message.
     */
    private val noError: (String) -> Unit = { fail(it) }
    /**
     * Passed as the offline callback: any network failure fails the test.
     */
    private val offline: () -> Unit = { fail("offline") }

    /**
     * Every direct read or write of the store goes through this, taking the store's monitor for
     * the block and returning its result.
     */
    private fun <T> locked(block: () -> T): T = synchronized(store) { block() }

    /**
     * The PNG bytes of a blank 2×2 image, used as every post image and sticker; the download check
     * below compares a downloaded file with these exact bytes.
     */
    private val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB), "png", it) }.toByteArray()

    /** A post of [owner] with [stickers] stickers, on the calendar's [day] when one is given. */
    private fun post(owner: Long, stickers: Int = 0, day: LocalDate? = null): Long = locked {
        // Ids come from the store's counter for posts, so posts made later get higher ids; the
        // newest-first orders asserted below rest on that.
        val id = store.nextId("post")
        // One image, then as many sticker images as asked; the date is written as LocalDate's ISO
        // text, or null when no day is given.
        store.posts()[id] = UploadedPost(id, owner, "post $id", null, emptyList(), listOf(png), List(stickers) { png },
            false, null, day?.toString(), "NONE", null, null)
        // The block's value, returned by locked(), so the caller gets the new post's id.
        id
    }

    /** What a test's pages still load lands before the next test starts (see [AppHarness.letTheBackgroundWorkLand]). */
    @After
    fun letTheBackgroundWorkLand() = AppHarness.letTheBackgroundWorkLand()

    /** My page on [tab] for [user], signed in as a login leaves the app. */
    private fun myPage(user: User, tab: String): MainActivity {
        // The sign-in happens before the activity is launched, so the app finds the user's token
        // when it starts.
        TestAccounts.signIn(repos.tokenRepo(), user)
        // The call blocks until the activity is running, so the checks below work on a live
        // activity.
        val main = launchMain().get()
        assertTrue(until { main.userDefault.user.value?.userId == user.id }) // the app loads the signed-in user before my page opens
        // open() reports the route it reached; comparing it with my page's route pattern makes a
        // wrong route fail here rather than at a later lookup.
        assertEquals("my_page?tab_name={tab_name}", main.open("my_page?tab_name=$tab"))
        return main
    }

    /** A view model as its composable builder makes it, composed in the running activity beside the page. */
    private fun <T : Any> MainActivity.made(builder: @Composable () -> T): T {
        // Stays null until the builder has run once in composition, which is what the wait below
        // checks.
        var vm: T? = null
        // The ComposeView stays attached at 1×1 pixels, so anything the builder remembers lives
        // for the rest of the test.
        addContentView(ComposeView(this).apply { setContent { vm = builder() } }, ViewGroup.LayoutParams(1, 1))
        assertTrue(until { vm != null })
        return vm!!
    }

    /**
     * Fails the test when the Job isn't done within the harness's wait, rather than hanging.
     */
    private fun Job.await() = assertTrue(until { isCompleted })

    /** Waits for the grid reload that an action starts on its own (a folder switch meanwhile would mix the two lists). */
    private fun reloaded(refreshing: State<Boolean>) { settle(); assertTrue(until { !refreshing.value }) }

    @Test
    fun theTabRowSwitchesMyPageToTheCabinetAndItsFolders() {
        val me = TestAccounts.newUser()
        // A cabinet folder made straight in the store, so the folder menu has a name to show.
        locked { val id = store.nextId("cabinet-folder"); store.cabinetFolders()[id] = PostFolder(id, me.id, "trips") }
        val main = myPage(me, "PROFILE")
        assertTrue(until { tagged("my page menu cabinet") != null }) // once the signed-in user is loaded
        // The tag is the tab row's cabinet entry, which shows only once the signed-in user is
        // loaded.
        tap("my page menu cabinet")
        // The cabinet's folder bar: its folder menu lists the user's folders.
        assertTrue(until { main.showsText("No folder") })
        // The folder bar shows "No folder" while no folder is chosen; tapping it opens the folder
        // menu.
        tap("No folder")
        assertTrue(until { "trips" in screenText() })
    }

    @Test
    fun theCabinetsFolderSheetLabelsItsEditFoldersButton() {
        val me = TestAccounts.newUser()
        val main = myPage(me, "CABINET")
        assertTrue(until { main.showsText("No folder") })
        tap("No folder")
        assertTrue(until { tagged("moveToEditFoldersView") != null })
        // A list of exactly one text: the button shows the edit-folders label and nothing else.
        assertEquals(listOf(app.getString(R.string.my_page_move_folder_dialog_to_edit)), AppHarness.texts(tagged("moveToEditFoldersView")!!))
    }

    @Test
    fun myPostsMoveToAFolderAndOneIsPinned() {
        val me = TestAccounts.newUser()
        // Made in this order, so their ids increase first < second < stickers.
        val (first, second, stickers) = listOf(post(me.id), post(me.id), post(me.id, stickers = 2))
        val main = myPage(me, "POST")
        val vm = main.made { getMyPostViewModel() }
        // The trailing success callback is left empty; the folder list refreshes on its own, which
        // the next line waits for.
        vm.createFolders(listOf("trips"), noError, offline) {}.await()
        assertTrue(until { vm.folderList.map { it.folderName } == listOf("trips") })
        // This view model's folder ids are nullable, so the single folder's id is unwrapped.
        val trips = vm.folderList.single().folderId!!

        vm.initLoadGrid(noError, offline).await()
        // Newest first, the reverse of the order the posts were made.
        assertEquals(listOf(stickers, second, first), vm.gridItemList.map { it.postId })
        vm.selectItem(first); vm.selectItem(second)
        // Both selected posts go to trips; the store's post-to-folder map is checked for one of
        // them below.
        vm.moveSelectedPostsToFolderByFolderId(trips, noError, offline).await()
        assertEquals(trips, locked { store.postFolderOfPost()[first] })
        // Waits for the reload the move starts before switching folders, so the two loads can't
        // write into one grid.
        reloaded(vm.refreshing)
        vm.setSelectedFolderId(trips, noError, offline).await()
        // The wait's result is not asserted; the assertion that follows fails with the actual list
        // if the grid never matches.
        until { vm.gridItemList.map { it.postId } == listOf(second, first) }
        assertEquals(listOf(second, first), vm.gridItemList.map { it.postId })

        // The statistics of sales list only the posts with stickers.
        vm.setSelectedFolderId(null, noError, offline).await()
        assertTrue(until { vm.gridItemList.size == 3 })
        vm.setCategory(ECategoryMyPagePostPrivate.STATISTIC)
        // The mode setter is a suspend function, so it runs in runBlocking rather than returning a
        // Job.
        runBlocking { vm.setStatisticCountMode(EMenuMyPageMyPostStatistic.SELL_COUNT, noError, offline) }
        // Only the post with stickers counts in sales statistics; the other two posts have none.
        assertTrue(until { vm.gridItemList.map { it.postId } == listOf(stickers) })

        vm.selectItem(stickers)
        vm.createPostPin(noError, offline).await()
        // The store keeps one pin per user, keyed by the user's id.
        assertEquals(stickers, locked { store.postPins()[me.id] })
    }

    @Test
    fun myPageCountsMyFollowersAndItsCalendarShowsMyPostsByDay() {
        val me = TestAccounts.newUser(); val fan = TestAccounts.newUser()
        // A follow edge from the fan to me made straight in the store, so my follower count is 1.
        locked { store.nextId("follow").let { store.follows()[it] = FollowEdge(it, fan.id, me.id) } }
        val today = LocalDate.now(ZoneId.of("Asia/Seoul")) // the app's calendar is Seoul's
        // No day is given, so the calendar places it on the day it was made, which is today.
        val made = post(me.id) // on the day it was made
        val dated = post(me.id, day = today)
        // A post dated a month back, outside the month the calendar loads.
        post(me.id, day = today.minusMonths(1))
        val main = myPage(me, "PROFILE")
        // The follower line reads the template filled with "1".
        assertTrue(until { main.showsText(app.getString(R.string.template_follower_count).format("1")) })
        // The profile tab's counts come from the server on the page's first load.
        val counts = listOf(app.getString(R.string.user_page_profile_follower_count) to "1", app.getString(R.string.user_page_profile_post_count) to "3")
        // zipWithNext pairs each screen text with the one after it, so each label must sit
        // directly before its value.
        assertTrue(until { screenText().zipWithNext().containsAll(counts) })

        // The month state is remembered inside the composition made by made(), so it survives
        // recompositions while the calendar uses it.
        val calendar = main.made { getCherrypicNewCalendarUiViewModel(remember { mutableStateOf(getMonth(context = app)) }) }
        calendar.loadTargetMonthDateList(me.id, noError, offline).await()
        // Only the entries that are Date values, the days that have posts.
        val days = calendar.targetMonthDateList.value.filterValues { it is UserCalendarMonthDateValue.Date }
        // Today is the only day with posts, since the month-old post falls outside this month.
        assertEquals(listOf(today.dayOfMonth), days.keys.toList())
        // Two posts fall on today, the undated one and the dated one, so the day is marked as
        // holding several posts.
        assertTrue((days.getValue(today.dayOfMonth) as UserCalendarMonthDateValue.Date).isMultiPost)
        calendar.focusDate(today.dayOfMonth)
        calendar.initLoadFocusedDatePostList(me.id, noError, offline).await()
        // The later-made dated post comes first, then the undated one.
        assertEquals(listOf(dated, made), calendar.focusedDatePostList.value.map { it.postId })
    }

    @Test
    fun theCabinetSortsStickersIntoFoldersFavouritesAndTheBinAndSavesThem() {
        val me = TestAccounts.newUser(); val seller = TestAccounts.newUser()
        val bought = post(seller.id, stickers = 2); val made = post(me.id, stickers = 1)
        // A purchase row giving me the bought post's item ids, so its stickers reach my cabinet.
        locked { val row = store.nextId("purchase"); store.purchases()[row] = Purchase(row, me.id, bought, seller.id, 0, store.itemIds(store.posts()[bought]!!)) }
        val main = myPage(me, "CABINET")
        val vm = main.made { getMyCabinetViewModel() }
        vm.createFolders(listOf("keep"), noError, offline) {}.await()
        vm.loadFolders(noError, offline).await() // a reload shows each folder once
        assertTrue(until { vm.folderList.map { it.folderName } == listOf("keep") })
        val keep = vm.folderList.single().folderId

        vm.initLoadGrid(noError, offline).await()
        // Both products sit in "no folder", my own post before the bought one.
        assertEquals(listOf(made, bought), vm.gridItemList.map { it.productId })
        // Selection returns a Job here and is awaited before the move.
        vm.selectItem(bought).await()
        vm.moveSelectedToFolderByFolderId(keep, noError, offline).await()
        reloaded(vm.refreshing)
        assertEquals(listOf(made), vm.gridItemList.map { it.productId }) // it left "no folder"

        vm.addFavoriteByProductId(made, noError, offline).await()
        // Folder id −1 lists the favourites, as the grid's contents here and below show.
        vm.setSelectedFolderId(-1L, noError, offline).await()
        assertTrue(until { vm.gridItemList.map { it.productId } == listOf(made) })
        vm.selectItem(made).await()
        var binned = false
        // The trailing callback marks the move to the bin, checked on the next line.
        vm.removeSelectedToRecyclerBin(noError, offline) { binned = true }.await()
        assertTrue(binned)
        assertTrue(until { vm.gridItemList.isEmpty() }) // a binned sticker leaves the favourites
        // Folder id −2 lists the bin, which now holds the binned sticker.
        vm.setSelectedFolderId(-2L, noError, offline).await()
        assertTrue(until { vm.gridItemList.map { it.productId } == listOf(made) })
        vm.selectItem(made).await()
        vm.moveSelectedToFolderByFolderId(keep, noError, offline).await() // restored into a folder
        assertTrue(until { vm.gridItemList.isEmpty() })
        // Moving the product out of the bin cleared its trash flag in the store.
        assertEquals(false, locked { store.cabinet().values.single { it.userId == me.id && it.productId == made }.trash })

        // A sticker's file downloads; the selected products save to the gallery.
        vm.setSelectedFolderId(keep, noError, offline).await()
        // Both products are in "keep" now: the bought one moved earlier and mine restored from the
        // bin.
        assertTrue(until { vm.gridItemList.size == 2 })
        var file: File? = null
        // Downloads the bought post's second item; the callbacks come in the order result file,
        // offline, error here, unlike most calls above.
        vm.downloadItem(locked { store.itemIds(store.posts()[bought]!!)[1] }, { file = it }, offline, noError).await()
        assertTrue(until { file != null })
        // The file's bytes are exactly the PNG the post was made with.
        assertEquals(png.toList(), file!!.readBytes().toList())
        vm.selectAllItems(true).await()
        vm.downloadSelectedProducts(offline, noError).await()
        // Three saves: the bought post's two stickers and my post's one, so items are counted
        // rather than products.
        assertEquals(3, (vm.downloadResult.value as DownloadResult.Success).success)
    }

    @Test
    fun likedPostsMoveToABookmarkFolderAndComeBackWhenItIsDeleted() {
        val me = TestAccounts.newUser(); val author = TestAccounts.newUser()
        val (older, newer) = listOf(post(author.id), post(author.id))
        // Bookmarks made straight in the store for both posts, with no folder.
        locked { listOf(older, newer).forEach { val row = store.nextId("bookmark"); store.bookmarks()[row] = Bookmark(row, me.id, it) } }
        val main = myPage(me, "LIKE")
        val vm = main.made { getMyLikeViewModel() }
        vm.createFolders(listOf("faves"), noError, offline) {}.await()
        assertTrue(until { vm.folderList.map { it.folderName } == listOf("faves") })
        val faves = vm.folderList.single().folderId!!

        vm.initLoadGrid(noError, offline).await()
        // Newest first, so the post bookmarked second leads.
        assertEquals(listOf(newer, older), vm.gridItemList.map { it.postId })
        // Selection returns no Job on this view model, so nothing is awaited.
        vm.selectItem(older)
        vm.moveSelectedPostsToFolderByFolderId(faves, noError, offline).await()
        reloaded(vm.refreshing)
        vm.setSelectedFolderId(faves, noError, offline).await()
        // The wait's result is not asserted; the next line fails with the actual list if the grid
        // never matches.
        until { vm.gridItemList.map { it.postId } == listOf(older) }
        assertEquals(listOf(older), vm.gridItemList.map { it.postId })

        // The folder keeps its id through the rename, so faves is still used to delete it.
        vm.renameFolders(listOf(FolderValue(faves, "best")), noError, offline).await()
        assertTrue(until { vm.folderList.map { it.folderName } == listOf("best") })
        vm.deleteFolders(listOf(faves), noError, offline).await()
        // Deleting the open folder resets the selection to none and the grid shows both liked
        // posts again.
        assertTrue(until { vm.selectedFolderId.value == null && vm.gridItemList.map { it.postId } == listOf(newer, older) })
        // The bookmark itself survives, with its folder cleared in the store.
        assertNull(locked { store.bookmarks().values.single { it.userId == me.id && it.postId == older }.folderId })
    }

    @Test
    fun pinsAreOneAUserOnTheirOwnPostsAndFoldersKeepTheirOwnersItems() = runBlocking {
        val me = TestAccounts.newUser(); val other = TestAccounts.newUser()
        // This token stays valid for the calls below, even after the other user signs in later.
        val token = TestAccounts.signIn(repos.tokenRepo(), me).accessToken
        val (mine, also, theirs) = listOf(post(me.id), post(me.id), post(other.id, stickers = 1))
        val posts = repos.postRepo()
        assertTrue(posts.createPostPin(token, mine) is ApiState.Success)
        // A user has one pin, so pinning a second post moves the pin rather than failing.
        assertTrue(posts.createPostPin(token, also) is ApiState.Success) // takes the old pin's place
        assertEquals(also, posts.getPostPin(token, me.id).data?.postId)
        // Refused because the post belongs to another user.
        assertTrue(posts.createPostPin(token, theirs) is ApiState.Error)
        // Deleting a pin from a post that isn't pinned is refused.
        assertTrue(posts.deletePostPin(token, mine) is ApiState.Error) // not pinned
        assertTrue(posts.deletePostPin(token, also) is ApiState.Success)
        assertNull(posts.getPostPin(token, me.id).data)

        // Another's product isn't in my cabinet: it can't be moved, favoured or downloaded.
        val cabinetFolders = repos.cabinetFolderRepo()
        assertTrue(cabinetFolders.addCabinetFolders(token, listOf("a")) is ApiState.Success)
        assertTrue(cabinetFolders.addCabinetFolders(token, listOf("a")) is ApiState.Error) // names stay unique
        val a = cabinetFolders.getCabinetFolders(token).data!!.single().folderId
        assertTrue(cabinetFolders.moveCabinetItemsToOtherFolder(token, listOf(theirs), a) is ApiState.Error)
        assertTrue(repos.cabinetRepo().addProductToFavoriteByProductId(token, theirs) is ApiState.Error)
        // The item id of the other user's only sticker.
        assertTrue(repos.cabinetRepo().downloadItemByItemId(token, locked { store.itemIds(store.posts()[theirs]!!).single() }) is ApiState.Error)

        // Only bookmarked posts move into a bookmark folder, and only into one's own.
        val bookmarkFolders = repos.bookmarkFolderRepo()
        assertTrue(bookmarkFolders.addBookmarkFolders(token, listOf("b")) is ApiState.Success)
        // Bookmark folder ids are nullable here, so the single id is unwrapped.
        val b = bookmarkFolders.getBookmarkFolders(token).data!!.single().folderId!!
        assertTrue(bookmarkFolders.moveBookmarkPostsToOtherFolder(token, listOf(theirs), b) is ApiState.Error)
        val otherToken = TestAccounts.signIn(repos.tokenRepo(), other).accessToken
        // Another user's token can't delete my folder.
        assertTrue(bookmarkFolders.deleteBookmarkFolders(otherToken, listOf(b)) is ApiState.Error)
        // The folder is still there under its name after the refused deletion.
        assertEquals(listOf("b"), bookmarkFolders.getBookmarkFolders(token).data!!.map { it.folderName })
    }
}
