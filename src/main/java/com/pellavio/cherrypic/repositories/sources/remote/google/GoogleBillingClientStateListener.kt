/*
 * Adapts the billing client's connection callbacks to two lambdas. A finished setup passes its
 * result to onSuccess. A disconnect hands this same listener to retryConnection so the caller can
 * reconnect with it.
 */
package com.pellavio.cherrypic.repositories.sources.remote.google

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

class GoogleBillingClientStateListener(
    private val onSuccess: (billingResult: BillingResult) -> Unit,
    private val retryConnection: (listener: BillingClientStateListener) -> Unit
): BillingClientStateListener {
    override fun onBillingServiceDisconnected() {
        retryConnection(this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        onSuccess(billingResult)
    }

}
