package com.pellavio.cherrypic.start

import android.content.Intent
import android.net.Uri
import com.pellavio.cherrypic.application.activity.MainActivity
import com.pellavio.cherrypic.application.activity.splashActivity.SplashActivity
import com.pellavio.cherrypic.testing.AppHarness.screenText
import com.pellavio.cherrypic.testing.AppHarness.settle
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * README's start command (not a test: its name keeps it out of `mvn test`): the launcher's intent,
 * or a deep link given as -Dstart.link=..., to SplashActivity on the stand-ins, then MainActivity,
 * and the text its screen shows.
 */
@RunWith(CherrypicTestRunner::class)
class StartCommand {
    @Test
    fun start() {
        val link = System.getProperty("start.link")
        val intent = if (link.isNullOrBlank()) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        else Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val controller = Robolectric.buildActivity(SplashActivity::class.java, intent).create()
        controller.get().onboardingRepo.setOnboarding()
        val splash = controller.start().resume().visible().get()
        var next: Intent? = null
        if (until { next = next ?: shadowOf(splash).nextStartedActivity; next != null } &&
            next!!.component?.className == MainActivity::class.java.name) {
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            settle(3000)
            println("route: " + main.navController.currentDestination?.route)
        }
        println(screenText().joinToString("\n"))
    }
}
