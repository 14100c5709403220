/*
 * Composable that renders a loaded native ad by passing it to AdNotificationItem inside the
 * caller's BoxWithConstraints scope.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.AdNotificationItem
import com.google.android.gms.ads.nativead.NativeAd

@Composable
internal fun BoxWithConstraintsScope.AdNotificationContent(ad: NativeAd) {
    AdNotificationItem(ad)
}
