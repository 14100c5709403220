/*
 * Composable that shows a loaded native ad by passing it to AdNotificationItem. Because it extends
 * BoxWithConstraintsScope, it can only be called inside a BoxWithConstraints.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.widgets.pages.notificationPage.view.AdNotificationItem
import com.google.android.gms.ads.nativead.NativeAd

@Composable
fun BoxWithConstraintsScope.AdNotificationBox(ad: NativeAd) {
    AdNotificationItem(ad)
}
