/*
 * Delivers push payloads to MyFireBaseMessagingService as the platform does: Robolectric builds
 * and creates the service, and each Bundle is wrapped in a RemoteMessage passed to
 * onMessageReceived. The test then reads the shadow NotificationManager. A payload of data keys
 * alone posts nothing, while one that also carries the notification title and body keys posts
 * exactly one notification, whose content intent starts SplashActivity with the link extra.
 */
package com.pellavio.cherrypic.keyboard

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.pellavio.cherrypic.application.activity.splashActivity.SplashActivity
import com.pellavio.cherrypic.application.service.MyFireBaseMessagingService
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A push message as the system hands it to the registered messaging service. */
@RunWith(CherrypicTestRunner::class)
class PushMessageTest {
    private val manager = ApplicationProvider.getApplicationContext<Context>()
        .getSystemService(NotificationManager::class.java)

    /**
     * Each call builds a fresh service instance, so nothing carries between messages except what
     * reaches the notification manager.
     */
    private fun receive(vararg data: Pair<String, String>) {
        val bundle = Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }
        Robolectric.buildService(MyFireBaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundle))
    }

    @Test
    fun aMessageShowsANotificationWhoseTapOpensTheSplashWithItsLink_aDataOnlyOneShowsNothing() {
        receive("link" to "https://www.mainapp.example/login")
        assertTrue(shadowOf(manager).allNotifications.isEmpty())

        receive("gcm.n.e" to "1", "gcm.notification.title" to "New comment", "gcm.notification.body" to "Nice drawing",
            "link" to "https://www.mainapp.example/login", "type" to "comment")
        val shown = shadowOf(manager).allNotifications.single()
        // savedIntent is the Intent held by the notification's PendingIntent, the one a tap would
        // launch.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component?.className)
        assertEquals("https://www.mainapp.example/login", tap.getStringExtra("link"))
    }
}
