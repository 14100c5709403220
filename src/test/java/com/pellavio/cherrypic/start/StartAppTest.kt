package com.pellavio.cherrypic.start

import android.content.Intent
import android.net.Uri
import com.pellavio.cherrypic.application.activity.MainActivity
import com.pellavio.cherrypic.application.activity.splashActivity.SplashActivity
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The start as Android runs it: an app link through the launcher (SplashActivity) and MainActivity to its route, on the stand-ins. */
@RunWith(CherrypicTestRunner::class)
class StartAppTest {
    /** SplashActivity launched by the given intent, past onboarding (a later launch). */
    private fun splash(intent: Intent): SplashActivity {
        val controller = Robolectric.buildActivity(SplashActivity::class.java, intent).create()
        controller.get().onboardingRepo.setOnboarding()
        return controller.start().resume().visible().get()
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
}
