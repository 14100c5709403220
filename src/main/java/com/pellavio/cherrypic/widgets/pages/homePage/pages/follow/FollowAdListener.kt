/*
 * Ad listener whose load-failure callback does nothing, so failed ad loads are ignored.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

internal class FollowAdListener : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) = Unit
}
