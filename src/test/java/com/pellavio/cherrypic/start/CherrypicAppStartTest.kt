/*
 * Checks the app's start-up on Robolectric shadows. The network callback that start-up registered
 * is taken from the shadow ConnectivityManager and called by hand. The test then reads back the
 * static CherrypicApp.isNetworkAvailable() flag and the application's userDefault. A last test
 * checks the DM folder helper against filesDir.
 */
package com.pellavio.cherrypic.start

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.StandIns
import cherrypic.stub.cherryBalances
import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The app's own start (CherrypicApp.onCreate: the Hilt component, the SDKs, the native library, the network callback). */
@RunWith(CherrypicTestRunner::class)
class CherrypicAppStartTest {
    /**
     * This is the application whose onCreate ran before the test; every check reads the app's
     * state through it.
     */
    private val app: CherrypicApp = ApplicationProvider.getApplicationContext()

    /** A lost network clears the flag; a new one sets it again once its refresh has run (the signed-in user's data reloaded). */
    @Test
    fun aNewNetworkRefreshesTheLaunchDataAndTheSignedInUsersData() {
        val connManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // single() fails the test unless start-up registered exactly one network callback.
        val callback = shadowOf(connManager).networkCallbacks.single()
        fun reconnect() {
            // onLost clears the flag at once, which the next line asserts; onAvailable sets it
            // only after asynchronous work, so that side is polled with until.
            callback.onLost(connManager.activeNetwork!!)
            assertFalse(CherrypicApp.isNetworkAvailable().value)
            callback.onAvailable(connManager.activeNetwork!!)
            assertTrue(until { CherrypicApp.isNetworkAvailable().value })
        }
        // This first round has nobody signed in, so the refresh loads no user.
        reconnect()
        assertFalse(app.userDefault.isLoaded)

        val user = TestAccounts.newUser()
        StandIns.rest.store.cherryBalances()[user.id] = 9
        TestAccounts.signIn(app.tokenRepo, user)
        reconnect()
        assertEquals(user.id, app.userDefault.user.value?.userId)
        assertEquals(9, app.userDefault.cherryBalance.value)
    }

    /** Wi-Fi and mobile data both up: losing one leaves the app online on the other. */
    @Test
    fun losingOneOfTwoConnectedNetworksKeepsTheAppOnline() {
        val connManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mobile = connManager.activeNetwork!!
        // Wi-Fi is any network the shadow lists besides the active one; first throws if there is
        // only one.
        val wifi = connManager.allNetworks.first { it != mobile }
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        // The assertion relies on the app finding Wi-Fi's internet capability once mobile data is
        // lost.
        shadowOf(connManager).setNetworkCapabilities(wifi, internet)
        shadowOf(connManager).networkCallbacks.single().onLost(mobile)
        assertTrue(CherrypicApp.isNetworkAvailable().value)
    }

    @Test
    fun dmDataFolderIsMadePerUserAndNeedsALogin() {
        // User id 42 maps to cherrypicDM/data/42 under filesDir, and the call also creates that
        // directory.
        assertEquals(File(app.filesDir, "cherrypicDM/data/42"), CherrypicApp.getDmDataFolder(app, 42L))
        assertTrue(File(app.filesDir, "cherrypicDM/data/42").isDirectory)
        assertTrue(runCatching { CherrypicApp.getDmDataFolder(app, null) }.exceptionOrNull() is IllegalArgumentException)
    }
}
