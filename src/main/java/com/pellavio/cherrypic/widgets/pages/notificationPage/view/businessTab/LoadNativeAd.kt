/*
 * Starts an AdMob native ad request for one notification slot. AdLoadedListener receives a loaded
 * ad and AdFailureListener receives failures, and both write to the states passed in. The slot
 * index goes into adLoaded before the request, and either listener resets it to null.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab

import android.content.Context

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

suspend fun loadNativeAd(
    context: Context,
    adLoaded: MutableState<Int?>,
    index: Int,
    ad: MutableState<NativeAd?>,
) {
    val builder =
        AdLoader
            .Builder(context, context.getString(R.string.admob_native_alarm_page_id))
            .forNativeAd(AdLoadedListener(ad, adLoaded))
            .withAdListener(
                AdFailureListener(adLoaded),
            ).withNativeAdOptions(
                NativeAdOptions
                    .Builder()
                    .build(),
            )

    val adLoader = builder.build()
    // Marks the slot at this index as loading until a listener clears it.
    adLoaded.value = index
    // Asks for one ad. Loading is asynchronous, so results arrive later through the listeners, not
    // as a return value.
    adLoader.loadAds(AdRequest.Builder().build(), 1)
}
