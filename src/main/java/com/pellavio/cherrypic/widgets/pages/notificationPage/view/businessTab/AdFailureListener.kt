/*
 * Ad-load failure callback: logs the load error at debug level and clears the shared loading
 * marker, so the ad slot no longer counts as loading.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab

import android.util.Log

import androidx.compose.runtime.MutableState

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdFailureListener(
    private val adLoaded: MutableState<Int?>,
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("광고오류", adError.toString())
        adLoaded.value = null
    }
}
