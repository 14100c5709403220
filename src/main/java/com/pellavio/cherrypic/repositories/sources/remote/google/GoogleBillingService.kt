/*
 * Wraps a Play Billing client that loads in-app cherry packs, one subscription and a membership
 * ticket product into Compose state, launches purchase flows and settles completed purchases.
 * Construction starts the connection; once setup finishes, products are queried and, for a
 * logged-in user, past in-app purchases and the current subscription are restored. Every purchase
 * result, new or restored, passes through onPurchasesUpdated into handlePurchase, which charges
 * cherry packs on the server before consuming them and only stores subscription and ticket tokens
 * in state for callers to read. Price helpers read the loaded ProductDetails and fall back to an
 * in-app product's price or a placeholder string.
 */
package com.pellavio.cherrypic.repositories.sources.remote.google

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import com.amplitude.android.Amplitude
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.repo.TransactionRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.utils.apiState.isError
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * These are product IDs, not prices: the no-sale price helpers show the formatted price of these
 * in-app products from productList.
 */
val CHERRYPICER_TICKET_ORIGINAL_PRICE = "34cherry"
val CHERRYPICER_ORIGINAL_PRICE = "26cherry"

// Products without a one-time offer sort first (price treated as -1)
fun Map<String, ProductDetails>.sortByPrice() = run {
    // Returns a new list of the map's values in ascending price-micros order; the map itself is
    // left unchanged.
    values.sortedWith { a, b ->
        val PriceMicrosA = a.oneTimePurchaseOfferDetails?.priceAmountMicros ?: -1
        val PriceMicrosB = b.oneTimePurchaseOfferDetails?.priceAmountMicros ?: -1
        PriceMicrosA.compareTo(PriceMicrosB)
    }
}

/**
 * The service is its own PurchasesUpdatedListener, so every billing client it builds reports
 * purchase results to onPurchasesUpdated.
 */
@Singleton
class GoogleBillingService @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val userDefault: CherrypicUserInfoImpl,
    private val amplitude: Amplitude,
    private val transactionRepo: TransactionRepository,
    internal val tokenRepo: TokenRepository,
) : PurchasesUpdatedListener {

    /**
     * Becomes true once the load steps after a successful setup have run; neither startConnection
     * nor closeService sets it back to false.
     */
    var initialized = false

    /**
     * Read from tokenRepo on each access, so it reflects the current login; the code here
     * dereferences it with !!.
     */
    val accessToken: String?
        get() = tokenRepo.getAccessToken()


    companion object {
        // Product ID of the subscription; initLoadSubs queries it and handlePurchase matches on
        // it.
        const val subID = "cherrypicker"

        //멤버십 이용권 티켓
        const val subTicketID = "30subscription_1"
    }


    private val TAG = "Google Billing"

    /**
     * Built once here, then replaced by initBillingClient on every startConnection call, including
     * the one made from init.
     */
    internal var billingClient = BillingClient.newBuilder(applicationContext)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    /**
     * Cherry count for each in-app pack ID; its keys are the IDs queried into productList and
     * charged in handlePurchase.
     */
    private val productIDCherryAmountMap = mapOf(
        "10cherry" to 10,
        "26cherry" to 26,
        "34cherry" to 34,
        "49cherry" to 49,
        "100cherry" to 100,
        "175cherry" to 175,
        "250cherry" to 250,
        "325cherry" to 325
    )

    private val productIDs = productIDCherryAmountMap.keys

    /**
     * Loaded in-app ProductDetails keyed by product ID, held as Compose state so UI that reads it
     * recomposes when loads complete.
     */
    val productList = mutableStateMapOf<String, ProductDetails>()
    /**
     * Subscription ProductDetails, cleared and refilled by initLoadSubs; the purchase and price
     * code use only its first element.
     */
    internal val subProduct = mutableStateListOf<ProductDetails>()

    private val _subscriptionPurchaseToken = mutableStateOf<String?>(null)
    /**
     * Read-only State view; handlePurchase and handlePastSubscription set it, and
     * clearSubscriptionPackagePurchaseToken resets it.
     */
    val subscriptionPurchaseToken: State<String?> get() = _subscriptionPurchaseToken

    //멤버십 이용권 ProductDetails
    internal val subTicketProduct = mutableStateOf<ProductDetails?>(null)

    //멤버십 이용권 티켓
    private val _subTicketPurchaseToken = mutableStateOf<String?>(null)
    /**
     * Set only by handlePurchase for a ticket purchase, and reset by
     * clearCherrypicerTicketPurchaseToken.
     */
    val subscriptionTicketPurchaseToken: State<String?> get() = _subTicketPurchaseToken

    /**
     * Known IDs come from the map; any other ID is parsed after removing "cherry", so "60cherry"
     * gives 60 and an ID with no number gives null.
     */
    private fun getCherryAmountByProductId(productId: String): Int? {
        return if (productIDs.contains(productId)) productIDCherryAmountMap[productId] else {
            productId.replace("cherry", "").toIntOrNull()
        }
    }

    /**
     * Resets the ticket token; handlePurchase sets it again on the next ticket purchase.
     */
    fun clearCherrypicerTicketPurchaseToken() {
        _subTicketPurchaseToken.value = null
    }

    /**
     * Uses the first loaded subscription's offer with a null offerId, which is the base plan, and
     * its first pricing phase; if any step is missing it falls back to the 26cherry in-app price.
     */
    fun cherrypicerRealWorldPrice(): String {
        return subProduct.getOrNull(0)?.subscriptionOfferDetails?.find { it.offerId == null }
            ?.pricingPhases
            ?.pricingPhaseList
            ?.firstOrNull()?.formattedPrice ?: noSaleCherrypicerRealWorldPrice()
    }

    /**
     * Falls back to the 34cherry in-app price, and then to the unknown-data string, when the
     * ticket product or its one-time offer is missing.
     */
    fun cherrypicerTicketRealWorldPrice(): String {
        return subTicketProduct.value?.oneTimePurchaseOfferDetails?.formattedPrice
            ?: noSaleCherrypicerTicketRealWorldPrice()
    }

    fun noSaleCherrypicerRealWorldPrice(): String {
        return getCherryRealWorldPrice(CHERRYPICER_ORIGINAL_PRICE)
    }

    fun noSaleCherrypicerTicketRealWorldPrice(): String {
        return getCherryRealWorldPrice(CHERRYPICER_TICKET_ORIGINAL_PRICE)
    }


    /**
     * Ends the current client before replacing it, so the old connection is closed before a new
     * one is started.
     */
    private fun initBillingClient() {
        billingClient.endConnection()
        reconnect = 0
        billingClient = BillingClient.newBuilder(applicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()
    }

    var reconnect = 0
    /**
     * Number of reconnect attempts allowed per startConnection call after the service disconnects.
     */
    val MAX_RETRY_CONNECTION = 5

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block must stay
     * below billingClient, the product maps and reconnect, which startConnection reads.
     */
    init {
        startConnection()
    }

    /**
     * Each call builds a fresh client and connects it, so startConnection also works after
     * closeService has ended the previous client.
     */
    fun startConnection() {
        initBillingClient()
        // count lives in this call's closure. With a limit of 5, retries happen while count is 0
        // through 4, and a sixth disconnect is ignored.
        var count = 0
        val stateListener = GoogleBillingClientStateListener(
            onSuccess = {
                CoroutineScope(Dispatchers.IO).launch {
                    // The setup result is not examined here; each load method checks its own query
                    // response code, and the steps run one after another in a new IO coroutine.
                    initLoadProducts()
                    initLoadSubscriptionTicketProduct()
                    initLoadSubs()
                    // Restoring runs only for a logged-in user, because the cherry branch of
                    // handlePurchase dereferences accessToken with !!.
                    if (tokenRepo.isLogin()) {
                        handlePastPurchases()
                        handlePastSubscription()
                    }
                    // Set after the loads finish, whether or not their queries returned OK.
                    initialized = true
                }
            },
            retryConnection = {
                if (count++ < MAX_RETRY_CONNECTION) {
                    // Reuses the same listener, so the same count and onSuccess apply to the
                    // reconnect.
                    billingClient.startConnection(it)
                }
            }
        )
        billingClient.startConnection(stateListener)
    }

    internal suspend fun initLoadProducts() {
        if (productIDs.isEmpty()) return
        billingClient.queryProductDetails(
            getInappQueryProductDetailParams(
                productIDs
            )
        ).run {
            if (billingResult.responseCode == BillingResponseCode.OK) {
                // Entries are keyed by productId, so a reload overwrites entries rather than
                // duplicating them, and IDs missing from a later result keep their old entry;
                // writes happen on Main, as with the other state updates in the load methods.
                productDetailsList?.let { productDetailsList ->
                    withContext(Dispatchers.Main) {
                        productDetailsList.forEach {
                            productList[it.productId] = it
                        }
                    }
                }
            }
        }
    }

    internal suspend fun initLoadSubscriptionTicketProduct() {

        billingClient.queryProductDetails(
            getInappQueryProductDetailParams(
                setOf(subTicketID)
            )
        ).run {
            if (billingResult.responseCode == BillingResponseCode.OK) {
                productDetailsList?.let { productDetailsList ->
                    withContext(Dispatchers.Main) {
                        // When the query is OK but returns an empty list, this resets the ticket
                        // to null; when the query fails, the previous value is kept.
                        subTicketProduct.value = productDetailsList.firstOrNull()
                    }
                }
            }
        }
    }

    internal suspend fun initLoadSubs() {
        // Clearing first means a failed query leaves subProduct empty, which makes
        // purchaseSubscription show its load-failure toast.
        withContext(Dispatchers.Main) { subProduct.clear() }
        // 구독상품 조회는 오류가 발생하면 결과로 받는다.
        if (subID.isEmpty()) return
        billingClient.queryProductDetails(
            getSubsQueryProductDetailParams(
                subID
            )
        ).run {
            if (billingResult.responseCode == BillingResponseCode.OK) {
                val productDetails = this.productDetailsList
                val subProductDetails = productDetails?.firstOrNull()
                val subOfferDetailsList = subProductDetails?.subscriptionOfferDetails

                // Entries without a one-time offer get Long.MAX_VALUE and sort last; entries with
                // equal keys keep their query order, since sortedBy is stable.
                val sortedList = productDetails?.sortedBy { productDetail ->
                    productDetail.oneTimePurchaseOfferDetails?.priceAmountMicros ?: Long.MAX_VALUE
                }

                if (sortedList != null) {
                    withContext(Dispatchers.Main) { subProduct.addAll(sortedList) }
                }
            }
        }
    }

    /**
     * 구글 구매가 처리되면 호출됨
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Only an OK result that carries a list is handled; all other results are ignored without
        // any message.
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            // Purchases are handled one after another in a single IO coroutine, so a slow server
            // charge delays the rest of the list.
            CoroutineScope(Dispatchers.IO).launch {
                purchases.forEach { handlePurchase(it) }
            }

        }
    }

    suspend fun handlePastSubscription() {
        val parm = QueryPurchasesParams.newBuilder().setProductType("subs").build()
        val result = billingClient.queryPurchasesAsync(parm)

        // Takes the first subscription purchase's token without checking the result code or the
        // purchase state, and writes null when none is found, which clears a token set earlier.
        _subscriptionPurchaseToken.value = result.purchasesList.firstOrNull()?.purchaseToken
    }

    suspend fun handlePastPurchases() {
        val parm = QueryPurchasesParams.newBuilder().setProductType("inapp").build()
        val result = billingClient.queryPurchasesAsync(parm)
        // Restored in-app purchases go through the same path as new ones. A cherry purchase whose
        // server charge failed stays unconsumed, so it is returned again and retried on the next
        // login-time connection.
        onPurchasesUpdated(result.billingResult, result.purchasesList)
    }

    /**
     * Acts only on PURCHASED purchases. Subscription and ticket tokens are stored for callers,
     * while cherry packs are charged, consumed and tracked, and the balance is reloaded; empty or
     * unknown IDs do nothing.
     */
    internal suspend fun handlePurchase(purchase: Purchase) {
        when (purchase.purchaseState) {
            PurchaseState.PURCHASED -> {
                val consumeParams =
                    ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                // Only the first product of the purchase is matched, and subID and subTicketID are
                // checked before the cherry pack IDs.
                when (purchase.products.firstOrNull()) {
                    subID -> {
                        Log.d(TAG, "handlePurchase: 구독 구매\n${purchase.purchaseToken}")
                        _subscriptionPurchaseToken.value = purchase.purchaseToken
                    }

                    subTicketID -> {
                        Log.d(TAG, "handlePurchase: 구독 이용권 구매\n${purchase.purchaseToken}")
                        _subTicketPurchaseToken.value = purchase.purchaseToken
                    }

                    // A purchase with no products is ignored.
                    null -> {
                        return
                    }

                    in productIDs -> {
                        // The server charge comes before consuming, so when it errors the return
                        // leaves the purchase unconsumed and still owned.
                        if (chargeGoogleIap(
                                purchase.purchaseToken,
                                purchase.products.first()
                            ).isError()
                        ) {
                            return
                        }
                        // Consuming lets the same pack be bought again; the result of the consume
                        // call is not checked.
                        billingClient.consumePurchase(consumeParams)

                        // For a known ID the amount comes from the map, so 26cherry gives 26,
                        // which is sent as the price property of the cherry_buy event.
                        val cherryAmount =
                            getCherryAmountByProductId(purchase.products.first())
                        if (cherryAmount != null) {
                            amplitude.track(
                                "cherry_buy", mapOf("price" to cherryAmount)
                            )
                        }
                        // Reloads the stored cherry balance; accessToken!! throws if tokenRepo has
                        // no token.
                        userDefault.loadCherryBalance(accessToken!!)
                    }

                    else -> {
                        // IDs that are neither the subscription, the ticket nor a cherry pack are
                        // left untouched.
                        return
                    }
                }
            }

            // Pending purchases are only logged; a later handlePastPurchases call sees them again
            // once they are purchased.
            PurchaseState.PENDING -> {
                Log.d(TAG, "handlePurchase: pending ${purchase.purchaseState}")
            }

            else -> {
                Log.d(TAG, "handlePurchase: else ${purchase.purchaseState}")
            }
        }
    }

    // 서버에 체리 충전, 구독 관련 요청 전달
    suspend fun chargeGoogleIap(
        receiptData: String,
        productData: String,
    ): ApiState<Unit?> {
        // Requires a non-null access token; handlePurchase consumes the purchase only when the
        // returned ApiState is not an error.
        return transactionRepo.chargeGoogleIap(
            accessToken!!,
            receiptData,
            productData
        )
    }

    // 체리충전
    fun purchaseProduct(
        activity: Activity,
        productDetails: ProductDetails
    ): Boolean {

        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerId

        val billingParm: BillingFlowParams.ProductDetailsParams.Builder =
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)

        offerToken?.let { billingParm.setOfferToken(it) }
        val productDetailsParamsList =
            billingParm.build()

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParamsList))
            .build()

        // OK only means the purchase screen launched; the purchase itself arrives later in
        // onPurchasesUpdated.
        val billingResult =
            billingClient.launchBillingFlow(activity, billingFlowParams)
        // Returns true only for OK. The owned and canceled codes get their own messages, and any
        // other code is filled into the error template as a number.
        return when (billingResult.responseCode) {
            BillingResponseCode.OK -> true

            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Toast.makeText(
                    activity,
                    applicationContext.getText(R.string.message_billing_item_already_owned_error),
                    Toast.LENGTH_SHORT
                ).show()
                false
            }

            BillingResponseCode.USER_CANCELED -> {
                Toast.makeText(
                    activity,
                    applicationContext.getText(R.string.message_billing_user_canceled_purchase_error),
                    Toast.LENGTH_SHORT
                ).show()
                false
            }

            else -> {
                val errorTemplate =
                    applicationContext.getString(R.string.template_google_billing_error_message)
                val formattedMessage = errorTemplate.format(billingResult.responseCode)
                Toast.makeText(activity, formattedMessage, Toast.LENGTH_SHORT)
                    .show()
                false
            }
        }
    }

    // 구독료 결제
    fun purchaseSubscription(activity: Activity, onSuccess: () -> Unit): Boolean {
        var res = false
        // Uses the first subscription loaded by initLoadSubs; when none is loaded, a toast reports
        // that the price could not be loaded and false is returned.
        val productDetails = subProduct.firstOrNull()
        if (productDetails == null) {
            Toast.makeText(
                activity,
                R.string.message_client_failed_to_load_subscription_item_price_error,
                Toast.LENGTH_SHORT
            ).show()
            return res
        }

        // Takes the token of the first offer in the list Play returned; when there is no offer, no
        // offer token is set.
        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken

        val billingParm: BillingFlowParams.ProductDetailsParams.Builder =
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
        offerToken?.let { billingParm.setOfferToken(it) }
        val productDetailsParamsList =
            billingParm.build()

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParamsList))
            .build()

        val billingResult =
            billingClient.launchBillingFlow(activity, billingFlowParams)
        when (billingResult.responseCode) {
            // onSuccess runs as soon as the flow launches, before the user finishes paying; the
            // purchase itself is settled later in handlePurchase.
            BillingResponseCode.OK -> {
                onSuccess()
                res = true
            }

            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Toast.makeText(
                    activity,
                    activity.getText(R.string.message_billing_item_already_owned_error),
                    Toast.LENGTH_SHORT
                ).show()
            }

            BillingResponseCode.USER_CANCELED -> {
                Toast.makeText(
                    activity,
                    activity.getText(R.string.message_billing_user_canceled_purchase_error),
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                val errorTemplate =
                    applicationContext.getString(R.string.template_google_billing_error_message)
                val formattedMessage = errorTemplate.format(billingResult.responseCode)
                Toast.makeText(activity, formattedMessage, Toast.LENGTH_SHORT).show()
            }
        }
        return res
    }

    // 구독이용권 결제
    fun purchaseSubscriptionTicket(activity: Activity, onSuccess: () -> Unit): Boolean {
        var res = false
        // Unlike purchaseSubscription, a missing ticket product returns false without showing a
        // toast.
        val productDetails = subTicketProduct.value ?: return res

        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerId

        val billingParm: BillingFlowParams.ProductDetailsParams.Builder =
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
        offerToken?.let { billingParm.setOfferToken(it) }
        val productDetailsParamsList =
            billingParm.build()


        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParamsList))
            .build()

        val billingResult =
            billingClient.launchBillingFlow(activity, billingFlowParams)
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                onSuccess()
                res = true
            }

            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Toast.makeText(
                    activity,
                    applicationContext.getText(R.string.message_billing_item_already_owned_error),
                    Toast.LENGTH_SHORT
                ).show()
            }

            BillingResponseCode.USER_CANCELED -> {
                Toast.makeText(
                    activity,
                    applicationContext.getText(R.string.message_billing_user_canceled_purchase_error),
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                val errorTemplate =
                    applicationContext.getString(R.string.template_google_billing_error_message)
                val formattedMessage = errorTemplate.format(billingResult.responseCode)
                Toast.makeText(activity, formattedMessage, Toast.LENGTH_SHORT)
                    .show()
            }
        }
        return res
    }

    /**
     * Only ends the connection; the loaded state and the initialized flag stay, and
     * startConnection can build a new client later.
     */
    fun closeService() {
        billingClient.endConnection()
    }

    /**
     * Build query params
     **/
    private fun getInappQueryProductDetailParams(productIDList: Set<String>): QueryProductDetailsParams {
        // Adds one INAPP entry per ID, in the set's iteration order.
        return QueryProductDetailsParams.newBuilder()
            .setProductList(
                productIDList.map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(ProductType.INAPP)
                        .build()
                }
            ).build()
    }

    private fun getSubsQueryProductDetailParams(subscriptionId: String): QueryProductDetailsParams {
        return QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(subscriptionId)
                        .setProductType(ProductType.SUBS)
                        .build()
                )
            ).build()
    }

    /**
     * Reads the loaded in-app product's formatted price; before initLoadProducts fills
     * productList, this gives the unknown-data string.
     */
    private fun getCherryRealWorldPrice(productId: String): String {
        return (productList[productId]?.oneTimePurchaseOfferDetails?.formattedPrice
            ?: applicationContext.getString(
                R.string.unknown_data
            ))
    }

    /**
     * Sets the subscription token back to null; only handlePurchase or handlePastSubscription set
     * it again.
     */
    fun clearSubscriptionPackagePurchaseToken() {
        _subscriptionPurchaseToken.value = null
    }

    /**
     * Consumes any purchase by its token, separately from handlePurchase, which consumes only
     * cherry packs; the result of the call is not returned.
     */
    suspend fun consume(purchaseToken: String) {
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
        billingClient.consumePurchase(consumeParams)
    }
}
