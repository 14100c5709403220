/*
 * Receives a loaded native ad, puts it into shared Compose state so readers recompose, and clears
 * adLoaded back to null.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.newsTab

import androidx.compose.runtime.MutableState

import com.google.android.gms.ads.nativead.NativeAd

class AdLoadedListener(private val adState: MutableState<NativeAd?>, private val adLoaded: MutableState<Int?>) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        adState.value = ad
        adLoaded.value = null
    }
}
