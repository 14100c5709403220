/*
 * Handles a failed ad load by logging the error and setting adLoaded to null, the same value the
 * success listener writes.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.newsTab

import android.util.Log

import androidx.compose.runtime.MutableState

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdLoaderListener(private val adLoaded: MutableState<Int?>) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("광고오류", adError.toString())
        adLoaded.value = null
    }
}
