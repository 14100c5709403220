/*
 * Handles app launch: it reads the launching intent, logs push opens and picks a deeplink to
 * forward to MainActivity. The Compose content first checks CherrypicApp.maintenance; while a
 * notice is set, it shows only the maintenance dialog. Otherwise it shows a blank surface while
 * viewModel.init runs, until init reports completion or a forced update. After that it either
 * shows onboarding or starts MainActivity and finishes. The extension functions at the bottom
 * switch the window between immersive full screen and normal system bars, with separate paths
 * below and from Android R.
 */
package com.pellavio.cherrypic.application.activity.splashActivity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.amplitude.getAmplitude
import com.pellavio.cherrypic.application.activity.MainActivity
import com.pellavio.cherrypic.application.activity.maintenanceEpochMillis
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.application.navigation.APPLINK_BASE_URL
import com.pellavio.cherrypic.repositories.repo.OnboardingRepository
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth
import com.pellavio.cherrypic.utils.android.setUpRotating
import com.pellavio.cherrypic.utils.compose.DisableBack
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecondMillis
import com.pellavio.cherrypic.utils.dialog.showForcedUpdateDialog
import com.pellavio.cherrypic.utils.locale.getLanguageReason
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.function.LifecycleEffect
import com.pellavio.cherrypic.widgets.common.view.systemMaintenance.SystemMaintenanceDialog
import com.pellavio.cherrypic.widgets.pages.onboardingPages.onboardingPage.OnboardingScreen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    private val viewModel: SplashViewModel by viewModels()

    @Inject
    lateinit var onboardingRepo: OnboardingRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpRotating()
        setUpFullScreen()

        val action: String? = intent?.action
        val data: Uri? = intent?.data
        val link = intent.getStringExtra("link")
        val body = intent.getStringExtra("body")
        val type = intent.getStringExtra("type")
        // The push_open event needs both the body and the type extras; a push that carries only a
        // link is forwarded but not tracked.
        if (body != null && type != null) {
            getAmplitude(this).track(
                "push_open",
                mapOf(
                    "type" to type,
                    "body" to body
                )
            )
        }
        // The intent is built once, before setContent, and the composables below capture it, so an
        // extra added later (the login deeplink) is on this same object when startActivity runs.
        val intentToMainActivity = Intent(this, MainActivity::class.java)
        // Deeplink priority: push link, then VIEW intent data, then any non-launcher action
        if (link.isNullOrEmpty().not()) intentToMainActivity.putExtra("deeplink", link)
        else if (action == Intent.ACTION_VIEW && data != null)
            intentToMainActivity.putExtra("deeplink", data.toString())
        else if (action != Intent.ACTION_MAIN)
            // A null action is not equal to ACTION_MAIN, so an intent with no action reaches this
            // branch and puts the deeplink extra with a null value.
            intentToMainActivity.putExtra("deeplink", action)

        setContent {
            DisableBack()
            // The flag is kept with rememberSaveable, so a recreated activity (for example after
            // rotation) does not rerun init once it has reported completion.
            var loadSplash by rememberSaveable { mutableStateOf(true) }
            CherrypicTheme {
                LifecycleEffect(onResume = {
                    // Clear the maintenance notice once its end time has passed
                    val maintenanceValue = CherrypicApp.maintenance.value
                    if (maintenanceValue != null && getCurrentEpochSecondMillis() >
                        maintenanceValue.endTime.maintenanceEpochMillis()
                    )
                        CherrypicApp.setMaintenance(null)
                })
                val maintenanceValue = CherrypicApp.maintenance.value
                // The reason text is localized through getLanguageReason before the dialog shows
                // it together with the end time.
                if (maintenanceValue != null) SystemMaintenanceDialog(
                    this@SplashActivity.getLanguageReason(maintenanceValue.reason),
                    maintenanceValue.endTime
                )
                // The onboarding and update state below exists only while no maintenance notice is
                // set.
                if (CherrypicApp.maintenance.value == null) {
                    // True means onboarding has been finished: false shows the onboarding screen,
                    // and closing it writes true through the repository.
                    var onboarding by rememberSaveable { mutableStateOf(onboardingRepo.readOnboarding()) }
                    var needUpdate by rememberSaveable { mutableStateOf(false) }
                    // The effect restarts whenever loadSplash changes. Init is called only while
                    // it is true, and its callbacks set needUpdate or clear loadSplash; the
                    // relaunch after clearing does nothing.
                    LaunchedEffect(loadSplash) {
                        if (loadSplash) viewModel.init(
                            needForceUpdate = { needUpdate = true },
                            isComplete = { loadSplash = false }
                        )
                    }
                    // needUpdate keeps the blank surface in place even after loading ends, so the
                    // forced-update dialog stays on screen and the app does not go further.
                    if (loadSplash || needUpdate) {
                        CherrypicNewSurface(modifier = Modifier.fillMaxSize()) { }
                        if (needUpdate) this@SplashActivity.showForcedUpdateDialog()
                    }
                    else {
                        if (onboarding.not()) {
                            // The preference is written first and then the local state is flipped,
                            // which recomposes into the branch that launches MainActivity.
                            val closeOnboarding = {
                                onboardingRepo.setOnboarding()
                                onboarding = true
                            }
                            // The raised zIndex draws the onboarding layer above any sibling
                            // content in the same parent.
                            Box(modifier = Modifier.zIndex(2f)) {
                                CherrypicNewSurface(color = STICKIT_GRAY100) {
                                    BoxWithConstraints {
                                        val screenType =
                                            rememberScreenTypeByWidth()

                                        // The login handler calls putExtra with the same
                                        // "deeplink" key, which replaces any deeplink taken from
                                        // the launching intent, before it closes onboarding.
                                        OnboardingScreen(
                                            screenType = screenType,
                                            onRequestClose = closeOnboarding,
                                            onRequestLogin = {
                                                intentToMainActivity.putExtra(
                                                    "deeplink",
                                                    "https://$APPLINK_BASE_URL/login"
                                                )
                                                closeOnboarding.invoke()
                                            })
                                    }
                                }
                            }
                        }
                        else LaunchedEffect(Unit) {
                            // Finishing removes the splash screen from the back stack once
                            // MainActivity has been started.
                            startActivity(intentToMainActivity)
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The tablet flag is computed again on every start, so it reflects the current
        // configuration.
        CherrypicApp.setIsTablet(applicationContext = this)
    }
}

/**
 * ADJUST_RESIZE shrinks the window to make room for the soft keyboard; the two functions below use
 * ADJUST_PAN instead.
 */
fun Activity.setUpImePadding() {
    window.run {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}

fun Activity.setUpFullScreen() {
    window.run {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Below R, the legacy visibility flags hide both bars and lay content out behind them.
        // IMMERSIVE_STICKY lets the bars reappear only briefly after a swipe.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            or View.SYSTEM_UI_FLAG_LOW_PROFILE
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            // From R on, content draws behind the system bars, which are hidden until the user
            // swipes them back temporarily.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            WindowInsetsControllerCompat(this, decorView).run {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }
}

fun Activity.setUpNormalScreen() {
    window.run {
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The assignments below replace the whole flag set, which also clears the immersive flags
        // that setUpFullScreen set on the same versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            // From R on, content fits inside the system bars again and the bars are shown with
            // default behavior.
            WindowCompat.setDecorFitsSystemWindows(this, true)
            WindowInsetsControllerCompat(this, decorView).run {
                show(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            }
        }
    }
}
