/*
 * MainActivity is the app's single Hilt-injected activity that hosts the Compose UI and owns the
 * platform work screens cannot do themselves. onCreate registers the result launchers, builds the
 * Google sign-in client, runs the ad-consent check and sets the Compose content. onStart and
 * onRestoreInstanceState reload, on an IO coroutine, whatever shared billing, metadata and user
 * data is still missing. Google and Kakao sign-in each gather an email, a social id and tokens,
 * then go through loginWithSocial, which calls the account repository and reports back on the main
 * thread. A top-level String extension turns a maintenance time written in KST into epoch millis.
 */
package com.pellavio.cherrypic.application.activity

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.application.activity.splashActivity.setUpImePadding
import com.pellavio.cherrypic.application.activity.splashActivity.setUpNormalScreen
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.ui.COMPOSABLE_IME_PADDING_SCREEN_LIST
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.repo.AccountRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfoImpl
import com.pellavio.cherrypic.utils.android.setUpRotating
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.locale.getLocale
import com.pellavio.cherrypic.widgets.pages.account.afterLogin
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Injected fields are used from onRestoreInstanceState, onStart and the login flows, all of which
 * run after onCreate.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Each entry is called once with the next permission result and then dropped, so a caller must
     * add its listener again before every request.
     */
    private val permissionListeners = mutableMapOf<UUID, (Boolean) -> Unit>()
    /**
     * Not set in this class, so onResume and onWindowFocusChanged check isInitialized before
     * reading the current route.
     */
    internal lateinit var navController: NavHostController
    private lateinit var firebaseAnalytics: FirebaseAnalytics


    @Inject
    lateinit var amplitude: Amplitude
    @Inject
    lateinit var metaInfo: CherrypicMetaInfoImpl
    @Inject
    lateinit var tokenRepo: TokenRepository
    @Inject
    lateinit var userDefault: CherrypicUserInfoImpl
    @Inject
    lateinit var googleBillingService: GoogleBillingService
    @Inject
    lateinit var accountRepo: AccountRepository

    /**
     * Each step fetches only what is missing: a billing connection when no products are known,
     * launch metadata when not loaded, user info and blocked ids when not loaded, and the balance
     * when it is zero.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        lifecycleScope.launch(Dispatchers.IO) {
            if (googleBillingService.productList.isEmpty()) googleBillingService.startConnection()
            if (!metaInfo.isAppLaunchMetaDataLoaded()) {
                metaInfo.loadAppLaunchMetaData(
                    MainActivityRestoreForcedUpdate(this@MainActivity),
                    MainActivityRestoreNoop,
                    tokenRepo.getAccessToken()
                )
            }
            // Without an access token the user-specific loads are skipped; return@launch ends only
            // this coroutine, not the restore.
            val token = tokenRepo.getAccessToken() ?: return@launch
            if (!userDefault.isLoaded) {
                userDefault.loadUserInfo(token)
                userDefault.loadBlockedUserIds(token)
            }
            // A zero balance counts as not loaded, so an account that really holds zero cherries
            // is fetched again on each restore.
            if (userDefault.cherryBalance.value == 0) {
                userDefault.loadCherryBalance(token)
            }
        }
    }

    /**
     * Does the same refresh on every start as on restore, but loads only user info. It then
     * handles past purchases and, when the date has changed, reloads the forced-update version.
     */
    override fun onStart() {
        super.onStart()
        // Re-evaluated on every start, not only at creation.
        CherrypicApp.setIsTablet(this)
        lifecycleScope.launch(Dispatchers.IO) {
            if (googleBillingService.productList.isEmpty()) googleBillingService.startConnection()
            if(!metaInfo.isAppLaunchMetaDataLoaded() && !metaInfo.isAppLaunchMetaDataLoaded()) {
                metaInfo.loadAppLaunchMetaData(
                    MainActivityStartForcedUpdate(this@MainActivity),
                    MainActivityStartNoop,
                    tokenRepo.getAccessToken()
                )
            }
            tokenRepo.getAccessToken()?.let {
                if (!userDefault.isLoaded) {
                    userDefault.loadUserInfo(it)
                }
            }

            // Runs after the user-info step in the same coroutine, and only when the user is
            // logged in and user info reports loaded.
            if (tokenRepo.isLogin() && userDefault.isLoaded) {
                googleBillingService.handlePastPurchases()
            }
            // Gated on a date change so the forced-update version is fetched again at most when
            // the date differs.
            if (metaInfo.isDateChanged()) {
                metaInfo.loadForcedUpdateVersion(
                    MainActivityStartForcedUpdateRetry(this@MainActivity),
                    MainActivityStartLaterNoop
                )
            }
        }
    }

    /**
     * Picks the window inset mode from the current route: routes in
     * COMPOSABLE_IME_PADDING_SCREEN_LIST get IME padding, all others the normal setup.
     */
    override fun onResume() {
        super.onResume()
        if (::navController.isInitialized) {
            if (COMPOSABLE_IME_PADDING_SCREEN_LIST.contains(navController.currentDestination?.route)) {
                setUpImePadding()
            } else setUpNormalScreen()
        }
    }

    /**
     * On routes that need IME padding, the normal setup is applied first and the padding second,
     * so after any focus change those screens end with padding in place.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (::navController.isInitialized) {
            if (COMPOSABLE_IME_PADDING_SCREEN_LIST.contains(navController.currentDestination?.route)) {
                setUpNormalScreen()
                setUpImePadding()
            } else setUpNormalScreen()
        }
        // the keyboard settings screen shows the currently selected IME
        if (::navController.isInitialized && navController.currentDestination?.route == "setting/keyboard") {
            // Runs whether focus is gained or lost, because hasFocus is not checked.
            userDefault.refreshCurrentIME(this)
        }
    }

    internal lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * The ID token and email requested here are required later: the sign-in result handler rejects
     * an account that lacks either one.
     */
    private fun setUpGoogle() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID")
            .requestEmail()
            .build()
        // loginWithGoogle reads signInIntent from this client, so setUpGoogle must run before any
        // Google login; onCreate calls it first.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    private lateinit var permissionHandler: ActivityResultLauncher<String>
    /**
     * Activity result launchers must be registered before the activity reaches STARTED, which is
     * why this runs from onCreate.
     */
    private fun setUpPermission() {
        permissionHandler = this.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            permissionListeners.entries.forEach { it.value(isGranted) }
            // Clearing after the dispatch makes each listener one-shot, even when several were
            // added for the same request.
            permissionListeners.clear()
        }
    }

    /**
     * Draws up to ten random UUIDs until one is unused and throws only if all ten collide. Add the
     * listener before requestPermission, because the result goes to whatever is in the map when it
     * arrives.
     */
    fun addPermissionListener(onListen: (Boolean) -> Unit) {
        // retry in case of a UUID collision
        for (i in 0..9) {
            val key = UUID.randomUUID()
            if (!permissionListeners.containsKey(key)) {
                permissionListeners[key] = onListen
                return
            }
        }
        throw Exception("Failed to register")
    }

    /**
     * Asks for one permission through the launcher set up in setUpPermission; the granted flag
     * reaches the registered listeners.
     */
    fun requestPermission(permission: String) {
        permissionHandler.launch(permission)
    }

    /**
     * The order matters: the Google client, rotation, the permission launcher and consent are set
     * up before the content and the Google launcher are registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpGoogle()
        setUpRotating()
        setUpPermission()
        setUpAdmob()
        firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        setContent {
            // rememberSaveable keeps both bar color states across recreation; the same objects go
            // to the theme and to the content, so the content can change the bar colors.
            val isLightState = rememberSaveable { MainActivityTopAppBarColorInit() }
            val colorState = rememberSaveable { MainActivityBottomNavigationBarColorInit() }

            CherrypicTheme(
                topAppBar = isLightState,
                bottomNavigationBar = colorState
            ) {
                MainActivityContent(
                    activity = this,
                    topAppBarColor = isLightState,
                    bottomNavigationBarColor = colorState
                )
            }
        }
        // Registered once here; the handler reaches the per-login callbacks through
        // onGoogleSuccess and onGoogleFailure, which loginWithGoogle sets.
        googleSignInLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Any result other than RESULT_OK, such as the user cancelling, is reported through
            // onGoogleFailure with the generic failure message.
            if (it.resultCode == Activity.RESULT_OK) {
                val intent = it.data!!
                val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(intent)
                // getResult throws ApiException if sign-in failed, which is reported as a login failure.
                val account = try {
                    task.getResult(ApiException::class.java)
                } catch (e: ApiException) {
                    onGoogleFailure(getString(R.string.message_client_google_login_fail))
                    return@registerForActivityResult
                }
                val email = account.email
                val socialId = account.id
                val idToken = account.idToken
                // All three values are needed for the server login; if any is null, a separate
                // no-data message is reported instead.
                if (email == null || socialId == null || idToken == null) {
                    onGoogleFailure(getString(R.string.message_client_google_login_fail_no_data))
                    return@registerForActivityResult
                }
                // The account login makes a network call, so it runs on IO instead of the main
                // thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    // The stored Google callbacks are used, so they are the ones set by the most
                    // recent loginWithGoogle call; the client is signed out before success.
                    loginWithGoogle(email, socialId, idToken)
                }
            } else {
                onGoogleFailure(getString(R.string.message_client_google_login_fail))
            }
        }
    }


    private lateinit var googleSignInLauncher: ActivityResultLauncher<Intent>

    private lateinit var consentInformation: ConsentInformation
    /**
     * Asks for updated consent info and, on success, shows the consent form only if one is
     * required. MobileAds is started only once canRequestAds is true; if the update fails, the
     * error is logged and ads are not started here.
     */
    private fun setUpAdmob() {
        // Marks the request as not being for a user under the age of consent.
        val debugSettings = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        val activity = this@MainActivity
        consentInformation.requestConsentInfoUpdate(
            this,
            debugSettings,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                    Log.w("mainActivity", String.format("%s: %s", it?.errorCode, it?.message))
                    if (activity.consentInformation.canRequestAds()) {
                        MobileAds.initialize(activity)
                    }
                }
            }
        ) {
            Log.w("mainActivity", String.format("%s: %s", it.errorCode, it.message))
        }
    }
    
    /**
     * Stored on the activity because the result handler registered in onCreate has no other way to
     * reach the caller; each loginWithGoogle call replaces both.
     */
    internal lateinit var onGoogleSuccess: (isNewAccount: Boolean) -> Unit
    internal lateinit var onGoogleFailure: (message: String) -> Unit
    /**
     * Saves the callbacks before launching, so the result handler always reports to the latest
     * caller.
     */
    internal fun loginWithGoogle(
        onSuccess: (isNewAccount: Boolean) -> Unit,
        onError: (message: String) -> Unit
    ) {
        this.onGoogleSuccess = onSuccess
        this.onGoogleFailure = onError
        val task = mGoogleSignInClient.signInIntent
        googleSignInLauncher.launch(task)
    }



    /**
     * When the KakaoTalk app can log in, its login is used; otherwise the Kakao account login flow
     * is used.
     */
    private fun kakaoTalkInstalled(): Boolean =
        if (UserApiClient.instance.isKakaoTalkLoginAvailable(this)) true else false
    /**
     * Login goes in steps: get an OAuth token, fetch the user with me(), take the email and
     * numeric id, then call loginWithSocial on IO with social type kakao, the ID token or an empty
     * string, and the access token as authCode.
     */
    internal fun loginWithKakao(
        onSuccess: (isNewAccount: Boolean) -> Unit,
        onError: (message: String) -> Unit
    ) {
        val callback: (OAuthToken?, Throwable?) -> Unit = { token, error ->
            if (error != null || token == null) {
                // onError may get an empty string, when the token is null without an error or the
                // error has no message.
                onError(error?.message.orEmpty())
            } else {
                UserApiClient.instance.me { user, meError ->
                    val email = user?.kakaoAccount?.email
                    val socialId = user?.id?.toString()
                    // A user without an email or id fails even when me() itself succeeded.
                    if (meError != null || email == null || socialId == null) {
                        onError(meError?.message.orEmpty())
                    } else {
                        lifecycleScope.launch(Dispatchers.IO) {
                            loginWithSocial(
                                email, "kakao", socialId, token.idToken.orEmpty(), token.accessToken,
                                onSuccess, onError, amplitude
                            )
                        }
                    }
                }
            }
        }
        if (kakaoTalkInstalled()) {
            UserApiClient.instance.loginWithKakaoTalk(this, callback = callback)
        } else {
            UserApiClient.instance.loginWithKakaoAccount(this, callback = callback)
        }
    }
    
    /**
     * Must be called from a coroutine; both callbacks are switched to Main. On failure it stops
     * before afterLogin, so no session setup runs. On success it runs afterLogin with the second
     * item of the result data and the locale's language, then flushes analytics and reports.
     */
    internal suspend fun loginWithSocial(
        email: String,
        socialType: String,
        socialId: String,
        idToken: String,
        authCode: String,
        onSuccess: (isNewAccount: Boolean) -> Unit,
        onError: (message: String) -> Unit,
        amplitude: com.amplitude.core.Amplitude
    ) {
        val loginResult = accountRepo.loginWithSocial(email, idToken, socialType, socialId, authCode)
        if (isNotSuccessFul(loginResult) || loginResult.data == null) {
            withContext(Dispatchers.Main) {
                onError(loginResult.message ?: "")
            }
            return
        }
        // The repository set that afterLogin needs is taken from the application-level Hilt entry
        // point.
        val repositoryProvider = EntryPointAccessors
            .fromApplication(applicationContext, RepositoryProvider::class.java)
        afterLogin(loginResult.data.second, repositoryProvider, userDefault, googleBillingService, getLocale().language)

        withContext(Dispatchers.Main) {
            amplitude.flush()
            // Only a first item of true reports a new account; false, or null, reports an existing
            // one.
            onSuccess(loginResult.data.first == true)
        }
    }

    /**
     * Does nothing if notifications are already enabled. From Android O it opens the app's
     * notification settings page. From Lollipop up to O it uses the action string with the
     * app_package and app_uid extras. Below Lollipop it does nothing.
     */
    internal fun requestNotificationPermission() {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!notificationManager.areNotificationsEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent: Intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                startActivity(intent)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val intent = Intent()
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                    .putExtra("app_package", packageName)
                    .putExtra("app_uid", applicationInfo.uid);

                startActivity(intent)
            }
        }
    }

    /**
     * Like requestNotificationPermission, but from Android 13 it asks for POST_NOTIFICATIONS at
     * runtime instead of opening settings.
     */
    internal fun requestNotificationPermissionAppLaunch() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!notificationManager.areNotificationsEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Uses ActivityCompat with request code 1, not permissionHandler, so the answer
                // does not reach the listeners added with addPermissionListener.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val intent: Intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    startActivity(intent)
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val intent = Intent()
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                        .putExtra("app_package", packageName)
                        .putExtra("app_uid", applicationInfo.uid);

                    startActivity(intent)
                }
            }
        }
    }
}

/**
 * Input must hold year, month, day, hour and minute separated by `.` or `:`,
 * optionally with `am`/`pm`, spaces and `(KST)`.
 * The time is read as KST (Asia/Seoul); returns epoch millis.
 */
fun String.maintenanceEpochMillis(): Long {
    // Normalize input to digits/separators format we can parse
    // e.g., "2025.11.04. pm 5:00 (KST)" -> "2025.11.04.5:00"
    // also handle pm by adding 12 to the hour token
    val tokens = this
        .replace(" ", "")
        .replace("am", "")
        .replace("pm", "")
        .replace("(KST)", "")
        .split(".", ":")
        .toMutableList()

    // tokens: [yyyy, MM, dd, h, mm]
    if (this.contains("pm")) {
        // pm is detected in the original string, and only lowercase am and pm are handled. For pm
        // with an hour token of 5, 5 becomes 17; a pm hour of 12 stays 12 because 12 is not below
        // 12.
        val h = tokens[3].toInt()
        // 12 pm is already noon
        if (h < 12) {
            // Fewer than five tokens makes the indexing here or below throw
            // IndexOutOfBoundsException, and a non-numeric hour throws NumberFormatException.
            tokens[3] = (h + 12).toString()
        }
    } else if (tokens[3].toInt() == 12) {
        // 12 am is midnight
        tokens[3] = "0"
    }

    // Rebuilds the tokens as year-month-day hour:minute. An am hour of 12 with minute 30 becomes
    // 0:30, which HH parses as 00:30.
    val normalized = "${tokens[0]}-${tokens[1]}-${tokens[2]} ${tokens[3]}:${tokens[4]}"

    // The parser's time zone is Asia/Seoul, so the fields are read as KST no matter what the
    // device time zone is.
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm").apply {
        timeZone = TimeZone.getTimeZone("Asia/Seoul")
    }
    // parse throws ParseException when the string does not match the pattern.
    val date = formatter.parse(normalized)
    // The Calendar round trip returns the same instant as date.time, in milliseconds since the
    // epoch.
    return Calendar.getInstance().apply {
        time = date!!
    }.time.time
}
