/*
 * Checks onboarding with Robolectric activities: SplashActivity, launched by a MAIN intent, shows
 * the onboarding screen on the first launch and starts nothing until its login button is tapped.
 * The intent it then starts is fed to a new MainActivity, which must land on the accounts route. A
 * second launch must start MainActivity directly, with no deeplink extra.
 */
package com.pellavio.cherrypic.notify

import android.content.Intent
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.application.activity.MainActivity
import com.pellavio.cherrypic.application.activity.splashActivity.SplashActivity
import com.pellavio.cherrypic.testing.AppHarness.showsText
import com.pellavio.cherrypic.testing.AppHarness.tap
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Onboarding: the launcher's splash shows it on the first launch only; its login button opens the login page. */
@RunWith(CherrypicTestRunner::class)
class OnboardingTest {
    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private fun launch() = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

    private fun SplashActivity.next(): Intent? {
        var next: Intent? = null
        // Polls with AppHarness.until; nextStartedActivity removes the intent it returns, so each
        // started intent is seen once.
        until { next = shadowOf(this).nextStartedActivity; next != null }
        return next
    }

    @Test
    fun shownOnceItsLoginButtonLeadsToTheLoginPage() {
        val first = launch()
        assertTrue(until { first.showsText(first.getString(R.string.button_look_around)) })
        // Before the tap the splash has started nothing.
        assertNull(shadowOf(first).nextStartedActivity)
        tap("onboarding_login")
        // The intent the login button started is handed to a new MainActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java, first.next()!!).setup().get()
        assertTrue(until { main.navController.currentDestination?.route == "accounts" })

        // The next launch passes straight on to MainActivity, with no link.
        val later = launch().next()!!
        // The component's class name shows the splash went straight to MainActivity.
        assertEquals(MainActivity::class.java.name, later.component?.className)
        assertNull(later.getStringExtra("deeplink"))
    }
}
