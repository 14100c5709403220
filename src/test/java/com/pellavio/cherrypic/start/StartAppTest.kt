package com.pellavio.cherrypic.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import cherrypic.stub.Announcement
import cherrypic.stub.StandIns
import cherrypic.stub.UploadedPost
import cherrypic.stub.announcements
import cherrypic.stub.posts
import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.application.activity.MainActivity
import com.pellavio.cherrypic.application.activity.splashActivity.SplashActivity
import com.pellavio.cherrypic.testing.AppHarness
import com.pellavio.cherrypic.testing.AppHarness.launchMain
import com.pellavio.cherrypic.testing.AppHarness.showsText
import com.pellavio.cherrypic.testing.AppHarness.tap
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The start as Android runs it: an app link through the launcher (SplashActivity) and MainActivity to its route, on the stand-ins. */
@RunWith(CherrypicTestRunner::class)
class StartAppTest {
    private val store = StandIns.rest.store

    /** What a test's pages still load lands before the next test starts (see [AppHarness.letTheBackgroundWorkLand]). */
    @After
    fun letTheBackgroundWorkLand() = AppHarness.letTheBackgroundWorkLand()

    /** SplashActivity launched by the given intent, past onboarding (a later launch). */
    private fun splash(intent: Intent): SplashActivity {
        val controller = Robolectric.buildActivity(SplashActivity::class.java, intent).create()
        controller.get().onboardingRepo.setOnboarding()
        return controller.start().resume().visible().get()
    }

    /** Settles until the activity has started one that matches; returns it. */
    private fun Activity.starts(matches: (Intent) -> Boolean): Intent? {
        var found: Intent? = null
        until { found = generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull(matches); found != null }
        return found
    }

    /** The launcher's start (a later launch) reaches "home", whose feed shows the stand-in's post by its author, under the one-line announcement, whose tap opens its link. */
    @Test
    fun theLauncherReachesTheHomeFeedFromTheStandIn() {
        val author = TestAccounts.newUser(name = "painter")
        store.nextId("post").also { store.posts()[it] = UploadedPost(it, author.id, "a post", null, emptyList(), listOf(ByteArray(1)), emptyList(), false, null, null, "ILLUSTRATION", null, null) }
        val link = "https://elsewhere.example/event/7"
        store.nextId("announcement").also { store.announcements()[it] = Announcement(it, "event", "Drawing week", link, true) }
        val splash = splash(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        val main = Robolectric.buildActivity(MainActivity::class.java, splash.starts { it.component?.className == MainActivity::class.java.name }).setup().get()
        assertTrue(until { main.navController.currentDestination?.route == "home" })
        assertTrue(until { main.showsText(author.name) })
        assertTrue(until { main.showsText("Event  Drawing week") })
        tap("Drawing week")
        assertEquals(Uri.parse(link), main.starts { it.action == Intent.ACTION_VIEW }?.data)
    }

    /** The splash hands a later launch to MainActivity once and closes, so back from MainActivity doesn't return to it. */
    @Test
    fun theSplashStartsMainActivityOnceAndFinishes() {
        val splash = splash(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        assertTrue(until { splash.isFinishing })
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
        letTheBackgroundWorkLand()
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun anAppLinkGoesThroughTheSplashAndMainActivityToItsPage() {
        val splash = splash(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mainapp.example/login")))
        var next: Intent? = null
        assertTrue(until { next = next ?: shadowOf(splash).nextStartedActivity; next != null })
        assertEquals(MainActivity::class.java.name, next!!.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(until { main.navController.currentDestination?.route == "accounts" })
    }

    @Test
    fun anUnparsableLinkGoesToTheBrowser() {
        val link = "https://elsewhere.example/post/1"
        val main = launchMain(link).get()
        assertEquals(Uri.parse(link), main.starts { it.action == Intent.ACTION_VIEW }?.data)
        assertEquals("home", main.navController.currentDestination?.route)
    }

    /** The stand-in's maintenance (a 503 to the app's calls) shows over MainActivity; once its end has passed, the app says so and goes back to the splash. */
    @Test
    fun maintenanceShowsOverMainActivityUntilItsEndSendsTheAppToTheSplash() {
        try {
            store.maintenance = mapOf("reason" to mapOf("en" to "Server upgrade", "ko" to "서버 점검", "hi" to null), "endTime" to "2099.01.01. pm 5:00 (KST)")
            val held = launchMain().get()
            assertTrue(until { held.showsText("Server upgrade") })
            store.maintenance = null
            // The held app's calls answered 503 before this set the notice again as they land.
            letTheBackgroundWorkLand()

            CherrypicApp.setMaintenance(CherrypicApp.maintenance.value!!.copy(endTime = "2020.01.01. am 9:00 (KST)"))
            val ended = launchMain().get()
            assertTrue(ended.starts { it.component?.className == SplashActivity::class.java.name } != null)
            assertEquals("Maintenance has ended.", ShadowToast.getTextOfLatestToast())
            assertNull(CherrypicApp.maintenance.value)
        } finally {
            store.maintenance = null
            letTheBackgroundWorkLand()
            CherrypicApp.setMaintenance(null)
        }
    }
}
