/*
 * Attaches the native ad to the bound view only when one is given, then suspends 400 ms before
 * requesting a layout pass.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow

import com.pellavio.cherrypic.databinding.FollowMobileAdmobBinding
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.delay

suspend fun refreshFollowingPostMobileAd(
    binding:FollowMobileAdmobBinding,
    nativeAd: NativeAd?
){
    binding.root.apply {
        if(nativeAd!=null) this.setNativeAd(nativeAd)
        delay(400)
        this.requestLayout()
    }
}
