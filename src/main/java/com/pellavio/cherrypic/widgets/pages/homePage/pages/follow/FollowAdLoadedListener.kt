/*
 * Stores each loaded native ad in a Compose state, replacing any earlier ad, so composables
 * reading that state recompose with it.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow

import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.nativead.NativeAd

internal class FollowAdLoadedListener(
    private val adState: MutableState<NativeAd?>,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        adState.value = ad
    }
}
