package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow

import com.pellavio.cherrypic.databinding.FollowTabletAdmobBinding
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.delay

/**
 * When the ad is null nothing is attached, but the delayed re-layout still runs.
 */
internal suspend fun followingPostTabletAdEffect(
    binding: FollowTabletAdmobBinding,
    ad: NativeAd?,
) {
    val view = binding.root
    ad?.let {
        view.setNativeAd(it)
    }
    // Re-layout the ad view after a short delay once the ad is attached.
    delay(400)
    view.requestLayout()
}
