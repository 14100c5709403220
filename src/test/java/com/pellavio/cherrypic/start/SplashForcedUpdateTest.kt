package com.pellavio.cherrypic.start

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.StandIns
import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.amplitude.getAmplitude
import com.pellavio.cherrypic.application.activity.splashActivity.SplashActivity
import com.pellavio.cherrypic.application.activity.splashActivity.SplashViewModel
import com.pellavio.cherrypic.repositories.repo.AccountRepository
import com.pellavio.cherrypic.repositories.repo.CherrypicRepository
import com.pellavio.cherrypic.repositories.repo.MetaRepository
import com.pellavio.cherrypic.repositories.repo.SubscriptionRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.repo.TransactionRepository
import com.pellavio.cherrypic.repositories.repo.UserRepository
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.builder.getCherrypicSharedPreference
import com.pellavio.cherrypic.repositories.sources.local.userEvent.CherrypicUserEventImpl
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherryAuthApi
import com.pellavio.cherrypic.testing.AppHarness
import com.pellavio.cherrypic.testing.AppHarness.settle
import com.pellavio.cherrypic.testing.AppHarness.showsText
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The splash's start-up (SplashViewModel.init) against the stand-in's launch meta info: a newer
 * forced-update version stops it at the update dialog, the app's own version lets it complete.
 * The view model is built as its Hilt factory builds it (the API as the app's builder makes it).
 */
@RunWith(CherrypicTestRunner::class)
class SplashForcedUpdateTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun splashViewModel(): SplashViewModel {
        val api = Retrofit.Builder().baseUrl(StandIns.rest.url).addConverterFactory(GsonConverterFactory.create())
            .build().create(CherrypicApi::class.java)
        val prefs = getCherrypicSharedPreference(app)
        val amplitude = getAmplitude(app)
        val colors = CherrypicColorManagerImpl()
        // The same TokenRepository object goes to both the billing service and the view model.
        val tokenRepo = TokenRepository(prefs)
        val userInfo = CherrypicUserInfoImpl(api, colors, amplitude, app)
        val metaInfo = CherrypicMetaInfoImpl(api, app)
        // transactionRepo is built before the billing service because the service takes it as an
        // argument; the view model takes it too.
        val transactionRepo = TransactionRepository(api, userInfo, amplitude, app)
        return SplashViewModel(
            app, GoogleBillingService(app, userInfo, amplitude, transactionRepo, tokenRepo), tokenRepo,
            UserRepository(api, app, amplitude), AccountRepository(prefs, getCherryAuthApi(app), amplitude, app, CherrypicUserEventImpl()),
            MetaRepository(api, app), SubscriptionRepository(api, colors, amplitude, metaInfo, app, userInfo),
            transactionRepo, CherrypicRepository(api, userInfo, app), colors, userInfo, metaInfo,
        )
    }

    /** What the splash does once its start-up ends: "update" or "complete". */
    private fun startUp(): String {
        // An empty string means neither callback has fired yet.
        var result = ""
        splashViewModel().init(needForceUpdate = { result = "update" }, isComplete = { result = "complete" })
        // This is a 10-second wall-clock deadline. If neither callback fires, "" is returned, so
        // the assertion fails with an empty result instead of hanging.
        val until = System.currentTimeMillis() + 10_000
        while (result.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result
    }

    @Test
    fun aNewerForcedUpdateVersionStopsTheSplashAndTheAppsOwnLetsItComplete() {
        val given = StandIns.rest.store.meta.getValue("forceUpdateVersion")
        try {
            // The test expects 4.10.0 to count as newer than the app's version. Comparing part by
            // part (10 > 3) gives that result, while comparing the whole strings would not ('1' <
            // '3').
            StandIns.rest.store.meta["forceUpdateVersion"] = "4.10.0"
            assertEquals("update", startUp())
            StandIns.rest.store.meta["forceUpdateVersion"] = "4.3.4"
            assertEquals("complete", startUp())
        } finally {
            StandIns.rest.store.meta["forceUpdateVersion"] = given
        }
    }

    /** SplashActivity launched by the given intent, past onboarding (a later launch). */
    private fun splash(intent: Intent): SplashActivity {
        // onboardingRepo exists only after create(), so onboarding is marked between create() and
        // start(); the splash then takes the later-launch path.
        val controller = Robolectric.buildActivity(SplashActivity::class.java, intent).create()
        controller.get().onboardingRepo.setOnboarding()
        return controller.start().resume().visible().get()
    }

    @Test
    fun aForcedUpdateOrAMaintenanceHoldsTheSplash() {
        val store = StandIns.rest.store
        val version = store.meta.getValue("forceUpdateVersion")
        try {
            store.meta["forceUpdateVersion"] = "4.10.0"
            val updating = splash(Intent(Intent.ACTION_MAIN))
            // The update dialog appears after the asynchronous meta fetch, so it is polled for.
            assertTrue(until { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
            settle()
            // A null next activity shows the held splash started nothing.
            assertNull(shadowOf(updating).nextStartedActivity)
            // The version is restored before the maintenance part, so the second splash is held
            // only by maintenance.
            store.meta["forceUpdateVersion"] = version

            // The end time lies far in the future, so the notice stays up. The test expects the
            // reason's "en" entry to be the text shown.
            store.maintenance = mapOf("reason" to mapOf("en" to "Server upgrade", "ko" to "서버 점검", "hi" to null), "endTime" to "2099.01.01. pm 5:00 (KST)")
            val held = splash(Intent(Intent.ACTION_MAIN))
            assertTrue(until { held.showsText("Server upgrade") })
            assertNull(shadowOf(held).nextStartedActivity)
        } finally {
            store.meta["forceUpdateVersion"] = version
            store.maintenance = null
            // The held splash's calls answered 503 set the notice as they land: it is cleared after them.
            AppHarness.letTheBackgroundWorkLand()
            CherrypicApp.setMaintenance(null)
        }
    }
}
