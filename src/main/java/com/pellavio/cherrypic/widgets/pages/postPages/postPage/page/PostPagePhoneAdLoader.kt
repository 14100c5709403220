/*
 * Requests one native ad and reports progress through two shared states: adLoaded holds the
 * caller's index while a request is pending and goes back to null on success or failure, and
 * adState receives the loaded ad.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

import android.content.Context

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class PostPagePhoneAdLoader(
    private val context: Context,
    private val adLoaded: MutableState<Int?>,
    private val index: Int,
    private val adState: MutableState<NativeAd?>
) {

    suspend fun load() {
        val adLoader: AdLoader = AdLoader.Builder(context, context.getString(R.string.admob_native_post_page_id))
            .forNativeAd { ad -> adState.value = ad; adLoaded.value = null }
            .withAdListener(PostPagePhoneAdListener(adLoaded))
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        // Written before loadAds so the null set by either callback lands after it, never before
        // it.
        adLoaded.value = index
        val adRequest = AdRequest.Builder().build()
        adLoader.loadAds(adRequest, 1)
    }

}
