/*
 * Backs the membership screen. Its read-only properties show prices from billingService,
 * membership and plan state from userDefault, and plan prices from metaInfo, and they are read
 * again on every access. The two actions launch on viewModelScope on the IO dispatcher and check
 * the network first. They then call the subscription repository with the access token captured at
 * construction. They report results through callbacks switched to the Main dispatcher.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership

import android.app.Application
import androidx.compose.runtime.State
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.data.enumData.type.getServerInt
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.subscription.CherryPlanReceiptValue
import com.pellavio.cherrypic.models.vo.subscription.CherrypicerValue
import com.pellavio.cherrypic.repositories.repo.SubscriptionRepository
import com.pellavio.cherrypic.repositories.repo.SubscriptionTokenRepository
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfo
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.apiState.isSuccessFul
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MembershipViewModel(
    val colorManager: CherrypicColorManager,
    val billingService: GoogleBillingService,

    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,

    val metaInfo: CherrypicMetaInfo
) : MembershipViewModelBase, CherrypicViewModelBase {

    //Init
    private val subscriptionRepo: SubscriptionRepository = repoProvider.subscriptionRepo()
    private val subscriptionTokenRepo: SubscriptionTokenRepository = repoProvider.subscriptionTokenRepo()
    /**
     * Read once when the view model is built, so both actions keep using this token even if the
     * stored token changes later.
     */
    private val accessToken: String? = repoProvider.tokenRepo().getAccessToken()

    override val membershipSubscribeOriginalPrice: String
        get() = billingService.noSaleCherrypicerRealWorldPrice()

    override val membershipStatus: State<CherrypicerValue?>
        get() = userDefault.cherrypicerState

    override val membershipSubscribePrice: String
        get() = billingService.cherrypicerRealWorldPrice()

    // Login Status
    override val isLogin: Boolean
        get() = repoProvider.tokenRepo().isLogin() && userDefault.isLoaded()

    // True when the current purchase token is already among the saved subscription tokens
    override val cannotStartSubscribe: Boolean
        get() {
            // With no pending purchase token the saved tokens are never read, and the answer is
            // false.
            if (billingService.subscriptionPurchaseToken.value == null)
                return false
            // A null saved-token list also falls through to false.
            subscriptionTokenRepo.getSavedSubscriptionToken()?.let {
                if (it.contains(billingService.subscriptionPurchaseToken.value)) {
                    return true
                }
            }
            return false
        }

    override val cherryBalance: State<Int>
        get() = userDefault.cherryBalance

    override val isSubscribingMembership: Boolean
        get() = userDefault.cherrypicerState.value?.subscriptionValue != null

    override val isPurchasedMembershipTicket: Boolean
        get() = userDefault.cherrypicerState.value?.ticketValue != null

    /**
     * True whenever any CherrypicerValue is held, even if both its subscriptionValue and its
     * ticketValue are null.
     */
    override val usingMembership: Boolean
        get() = userDefault.cherrypicerState.value != null

    override val membershipTicketPrice: String
        get() = billingService.cherrypicerTicketRealWorldPrice()

    override val membershipTicketOriginalPrice: String
        get() = billingService.noSaleCherrypicerTicketRealWorldPrice()

    override fun isPlanPurchased(type: ETypeCherryPlan): Boolean {
        return userDefault.isCherryPlanActive(type)
    }

    override fun getPlanPrice(type: ETypeCherryPlan): Int {
        // A missing price becomes -1, so a plan that metaInfo has no price for shows -1 instead of
        // null.
        return metaInfo.getCherryPlanPrice(type) ?: -1
    }

    override fun getPlanReceipt(type: ETypeCherryPlan): CherryPlanReceiptValue? {
        // Null when the receipt map has no entry for this plan type.
        return userDefault.cherryPlanReceiptMap.value[type]
    }

    /**
     * Each path through the job ends in one callback: onDisconnected when offline, onError for a
     * missing price or a failed response, and otherwise onSuccess. The Job is returned so the
     * caller can wait for it or cancel it.
     */
    fun purchaseSubscriptionItem(
        cherryPlanType: ETypeCherryPlan,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                //Disconnected
                withContext(Dispatchers.Main) { onDisconnected() }
            } else {
                // Check cherry plan price
                val price = metaInfo.getCherryPlanPrice(cherryPlanType)
                // Without a price the purchase request is never sent.
                if (price == null) {
                    withContext(Dispatchers.Main) { onError(appContext.getString(R.string.message_client_failed_to_load_cherry_plan_item_price_error)) }
                } else {
                    //Purchase
                    val response = subscriptionRepo.purchaseSubscriptionItem(accessToken!!, getServerInt(cherryPlanType), price)
                    if (response.isNotSuccessFul()) {
                        //Error
                        withContext(Dispatchers.Main) { onError(response.message) }
                    } else {
                        //Success
                        userDefault.loadCherryBalance(accessToken)
                        withContext(Dispatchers.Main) { onSuccess() }
                    }
                }
            }

        }
    }

    /**
     * Unlike the purchase, this has no success callback. A successful response only reloads the
     * user info with the captured token.
     */
    fun loadSubscriptionStatus(onError: (String) -> Unit, onDisconnected: () -> Unit): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow()) {
                //Disconnected
                withContext(Dispatchers.Main) { onDisconnected() }
            } else {
                val response = subscriptionRepo.loadPurchasedSubscriptions(accessToken!!)
                // A response that is neither an error nor successful runs no callback and reloads
                // nothing.
                if (response.isError()) {
                    withContext(Dispatchers.Main) { onError(response.message) }
                } else if (response.isSuccessFul()) {
                    userDefault.loadUserInfo(accessToken)
                }
            }
        }
    }
}
