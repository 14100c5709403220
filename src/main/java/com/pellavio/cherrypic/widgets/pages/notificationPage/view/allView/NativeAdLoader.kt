/*
 * Starts one native ad request for a single list position, using the ad unit id from resources.
 * The AdLoader it builds sends results to AdLoadedListener or AdFailedListener, and both share the
 * adLoaded marker and ad state passed in here.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView

import android.content.Context
import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

internal class NativeAdLoader(
    private val context: Context,
    private val adLoaded: MutableState<Int?>,
    private val index: Int,
    private val adState: MutableState<NativeAd?>,
) {
    operator fun invoke() {
        val adLoader =
            AdLoader
                .Builder(context, context.getString(R.string.admob_native_alarm_page_id))
                .forNativeAd(AdLoadedListener(adState, adLoaded))
                .withAdListener(AdFailedListener(adLoaded))
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()

        // The index is set before loading so callers can see a request in progress; either
        // listener sets it back to null when the request ends.
        adLoaded.value = index
        // Asks for at most one ad.
        adLoader.loadAds(AdRequest.Builder().build(), 1)
    }
}
