/*
 * Renders one social notification row in a lazy list and, at indices accepted by isAlarmAdIndex,
 * adds a native ad below it. The read callback records an analytics event with the item's message,
 * then passes the id on. The navigation callbacks are handed through unchanged. The ad is
 * requested once when the row enters composition and is shown from remembered state.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.socialTab

import android.util.Log
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.models.vo.notification.SocialNotificationValue
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.AdNotificationItem
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView.isAlarmAdIndex
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

@Composable
fun LazyItemScope.SocialNotificationItemContent(
    items: List<SocialNotificationValue>,
    index: Int,
    amplitude: Amplitude,
    openLink: (String) -> Unit,
    navigateToUserPage: (Long) -> Unit,
    navigateToPostPageByPostId: (Long) -> Unit,
    navigateToPostPageComment: (Long, Long) -> Unit,
    navigateToGuestbookPage: (Long) -> Unit,
    navigateToPartyContentPage: (Long?, Long?) -> Unit,
    navigateToMyPartyPage: () -> Unit,
    showPurchaseLogDialog: () -> Unit,
    readNotification: suspend (Long) -> Unit
) {
    // This throws if index is outside items, so the caller must pass an index of this same list.
    val item = items[index]
    ItemSocialNotification(
        socialNotificationValue = item,
        readNotification = { id ->
            // body 사용(메시지)
            amplitude.track(
                eventType = "noti_detail",
                eventProperties = mapOf("body" to item.message)
            )
            readNotification(id)
        },
        openLink = openLink,
        navigateToUserPage = navigateToUserPage,
        navigateToPostPageByPostId = navigateToPostPageByPostId,
        navigateToPostPageComment = navigateToPostPageComment,
        navigateToGuestbookPage = navigateToGuestbookPage,
        navigateToPartyContentPage = navigateToPartyContentPage,
        navigateToMyPartyPage = navigateToMyPartyPage,
        showPurchaseLogDialog = showPurchaseLogDialog
    )
    // The ad is emitted after the notification row, so both share one lazy item slot.
    if (isAlarmAdIndex(index)) {
        val ctx = LocalContext.current
        val loaded = rememberSaveable { mutableStateOf<Int?>(null) }
        // Holds the loaded ad across recompositions but, unlike rememberSaveable, not across
        // configuration changes; it stays null until the load callback fires.
        val holder = remember { mutableStateOf<NativeAd?>(null) }

        // Keyed on Unit, so the load starts once when this item enters composition, and again only
        // if it leaves and comes back.
        LaunchedEffect(key1 = Unit) {
            val loader = AdLoader.Builder(ctx, ctx.getString(R.string.admob_native_alarm_page_id))
                .forNativeAd {
                    // Writing the state triggers a recomposition, so AdNotificationItem gets the
                    // new ad.
                    holder.value = it
                    loaded.value = null
                }
                .withAdListener(object : AdListener() {
                    // On failure the holder is left unchanged, so AdNotificationItem keeps
                    // receiving null.
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        Log.d("광고오류", error.toString())
                        loaded.value = null
                    }
                })
                .withNativeAdOptions(NativeAdOptions.Builder().build())
                .build()

            loaded.value = index
            // Requests one ad; the loader callbacks run later, after this effect body returns.
            loader.loadAds(AdRequest.Builder().build(), 1)
        }

        // The state is read here, so the row recomposes when the holder changes.
        val ad = holder.value
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) { AdNotificationItem(ad = ad) }
    }
}
