/*
 * Application class that sets up native code, third-party SDKs and network monitoring at startup,
 * and holds app-wide Compose state in its companion object. Screens read network availability, the
 * tablet flag and maintenance info there as read-only State, while this class and its setters
 * write it. Network callbacks drive data refresh: when a network appears, refreshRequiredData
 * reloads launch metadata and, if logged in, the user's data on the IO dispatcher. Only then does
 * it mark the network as available. onTerminate closes billing, unregisters the callback and
 * disconnects the socket.
 */
package com.pellavio.cherrypic

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.repositories.repo.MetaRepository
import com.pellavio.cherrypic.repositories.repo.MyRepository
import com.pellavio.cherrypic.repositories.repo.NotificationRepository
import com.pellavio.cherrypic.repositories.repo.SubscriptionRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.repo.TransactionRepository
import com.pellavio.cherrypic.repositories.repo.UserRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfoImpl
import com.pellavio.cherrypic.utils.android.isTablet
import com.pellavio.cherrypic.widgets.common.view.systemMaintenance.SystemMaintenanceValue
import com.pellavio.cherrypic.widgets.pages.directMessagePage.SocketViewModel
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.kakao.sdk.common.KakaoSdk

import dagger.hilt.android.HiltAndroidApp

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltAndroidApp
class CherrypicApp : Hilt_CherrypicApp() {
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var amplitude: Amplitude

    @Inject
    lateinit var metaInfo: CherrypicMetaInfoImpl
    @Inject
    lateinit var tokenRepo: TokenRepository
    @Inject
    lateinit var userDefault: CherrypicUserInfoImpl

    @Inject
    lateinit var myRepo: MyRepository

    @Inject
    lateinit var subscriptionRepo: SubscriptionRepository

    @Inject
    lateinit var userRepo: UserRepository
    @Inject
    lateinit var transactionRepo: TransactionRepository

    @Inject
    lateinit var notificationRepo: NotificationRepository

    @Inject
    lateinit var metaRepo: MetaRepository

    @Inject
    lateinit var billingService: GoogleBillingService

    companion object {
        /**
         * Starts true and is overwritten in onCreate by setNetworkCallback with the active
         * network's real state.
         */
        private val _isNetworkAvailable: MutableState<Boolean> = mutableStateOf(true)
        fun isNetworkAvailable(): State<Boolean> = _isNetworkAvailable

        private val _isTablet: MutableState<Boolean> = mutableStateOf(false)
        fun isTablet(): State<Boolean> = _isTablet

        /**
         * Stays false until some activity calls this, since the check uses that activity's
         * context.
         */
        fun setIsTablet(applicationContext: AppCompatActivity) {
            _isTablet.value = applicationContext.isTablet()
        }

        /**
         * Holds whatever value was last passed to setMaintenance; null until then.
         */
        private val _maintenance: MutableState<SystemMaintenanceValue?> = mutableStateOf(null)
        val maintenance: State<SystemMaintenanceValue?> = _maintenance

        fun setMaintenance(maintenance: SystemMaintenanceValue?) {
            _maintenance.value = maintenance
        }

        /**
         * Returns filesDir/cherrypicDM/data/<userId>, for example filesDir/cherrypicDM/data/42 for
         * userId 42, creating each missing level parent first because mkdir makes only one level.
         * A null userId throws IllegalArgumentException carrying the localized not-logged-in
         * message.
         */
        fun getDmDataFolder(context: Context, userId: Long?): File {
            if (userId == null) throw IllegalArgumentException(context.getString(R.string.dm_page_not_login_error))
            val root = File(context.filesDir, "cherrypicDM")
            if(!root.exists()) root.mkdir()

            val childDir = File(root, "data")
            if(!childDir.exists()) childDir.mkdir()

            val userDir = File(childDir, userId.toString())
            if(!userDir.exists()) userDir.mkdir()
            return userDir
        }
    }

    override fun onCreate() {
        // The Hilt-generated base class fills the @Inject fields during this call, so they must
        // not be used before it.
        super.onCreate()
        // Throws UnsatisfiedLinkError if the native library is not packaged with the app.
        System.loadLibrary("Cherrypic")
        initSocialLoginSdks()
        // Assigns connManager, which onTerminate and the onLost callback rely on.
        setNetworkCallback()
        FacebookSdk.setAutoLogAppEventsEnabled(true)
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()

    }

    override fun onTerminate() {
        super.onTerminate()
        billingService.closeService()
        billingService.clearSubscriptionPackagePurchaseToken()
        connManager.unregisterNetworkCallback(networkCallback)
        // Blocks the calling thread until the socket disconnect finishes.
        runBlocking {
            SocketViewModel.disconnect()
        }
    }

    private lateinit var connManager: ConnectivityManager

    /**
     * Callers get no result; the coroutine runs its loads one after another and flips the network
     * flag to true only after they finish. If no one is logged in or the token is null, only the
     * metadata step runs.
     */
    fun refreshRequiredData() {
        CoroutineScope(Dispatchers.IO).launch {
            billingService.startConnection()
            // Metadata loads once per process, with the current token, which may be null.
            if (!metaInfo.isAppLaunchMetaDataLoaded()) {
                metaInfo.loadAppLaunchMetaData(null, {}, tokenRepo.getAccessToken())
            }
            val tk = tokenRepo.getAccessToken()
            if (!tokenRepo.isLogin() || tk == null) {
                _isNetworkAvailable.value = true
                return@launch
            }
            // All five loads reuse the same token read once just above.
            userDefault.loadUserInfo(tk)
            userDefault.loadBlockedUserIds(tk)
            userDefault.initFollowingTags(tk)
            userDefault.loadCountUnReadNotificationMap(tk)
            userDefault.loadCherryBalance(tk)
            _isNetworkAvailable.value = true
        }
    }

    private fun initSocialLoginSdks() {
        KakaoSdk.init(this, "YOUR_KAKAO_NATIVE_APP_KEY")
        FirebaseApp.initializeApp(applicationContext)
    }

    private fun setNetworkCallback() {
        connManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as (ConnectivityManager)

        connManager.activeNetwork
        // A null active network gives null capabilities, so the flag becomes false.
        val capabilities = connManager.getNetworkCapabilities(connManager.activeNetwork)
        val isNetworkAvailable = capabilities != null && capabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        )
        _isNetworkAvailable.value = isNetworkAvailable
        val networkRequest: NetworkRequest = NetworkRequest.Builder().build()
        connManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        // Fires for any network lost, not only the active one, so the flag stays true while
        // another network with internet capability is still up.
        override fun onLost(network: Network) {
            // Example: with Wi-Fi and mobile data both up, losing Wi-Fi leaves mobile, which has
            // internet, so the flag stays true.
            _isNetworkAvailable.value = connManager.allNetworks.any {
                it != network && connManager.getNetworkCapabilities(it)
                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            }
        }

        // Each network that appears triggers a full reload, and the flag turns true only when that
        // reload completes.
        override fun onAvailable(network: Network) {
            refreshRequiredData()
        }
    }
}
