package com.pellavio.cherrypic.start

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The app's own start (CherrypicApp.onCreate: the Hilt component, the SDKs, the native library, the network callback). */
@RunWith(CherrypicTestRunner::class)
class CherrypicAppStartTest {
    private val app: CherrypicApp = ApplicationProvider.getApplicationContext()

    @Test
    fun aLostNetworkClearsTheFlagUntilANewOneHasRefreshedTheLaunchData() {
        val connManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = shadowOf(connManager).networkCallbacks.single()
        callback.onLost(connManager.activeNetwork!!)
        assertFalse(CherrypicApp.isNetworkAvailable().value)
        callback.onAvailable(connManager.activeNetwork!!)
        val until = System.currentTimeMillis() + 10_000
        while (!CherrypicApp.isNetworkAvailable().value && System.currentTimeMillis() < until) Thread.sleep(50)
        assertTrue(CherrypicApp.isNetworkAvailable().value)
    }

    @Test
    fun dmDataFolderIsMadePerUserAndNeedsALogin() {
        assertEquals(File(app.filesDir, "cherrypicDM/data/42"), CherrypicApp.getDmDataFolder(app, 42L))
        assertTrue(File(app.filesDir, "cherrypicDM/data/42").isDirectory)
        assertTrue(runCatching { CherrypicApp.getDmDataFolder(app, null) }.exceptionOrNull() is IllegalArgumentException)
    }
}
