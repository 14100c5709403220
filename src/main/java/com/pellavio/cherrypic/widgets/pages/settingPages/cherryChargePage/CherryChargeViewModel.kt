/*
 * Backs the cherry charge page by exposing the user's cherry balance and the billing service's
 * product map, refreshing the balance and starting purchases. loadUserBalance runs on the supplied
 * coroutine scope and reports results through callbacks that are switched to the main dispatcher.
 * purchase hands the product to the billing service together with the held MainActivity.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.cherryChargePage

import android.app.Application

import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.android.billingclient.api.ProductDetails
import com.pellavio.cherrypic.application.activity.MainActivity
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import com.pellavio.cherrypic.utils.apiState.isError

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CherryChargeViewModel constructor(
    private val billingService: GoogleBillingService,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,
    private val activity: MainActivity
): CherrypicViewModelBase {

    /**
     * The `!!` throws NullPointerException when the token repository returns null, and the token
     * is fetched again on every read.
     */
    val accessToken: String get() = repoProvider.tokenRepo().getAccessToken()!!
    /**
     * Read from the cherryBalance state on every access, so it reflects the latest loaded value.
     */
    val userBalance: Int get() = userDefault.cherryBalance.value.toInt()
    val products: SnapshotStateMap<String, ProductDetails> get() = billingService.productList

    /**
     * The network check comes before accessToken is read, so an offline call never fetches the
     * token. The returned Job lets the caller cancel or await the refresh.
     */
    fun loadUserBalance(onError: (String) -> Unit, onDisconnected: () -> Unit): Job = viewModelScope.launch {

        if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }

        val response = userDefault.loadCherryBalance(accessToken)

        // Only failure triggers a callback, and a successful load reports nothing back to the
        // caller.
        if (response.isError()) {
            withContext(Dispatchers.Main) {
                onError(response.message)
            }
        }
    }

    fun purchase(productDetails: ProductDetails) = billingService.purchaseProduct(activity, productDetails)

}
