package com.pellavio.cherrypic.start

import android.net.ConnectivityManager
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.Comment
import cherrypic.stub.StandIns
import cherrypic.stub.Tag
import cherrypic.stub.UploadedPost
import cherrypic.stub.comments
import cherrypic.stub.posts
import cherrypic.stub.tags
import com.google.gson.Gson
import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.data.enumData.mode.EModePostPageQuery
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.testing.AppHarness.launchMain
import com.pellavio.cherrypic.testing.AppHarness.open
import com.pellavio.cherrypic.testing.AppHarness.screenText
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import dagger.hilt.EntryPoints
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * MainActivity starts at "home" with a signed-in user (loaded by the activity's start, as the app
 * loads it); every route of CherryNavGraph, in source order, with its path arguments naming real
 * objects (a post and its comment, another user, the user's party) and its query arguments as
 * the app's links give them, reaches its destination and composes its page without an uncaught
 * exception (the previous page leaves and the screen shows the new page's text).
 */
@RunWith(CherrypicTestRunner::class)
class CherryNavGraphRoutesTest {
    @Test
    fun everyRouteOfTheGraphReachesItsPage() {
        val errors = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
        val app = ApplicationProvider.getApplicationContext<CherrypicApp>()
        // A device always has a default keyboard, which the keyboard setting page reads.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "com.android.inputmethod.latin/.LatinIME")
        // Android tells the app's network callback of the network up as it registers.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        assertTrue(until { CherrypicApp.isNetworkAvailable().value })
        TestAccounts.signIn(app.tokenRepo)
        val store = StandIns.rest.store
        val author = TestAccounts.newUser().id
        val post = store.nextId("post").also { store.posts()[it] = UploadedPost(it, author, "a post", null, emptyList(), listOf(ByteArray(1)), emptyList(), false, null, null, "ILLUSTRATION", null, null) }
        val comment = store.nextId("comment").also { store.comments()[it] = Comment(it, post, author, "a comment", null, null, null, null) }
        // The user's party, made through the party repository as the upload page makes one.
        val picture = File.createTempFile("party", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val party = runBlocking { EntryPoints.get(app, RepositoryProvider::class.java).partyRepo().createParty(app.tokenRepo.getAccessToken(),
            listOf(picture), listOf(picture), emptyList(), "ffffff", emptyList(), "[]", emptyList(), 0, "a party", "a party", null, 0, 3, null, 2).data!! }
        val tag = store.nextId("tag").also { store.tags()[it] = Tag(it, "cherry") }
        // Path arguments ("/x") and query arguments ("=x"); a query argument not given is left out.
        val args = mapOf("/post_id" to post, "/comment_id" to comment, "/party_id" to party, "/user_id" to author, "=user_id" to author,
            "=tag_id" to tag, "=report_type" to "copyright", "=search_query" to "cherry",
            "=post_query" to Gson().toJson(PostQuery(EModePostPageQuery.POST, lastIndex = post + 1)))
        fun url(route: String) = route.replace(Regex("([/=])\\{(\\w+)\\}")) { it.groupValues[1] + (args[it.groupValues[1] + it.groupValues[2]] ?: "") }
            .replace(Regex("[?&]\\w+=(?=&|$)"), "")
        // Frames only as the clock moves, as on a device: a page that asks for every frame (a shown
        // popup follows its anchor so) would otherwise keep the looper busy for ever.
        ShadowChoreographer.setPaused(true)
        val main = launchMain().get()
        assertEquals("home", main.navController.currentDestination?.route)
        assertTrue(until { main.userDefault.isLoaded })
        val source = File("src/main/java/com/pellavio/cherrypic/application/navigation/CherryNavGraph.kt").readText()
        val routes = main.navController.graph.mapNotNull { it.route }.sortedBy { source.indexOf("\"$it\"") }
        assertEquals(42, routes.size)
        for (route in routes) {
            assertEquals(route, runCatching { main.open(url(route)) }.getOrElse { throw AssertionError(route, it) })
            // The previous page has left and the new one shows its text.
            val composed = until { errors.isNotEmpty() || main.navController.visibleEntries.value.map { it.destination.route } == listOf(route) && screenText().isNotEmpty() }
            assertEquals(route, emptyList<Throwable>(), errors)
            assertTrue(route, composed)
        }
    }
}
