/*
 * Handles a failed ad load by logging the error and setting the shared load marker back to null,
 * so the request no longer counts as pending.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView

import android.util.Log
import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

internal class AdFailedListener(
    private val adLoaded: MutableState<Int?>,
) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("광고오류", adError.toString())
        adLoaded.value = null
    }
}
