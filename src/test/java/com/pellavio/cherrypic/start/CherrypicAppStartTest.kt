package com.pellavio.cherrypic.start

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.amplitude.getAmplitude
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.repo.TransactionRepository
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.builder.getCherrypicSharedPreference
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfoImpl
import cherrypic.stub.StandIns
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's own start (CherrypicApp.onCreate: the SDKs, the native library, the network callback).
 * The Dagger component and the API builder don't build yet, so the fields that the component injects
 * are given here as it would (the API on the REST stand-in, as the app's builder makes it).
 */
@RunWith(StartTestRunner::class)
@Config(application = CherrypicApp::class)
class CherrypicAppStartTest {
    private val app: CherrypicApp = ApplicationProvider.getApplicationContext()

    @Before
    fun inject() {
        val api = Retrofit.Builder().baseUrl(StandIns.rest.url).addConverterFactory(GsonConverterFactory.create())
            .build().create(CherrypicApi::class.java)
        val amplitude = getAmplitude(app)
        app.tokenRepo = TokenRepository(getCherrypicSharedPreference(app))
        app.metaInfo = CherrypicMetaInfoImpl(api, app)
        app.userDefault = CherrypicUserInfoImpl(api, CherrypicColorManagerImpl(), amplitude, app)
        app.billingService = GoogleBillingService(
            app, app.userDefault, amplitude, TransactionRepository(api, app.userDefault, amplitude, app), app.tokenRepo
        )
    }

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
