/*
 * Renders one business-notification row inside a LazyItemScope: the item at the given index, plus
 * a native ad slot beneath it at ad positions. The class keeps the row callbacks, and the item's
 * read callback runs trackNotificationDetail with Amplitude, the item and the supplied
 * readNotification.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.AdNotificationItem
import com.pellavio.cherrypic.models.vo.notification.BusinessNotificationValue
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView.isAlarmAdIndex
import com.google.android.gms.ads.nativead.NativeAd

internal class BusinessNotificationItemContent(
    private val items: List<BusinessNotificationValue>,
    private val navigateToSettingPage: () -> Unit,
    private val showPurchaseLogDialog: () -> Unit,
    private val showSellLogDialog: () -> Unit,
    private val amplitude: Amplitude,
    private val readNotification: suspend (notificationId: Long) -> Unit
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        with(lazyItemScope) {
            // Throws if index is outside items, so the lazy list's item count must match this
            // list.
            val item = items[index]

            ItemBusinessNotification(
                businessNotificationValue = item,
                readNotification = { id -> trackNotificationDetail(amplitude, item, readNotification, id) },
                navigateToSettingPage = navigateToSettingPage,
                showPurchaseLogDialog = showPurchaseLogDialog,
                showSellLogDialog = showSellLogDialog
            )

            // Native ad slot below items at ad positions
            if (isAlarmAdIndex(index)) {
                val context = LocalContext.current
                // adLoaded is restored from saved state after activity recreation, while nativeAd
                // lives only in memory and starts null again.
                val adLoaded = rememberSaveable { mutableStateOf<Int?>(null) }
                val nativeAd = remember { mutableStateOf<NativeAd?>(null) }
                // Keyed on Unit, the load starts once each time this slot enters composition, not
                // on every recomposition.
                LaunchedEffect(Unit) {
                    loadNativeAd(context, adLoaded, index, nativeAd)
                }

                // Reading the state here recomposes the slot when the load stores an ad; until
                // then null is passed.
                val loadedNativeAd = nativeAd.value
                BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                    AdNotificationItem(loadedNativeAd)
                }
            }
        }
    }
}
