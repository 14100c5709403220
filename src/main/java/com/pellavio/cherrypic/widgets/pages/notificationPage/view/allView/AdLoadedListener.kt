/*
 * Stores a newly loaded native ad in the shared ad state and then clears the load marker that
 * NativeAdLoader set to the item's index.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView

import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.nativead.NativeAd

internal class AdLoadedListener(
    private val adState: MutableState<NativeAd?>,
    private val adLoaded: MutableState<Int?>,
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        adState.value = ad
        adLoaded.value = null
    }
}
