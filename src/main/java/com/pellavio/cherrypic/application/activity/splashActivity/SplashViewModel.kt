package com.pellavio.cherrypic.application.activity.splashActivity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.pellavio.cherrypic.repositories.repo.AccountRepository
import com.pellavio.cherrypic.repositories.repo.CherrypicRepository
import com.pellavio.cherrypic.repositories.repo.MetaRepository
import com.pellavio.cherrypic.repositories.repo.SubscriptionRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.repo.TransactionRepository
import com.pellavio.cherrypic.repositories.repo.UserRepository
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfoImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The splash screen's start-up: the forced-update check of the launch meta info, then the preload
 * of the signed-in user's data, as after a login. Its constructor is the one SplashViewModel_Factory
 * calls.
 */
@HiltViewModel
class SplashViewModel @Inject constructor(
    application: Application,
    private val billingService: GoogleBillingService,
    private val tokenRepo: TokenRepository,
    userRepo: UserRepository,
    accountRepo: AccountRepository,
    metaRepo: MetaRepository,
    private val subscriptionRepo: SubscriptionRepository,
    transactionRepo: TransactionRepository,
    cherrypicRepo: CherrypicRepository,
    colorManager: CherrypicColorManagerImpl,
    private val userDefault: CherrypicUserInfoImpl,
    private val metaInfo: CherrypicMetaInfoImpl,
) : AndroidViewModel(application) {

    /**
     * A newer forced-update version calls [needForceUpdate]; otherwise (or when the meta info can't
     * be loaded) the user's data is preloaded and [isComplete] is called.
     */
    fun init(needForceUpdate: () -> Unit, isComplete: () -> Unit) {
        viewModelScope.launch {
            billingService.startConnection()
            metaInfo.loadAppLaunchMetaData(needForceUpdate, {
                preload()
                isComplete()
            }, tokenRepo.getAccessToken())
        }
    }

    private suspend fun preload() {
        val accessToken = tokenRepo.getAccessToken()
        if (!tokenRepo.isLogin() || accessToken == null) return
        subscriptionRepo.loadPurchasedSubscriptions(accessToken)
        userDefault.loadUserInfo(accessToken)
        userDefault.initFollowingTags(accessToken)
        userDefault.loadCherryBalance(accessToken)
        userDefault.loadBlockedUserIds(accessToken)
        userDefault.loadBlockedPostIds(accessToken)
        userDefault.loadCountUnReadNotificationMap(accessToken)
    }
}
