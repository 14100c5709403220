/*
 * Wraps one NativeAd so its composable content can be emitted inside a BoxWithConstraintsScope by
 * passing the ad to AdPhoneItem.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.AdPhoneItem
import com.google.android.gms.ads.nativead.NativeAd

class PostPagePhoneAdItemContent(
    private val ad: NativeAd
) {

    @Composable
    fun BoxWithConstraintsScope.Content() { AdPhoneItem(ad) }

}
