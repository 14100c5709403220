package com.pellavio.cherrypic.start

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.EntryPointAccessors
import cherrypic.stub.StandIns
import cherrypic.stub.UploadedPost
import cherrypic.stub.posts
import cherrypic.stub.tagId
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.testing.AppHarness
import com.pellavio.cherrypic.testing.AppHarness.launchMain
import com.pellavio.cherrypic.testing.AppHarness.settle
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The deep links that MainActivity follows at its start (the "deeplink" extra as SplashActivity hands it on), on the stand-ins. */
@RunWith(CherrypicTestRunner::class)
class DeepLinkTest {
    private val store = StandIns.rest.store

    /** What a test's pages still load lands before the next test starts (see [AppHarness.letTheBackgroundWorkLand]). */
    @After
    fun letTheBackgroundWorkLand() = AppHarness.letTheBackgroundWorkLand()

    /** A party of the signed-in user, made as the party upload page makes one (a missing party's page leaves its route). */
    private fun linkedParty(repos: RepositoryProvider) = runBlocking {
        val picture = File.createTempFile("party", ".png").apply { writeBytes(byteArrayOf(1)) }
        repos.partyRepo().createParty(repos.tokenRepo().getAccessToken(), listOf(picture), listOf(picture), emptyList(), "ffffff",
            emptyList(), "[]", emptyList(), 0, "linked", "a party", joinerRequirementsType = 0, duration = 3, minimumUserCnt = 2).data!!
    }

    /** Each kind of link (the login's is in StartAppTest) reaches its route with its arguments. */
    @Test
    fun aDeepLinkOfEachKindReachesItsPage() {
        val host = "https://www.mainapp.example"
        val user = TestAccounts.newUser()
        // signed in, as the message page needs (it pops back to the previous page otherwise)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val repos = EntryPointAccessors.fromApplication(app, RepositoryProvider::class.java)
        TestAccounts.signIn(repos.tokenRepo(), user)
        val party = linkedParty(repos)
        val post = synchronized(store) {
            store.nextId("post").also {
                store.posts()[it] = UploadedPost(it, user.id, "linked", null, listOf("linked"), listOf(ByteArray(1)),
                    emptyList(), false, null, null, "ILLUSTRATION", null, null)
            }
        }
        val tag = synchronized(store) { store.tagId("linked") }
        // a device always has a default keyboard, which the keyboard page reads
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.ime/.Ime")
        val links = mapOf(
            "$host/post/$post" to ("post/detail/{post_id}?post_query={post_query}" to mapOf("post_id" to "$post")),
            "https://sideapp.example/user/${user.id}" to ("user/{user_id}" to mapOf("user_id" to "${user.id}")),
            "$host/tag/$tag" to ("tag/detail?tag_id={tag_id}" to mapOf("tag_id" to "$tag")),
            "$host/message/room7" to ("dm?user_id={user_id}&room_id={room_id}" to mapOf("room_id" to "room7")),
            "$host/party/$party" to ("party/{party_id}?contentId={content_id}&detail={detail}" to mapOf("party_id" to "$party")),
            "$host/setting?tab=donation" to ("setting?tab_name={tab_name}" to mapOf("tab_name" to "donation")),
            "$host/announcement?tab=event" to ("announce?tab_name={tab_name}" to mapOf("tab_name" to "event")),
            "$host/search?keyword=cat&tab=user" to ("search?search_query={search_query}&search_category={search_category}" to
                mapOf("search_query" to "cat", "search_category" to "USER")),
            "START_STICKIT_KEYBOARD_SETTING" to ("setting/keyboard" to emptyMap()),
        )
        for ((link, expected) in links) {
            val controller = launchMain(link)
            val main = controller.get()
            assertTrue(link, until { main.navController.currentDestination?.route == expected.first })
            val arguments = main.navController.currentBackStackEntry!!.arguments!!
            for ((name, value) in expected.second) assertEquals(link, value, arguments.getString(name) ?: arguments.get(name)?.toString())
            // the destroy's last Compose dispatches run before the next start
            controller.pause().stop().destroy()
            settle()
        }
    }

    /** Back from the party a link opened shows the party list, which does not open the party again. */
    @Test
    fun backFromALinkedPartyStaysOnThePartyList() {
        val repos = EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext<Application>(), RepositoryProvider::class.java)
        TestAccounts.signIn(repos.tokenRepo(), TestAccounts.newUser())
        val party = linkedParty(repos)
        val main = launchMain("https://www.mainapp.example/party/$party").get()
        assertTrue(until { main.navController.currentDestination?.route == "party/{party_id}?contentId={content_id}&detail={detail}" })
        main.onBackPressedDispatcher.onBackPressed()
        settle(1000)
        assertEquals("party/home?party_id={party_id}&content_id={content_id}&detail={detail}", main.navController.currentDestination?.route)
    }
}
