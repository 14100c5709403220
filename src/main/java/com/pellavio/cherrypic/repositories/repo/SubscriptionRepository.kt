/*
 * Turns purchase and subscription actions into CherrypicApi calls and wraps each outcome in an
 * ApiState, using parseError with the application context whenever the HTTP response is not
 * successful. After a successful purchase, some methods refresh or update local user data held in
 * CherrypicUserInfoImpl, such as the receipt map or the cherry balance. loadPurchasedSubscriptions
 * loads that local state, and it clears the color theme when cherry style is not in use. Callers
 * pass the access token to each method except the token check, which sends no token.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeAsstistantChattingTicket
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryProduct
import com.pellavio.cherrypic.data.enumData.type.serverCode
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.repo.subscription.CheckSubscriptionTokenNotUsedRequestModel
import com.pellavio.cherrypic.models.dto.repo.subscription.LoadRemainingAiChatTicketCountResponseModel
import com.pellavio.cherrypic.models.dto.repo.subscription.PurchaseCherryProductRequestModel
import com.pellavio.cherrypic.models.dto.repo.subscription.PurchaseSubscriptionPackageRequestModel
import com.pellavio.cherrypic.models.dto.repo.transactions.ChargeGoogleIapModel
import com.pellavio.cherrypic.models.dto.repo.transactions.ChargeGoogleIapRequestModel
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfoImpl
import com.pellavio.cherrypic.utils.parseError
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hilt provides a single instance, so every caller shares the same user info, color manager and
 * Amplitude client injected here.
 */
@Singleton
class SubscriptionRepository @Inject constructor(
    private val api: CherrypicApi, private val colorManager: CherrypicColorManagerImpl,
    private val amplitude: Amplitude,
    private val metaInfo: CherrypicMetaInfoImpl,
    @ApplicationContext private val appContext: Context,
    private val userDefault: CherrypicUserInfoImpl,
) {
    /**
     * Buys a cherry product with the given id and price; the caller supplies both values and this
     * method does not check them.
     */
    suspend fun purchaseSubscriptionItem(
        accessToken: String,
        cherryProductId: Int,
        cherryProductPrice: Int
    ): ApiState<Unit> {
        val request = PurchaseCherryProductRequestModel(
            cherryProductId = cherryProductId,
            price = cherryProductPrice
        )

        val response = api.purchaseCherryProduct(accessToken = accessToken, request = request)

        if(!response.isSuccessful){
            return response.parseError(appContext)
        }

        // Reloads the plan receipt map after the purchase so the local plan data includes the new
        // item; the result of this reload does not change the returned state.
        userDefault.loadCherryPlanReceiptMap(accessToken)

        return ApiState.Success(Unit)
    }


    /**
     * The price comes from meta info rather than from the caller, so it has to be loaded before
     * this method is called.
     */
    suspend fun purchaseNameTicket(accessToken: String): ApiState<Int> {
        val price =
            metaInfo.nameTicketPrice.value
        // If the price has not been loaded yet, no request is sent and the method returns an error
        // message.
        if (price == null) {
            return ApiState.Error(
                this.appContext.getString(R.string.message_error_client_ai_ticket_product_not_found)
            )
        }

        val productId = ETypeCherryProduct.NAME_TICKET.serverCode()
        val request =  PurchaseCherryProductRequestModel(
            cherryProductId = productId,
            price = price
        )

        val response = api.purchaseCherryProduct(
            accessToken = accessToken,
            request = request
        )

        return if(!response.isSuccessful){
            response.parseError(appContext)
        } else {
            // The success value is the cherry balance the server reports, or null when the
            // response has no body.
            ApiState.Success(response.body()?.remainingCherry)
        }
    }

    /**
     * Buys a pack of AI chat tickets with cherries, sending the price the caller passes together
     * with the server code of the chosen pack.
     */
    suspend fun purchaseAiChatTicket(
        accessToken: String,
        price: Int,
        type: ETypeAsstistantChattingTicket
    ): ApiState<Unit> {
        // A request is built only for a CherryPurchase whose product is AI_CHAT_TICKET_PLUS_10 or
        // AI_CHAT_TICKET_PLUS_100; any other ticket type or product gives null.
        val request: PurchaseCherryProductRequestModel? = when (type) {
            is ETypeAsstistantChattingTicket.CherryPurchase -> {
                when (type.type) {
                    ETypeCherryProduct.AI_CHAT_TICKET_PLUS_10 -> {
                        val productType = type.type
                        if (productType != null) {
                            PurchaseCherryProductRequestModel(
                                cherryProductId = ETypeCherryProduct.AI_CHAT_TICKET_PLUS_10.serverCode(),
                                price = price
                            )
                        } else {
                            null
                        }
                    }

                    ETypeCherryProduct.AI_CHAT_TICKET_PLUS_100 -> {
                        val productType = type.type
                        if (productType != null) {
                            PurchaseCherryProductRequestModel(
                                cherryProductId = ETypeCherryProduct.AI_CHAT_TICKET_PLUS_100.serverCode(),
                                price = price
                            )
                        } else null
                    }

                    else -> null
                }
            }

            else -> null
        }
        // An unsupported type returns an error here before any network call is made.
        if (request == null) {
            return ApiState.Error(
               message =  this.appContext.getString(R.string.message_error_client_ai_ticket_product_not_found)
            )
        }


        val response = api.purchaseCherryProduct(
            accessToken = accessToken,
            request = request
        )

        if (!response.isSuccessful) {
            return response.parseError(appContext)
        }
        val responseModel = response.body()
        // Saves the remaining cherry count from the response as the local balance; if the body is
        // missing, the stored balance stays as it was.
        responseModel?.let {
            userDefault.setCherryBalance(it.remainingCherry)
        }
        return ApiState.Success(Unit)

    }

    suspend fun loadRemainingAiChatTicketCount(accessToken: String): ApiState<Int> {
        val response = api.loadRemainingAiChatTicketCount(accessToken = accessToken)

        if (!response.isSuccessful) {
            return response.parseError(appContext)
        }

        // An empty body counts as zero tickets, so a successful call with no body returns
        // Success(0) and not an error.
        val result = response.body()?.total ?: 0

        return ApiState.Success(result)
    }


    /**
     * Sends one store receipt to the subscription ticket endpoint; productData is sent in the
     * productId field, and the list always holds exactly this one entry.
     */
    suspend fun useCherrypicerTicket(
        accessToken: String,
        receiptData: String,
        productData: String
    ): ApiState<Unit> {
        val request = ChargeGoogleIapRequestModel(
            data = listOf(
                ChargeGoogleIapModel(
                    receiptData = receiptData,
                    productId = productData
                )
            )
        )

        val response = api.purchaseSubscriptionTicket(accessToken = accessToken, request = request)

        if (!response.isSuccessful) {
            return response.parseError(appContext)
        }
        return ApiState.Success(Unit)
    }

    /**
     * Runs both loads one after the other, and the second load runs even when the first one fails.
     */
    suspend fun loadPurchasedSubscriptions(accessToken: String): ApiState<Unit> {
        val cherrypicerStateResponse = userDefault.loadCherrypicerState(
            accessToken = accessToken
        )
        val purchaseHistoryResponse = userDefault.loadCherryPlanReceiptMap(
            accessToken = accessToken
        )

        // When both loads fail, the cherrypicer state error is the one returned, because it is
        // checked first.
        return when {
            cherrypicerStateResponse.isError -> ApiState.Error(
                message = cherrypicerStateResponse.message
            )

            purchaseHistoryResponse.isNotSuccessFul -> ApiState.Error(
                purchaseHistoryResponse.message
            )

            else -> {
                // The theme is cleared only when both loads pass and usingCherryStyle is false.
                if (!userDefault.usingCherryStyle) {
                    colorManager.clearTheme()
                }
                ApiState.Success(Unit)
            }
        }

    }

    /**
     * Sends the store purchase token with a fixed package name; the access token goes along
     * separately for authorization.
     */
    suspend fun purchaseSubscriptionPackage(accessToken: String, token: String): ApiState<Unit> {
        val request = PurchaseSubscriptionPackageRequestModel(
            token = token,
            packageName = "com.pellavio.cherrypic"
        )

        val response = api.purchaseSubscriptionPackage(
            accessToken = accessToken,
            request = request
        )

        if(!response.isSuccessful){
            return response.parseError(appContext)
        }
        // The Amplitude event is recorded only after the server accepts the token.
        amplitude.track("subscribe_on")
        return ApiState.Success(Unit)
    }

    /**
     * Asks the server whether a store purchase token is already in use; the package name is sent
     * as productId, and no access token is sent.
     */
    suspend fun checkSubscriptionTokenUnused(purchaseToken: String): ApiState<Boolean> {
        val request = CheckSubscriptionTokenNotUsedRequestModel(
            method = "google_IAP",
            productId = "com.pellavio.cherrypic",
            purchaseToken = purchaseToken
        )

        val response = api.checkSubscriptionTokenNotUsed(request = request)

        if (!response.isSuccessful) {
            return response.parseError(appContext)
        }

        // A missing body counts as "in use"
        val result = response.body()?.inUse == false

        // The result is true only when the body reports inUse = false; for example, inUse = true
        // gives Success(false).
        return ApiState.Success(result)
    }
}
