/*
 * Native-ad success callback: puts the loaded ad into shared Compose state.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab

import androidx.compose.runtime.MutableState

import com.google.android.gms.ads.nativead.NativeAd

class AdLoadedListener(
    private val ad: MutableState<NativeAd?>,
    private val adLoaded: MutableState<Int?>,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        ad.value = nativeAd
        // Clears the slot index that loadNativeAd set before the request.
        adLoaded.value = null
    }
}
