/*
 * A view model that buys a cherry plan subscription item off the main thread and reports the
 * result through callbacks. purchaseSubscriptionItem runs on the IO dispatcher: it checks
 * connectivity, looks up the plan price in metaInfo, calls the subscription repository, then
 * reloads the user's cherry balance before calling onSuccess. Each failure switches to the main
 * dispatcher, reports through the base class's disconnect or error handler, and ends the coroutine
 * early. cherryBalance exposes the shared user balance state for the UI to observe.
 */
package com.pellavio.cherrypic.stickitUi.view.plan.purchase

import android.content.Context

import androidx.compose.runtime.State

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.data.enumData.type.getServerInt
import com.pellavio.cherrypic.extensions.base.StickitViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.repo.SubscriptionRepository
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfo
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PurchaseCherryPlanViewModel(
    override val appContext: Context,
    override val repoProvider: RepositoryProvider,

    val metaInfo: CherrypicMetaInfo,
    override val viewModelScope: CoroutineScope,
): StickitViewModelBase {

    /**
     * Fetched once at construction and reused for every purchase.
     */
    private val subscriptionRepo: SubscriptionRepository = repoProvider.subscriptionRepo()

    val cherryBalance: State<Int> = userInfo.cherryBalance
    /**
     * Read once at construction, and null when metaInfo has no price for the style plan.
     */
    val cherryStylePrice: Int? = metaInfo.getCherryPlanPrice(ETypeCherryPlan.CHERRY_STYLE)
    /**
     * Returns the launched Job so the caller can cancel or join it. onSuccess runs on the main
     * thread only after the purchase succeeded and the balance reload call returned.
     */
    fun purchaseSubscriptionItem(
        cherryPlanType: ETypeCherryPlan,
        onSuccess: () -> Unit
    ): Job {
        // The label lets each early return below end only this coroutine body.
        return viewModelScope.launch(Dispatchers.IO) primaryScope@{
            // When offline, no price lookup or request is made.
            if (!isNetworkConnectedNow) {
                withContext(Dispatchers.Main) {
                    onDisconnectedSafe()
                }
                return@primaryScope
            }

            // The price comes from metaInfo, not from the caller. A missing price stops the
            // purchase before any network call.
            val cherryPlanPrice: Int = metaInfo.getCherryPlanPrice(
                type = cherryPlanType
            ) ?: run {

                withContext(Dispatchers.Main) {
                    onErrorSafe(
                        message = appContext.getString(R.string.message_client_failed_to_load_cherry_plan_item_price_error)
                    )
                }
                return@primaryScope

            }

            val purchaseResult: ApiState<Unit> = subscriptionRepo.purchaseSubscriptionItem(
                accessToken = accessToken!!,
                cherryProductId = cherryPlanType.getServerInt(),
                cherryProductPrice = cherryPlanPrice
            )

            // The repository's failure message is passed to the user unchanged.
            if (purchaseResult.isNotSuccessFul()) {

                withContext(Dispatchers.Main) {
                    onErrorSafe(
                        message = purchaseResult.message
                    )
                }
                return@primaryScope

            }

            // Refresh the balance after a successful purchase
            userInfo.loadCherryBalance(
                accessToken = accessToken!!
            )


            // Success is delivered on Main, like the error paths.
            withContext(Dispatchers.Main) {
                onSuccess()
            }

        }
    }

}
