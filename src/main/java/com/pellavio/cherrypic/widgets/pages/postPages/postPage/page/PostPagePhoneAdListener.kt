/*
 * Reacts to a failed native ad load by logging the LoadAdError at debug level and resetting the
 * shared adLoaded state to null.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

import android.util.Log

import androidx.compose.runtime.MutableState

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class PostPagePhoneAdListener(
    private val adLoaded: MutableState<Int?>
) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d("광고오류", adError.toString())
        adLoaded.value = null
    }

}
