/*
 * Checks the server rules behind my page and the user page by calling the app's repositories
 * directly, with no screens, against the store reached through StandIns.rest. Each test makes
 * fresh accounts with TestAccounts and gets an access token from token() for every call. Where a
 * state can't be set through the API, such as a cherry balance or a name ticket, the test writes
 * it into the store under the store's lock. It then asserts on each call's ApiState and reads the
 * store back under the same lock.
 */
package com.pellavio.cherrypic.mypage

import android.content.Context
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.GUESTBOOK_BASE_CAPACITY
import cherrypic.stub.StandIns
import cherrypic.stub.cherryBalances
import com.pellavio.cherrypic.amplitude.getAmplitude
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.folder.FolderValue
import com.pellavio.cherrypic.repositories.repo.GuestbookRepository
import com.pellavio.cherrypic.repositories.repo.PostFolderRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.repo.UserRepository
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.builder.getCherrypicSharedPreference
import com.pellavio.cherrypic.data.dataSource.RUNTIME_MODE_ROOT_URL
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.converterFactory.NullOnEmptyConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The rules the my-page and user-page parts rest on, through the app's repositories against the stand-in. */
@RunWith(CherrypicTestRunner::class)
class MyPageRulesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Built over the app's shared preferences, so a sign-in through TestAccounts goes through the
     * same token storage the app reads.
     */
    private val tokenRepo = TokenRepository(getCherrypicSharedPreference(context))
    // As the app's API builder makes it (that builder is not built yet): the server setting and both converters.
    private val api: CherrypicApi = Retrofit.Builder().baseUrl(RUNTIME_MODE_ROOT_URL).client(OkHttpClient())
        .addConverterFactory(NullOnEmptyConverterFactory()).addConverterFactory(GsonConverterFactory.create())
        .build().create(CherrypicApi::class.java)
    /**
     * Passed to the repositories that take an analytics client; the tests never read it.
     */
    private val amplitude = getAmplitude(context)
    /**
     * An 8×8 blank bitmap, passed as both images of every guest book entry; only who may write and
     * what it costs matter here.
     */
    private val drawing = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)

    /**
     * Signs the user in again on every call and returns the fresh access token, so the calls below
     * can switch freely between owner, writer and stranger.
     */
    private fun token(user: cherrypic.stub.User) = TestAccounts.signIn(tokenRepo, user).accessToken

    @Test
    fun guestBookTakesDonationsRefusesBlockedWritersAndAFullBook() = runBlocking {
        val guestbooks = GuestbookRepository(api, context)
        val users = UserRepository(api, context, amplitude)
        val owner = TestAccounts.newUser(); val writer = TestAccounts.newUser(); val stranger = TestAccounts.newUser()
        // Seeded under the store's lock, the lock every direct store access in these tests takes:
        // the writer starts with 50 cherries.
        synchronized(StandIns.rest.store) { StandIns.rest.store.cherryBalances()[writer.id] = 50 }

        // A 20-cherry donation goes through, leaving the writer 30 of their 50.
        assertTrue(guestbooks.createGuestbook(token(writer), owner.id, drawing, drawing, 20) is ApiState.Success)
        assertTrue(guestbooks.createGuestbook(token(writer), owner.id, drawing, drawing, 40) is ApiState.Error) // 30 cherries left
        // Read as the owner, with a null third argument; the refused 40-cherry entry must not
        // appear, so exactly one entry is listed.
        val entries = guestbooks.getGuestbooks(token(owner), owner.id, null).data!!
        assertEquals(listOf(20), entries.map { it.body?.donation })
        // The refused donation took nothing: 50 − 20 = 30.
        assertEquals(30, synchronized(StandIns.rest.store) { StandIns.rest.store.cherryBalances()[writer.id] })
        // The pair is the book's room and its count of entries: base capacity with one entry used.
        assertEquals(Pair(GUESTBOOK_BASE_CAPACITY, 1), guestbooks.getGuestbookCapacity(token(owner), owner.id).data)

        // A blocked relation closes the book both ways, until it is lifted.
        assertTrue(users.blockUserByUserId(token(owner), stranger.id) is ApiState.Success)
        // Asked from the blocked stranger's side towards the owner, so the block shows from both
        // ends.
        assertEquals(true, users.checkUserBlock(token(stranger), owner.id).data)
        // The same write with no donation is refused only because of the block; it succeeds once
        // the block is lifted below.
        assertTrue(guestbooks.createGuestbook(token(stranger), owner.id, drawing, drawing, null) is ApiState.Error)
        users.unblockUserByUserId(token(owner), stranger.id)
        // The book already holds the writer's entry, so capacity − 1 more entries fill it exactly.
        repeat(GUESTBOOK_BASE_CAPACITY - 1) {
            assertTrue(guestbooks.createGuestbook(token(stranger), owner.id, drawing, drawing, null) is ApiState.Success)
        }
        // One more than capacity is refused, with the stranger unblocked, so this refusal comes
        // from the full book.
        assertTrue(guestbooks.createGuestbook(token(stranger), owner.id, drawing, drawing, null) is ApiState.Error)
    }

    @Test
    fun folderNamesStayUniqueAndANameChangeSpendsATicket() = runBlocking {
        // The repository is given the analytics client and context as in the app; folders belong
        // to the signed-in user of the token.
        val folders = PostFolderRepository(api, amplitude, context)
        val users = UserRepository(api, context, amplitude)
        val me = TestAccounts.newUser(); val access = token(me)

        // Both names are new, so adding them in one call succeeds.
        assertTrue(folders.addPostFolders(access, listOf("trips", "food")) is ApiState.Success)
        // "trips" already exists for this user, so the whole add is refused.
        assertTrue(folders.addPostFolders(access, listOf("trips")) is ApiState.Error)
        // The destructuring assumes the list comes back in creation order, trips first.
        val (trips, food) = folders.getPostFolders(access, me.id).data!!
        // Renaming food alone to "trips" collides with the existing folder and is refused.
        assertTrue(folders.renamePostFolders(access, listOf(FolderValue(food.folderId, "trips"))) is ApiState.Error)
        // Two folders may swap their names in one rename.
        assertTrue(folders.renamePostFolders(access, listOf(FolderValue(trips.folderId, "food"), FolderValue(food.folderId, "trips"))) is ApiState.Success)
        // The folders keep their order and only their names swapped: the folder made as trips is
        // now "food".
        assertEquals(listOf("food", "trips"), folders.getPostFolders(access, me.id).data!!.map { it.folderName })

        // The name is made unique with the user's id, so only the missing ticket can refuse it.
        assertTrue(users.updateUserName(access, "renamed-${me.id}") is ApiState.Error) // no ticket yet
        // The User object is the store's own row, so setting its ticket count under the lock gives
        // the user one ticket.
        synchronized(StandIns.rest.store) { me.nameChangeTickets = 1 }
        assertTrue(users.updateUserName(access, "renamed-${me.id}") is ApiState.Success)
        // The rename consumed the ticket, read back from the same row.
        assertEquals(0, me.nameChangeTickets)
        // With no ticket left, a second rename is refused.
        assertTrue(users.updateUserName(access, "again-${me.id}") is ApiState.Error)
    }
}
