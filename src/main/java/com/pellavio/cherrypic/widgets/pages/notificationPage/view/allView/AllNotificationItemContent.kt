/*
 * Renders one row of the combined notification list, choosing a row composable from the item's
 * runtime class, and may add a native ad after it. The class holds the item list and the
 * navigation and dialog callbacks, and only forwards them to the per-type row composables. Each
 * row gets a read callback that passes the clicked id, the item, the Amplitude client and the
 * suspend readNotification function to a tracking helper. For ad slots, a native ad is requested
 * when the slot enters composition, and the ad row is drawn from that state whether or not it has
 * loaded.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView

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
import com.pellavio.cherrypic.models.vo.notification.BusinessNotificationValue
import com.pellavio.cherrypic.models.vo.notification.FollowNotificationValue
import com.pellavio.cherrypic.models.vo.notification.NewsNotificationValue
import com.pellavio.cherrypic.models.vo.notification.NotificationValueBase
import com.pellavio.cherrypic.models.vo.notification.SocialNotificationValue
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.businessTab.ItemBusinessNotification
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.followTab.ItemFollowNotificationNewPost
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.newsTab.ItemNewsNotification
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.socialTab.ItemSocialNotification
import com.google.android.gms.ads.nativead.NativeAd
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.models.vo.notification.CommentReportResultValue
import com.pellavio.cherrypic.models.vo.notification.PostReportResultValue
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.AdNotificationItem

/**
 * Has the shape of a lazy-list item lambda that takes the item scope and an index, so an instance
 * can be passed where item content is expected. idx must be a valid index into items, or the
 * lookup throws.
 */
internal class AllNotificationItemContent(
    private val items: List<NotificationValueBase>,
    private val navigateToSettingPage: () -> Unit,
    private val showPurchaseLogDialog: () -> Unit,
    private val showSellLogDialog: () -> Unit,
    private val openLink: (String) -> Unit,
    private val navigateToUserPage: (Long) -> Unit,
    private val navigateToPostPageByPostId: (Long) -> Unit,
    private val navigateToPostPageComment: (Long, Long) -> Unit,
    private val navigateToGuestbookPage: (Long) -> Unit,
    private val navigateToPartyContentPage: (Long?, Long?) -> Unit,
    private val navigateToMyPartyPage: () -> Unit,
    private val showCommentReportDialog: (CommentReportResultValue) -> Unit,
    private val showPostReportDialog: (PostReportResultValue) -> Unit,
    private val amplitude: Amplitude,
    private val readNotification: suspend (Long, ECategoryNotification) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        idx: Int,
    ) {
        // Compares exact runtime classes instead of using is-checks, so a subclass of any of these
        // four types matches no branch and falls to the else case.
        when (items[idx]::class.java) {
            BusinessNotificationValue::class.java -> {
                // The unnamed second argument is the read callback. When it runs, it reads
                // items[idx] again and passes that item with the clicked id to the business
                // tracking helper.
                ItemBusinessNotification(
                    businessNotificationValue = items[idx] as BusinessNotificationValue,
                    { id ->
                        trackAndReadBusinessNotification(id, amplitude, items[idx], readNotification)
                    },
                    navigateToSettingPage = navigateToSettingPage,
                    showPurchaseLogDialog = showPurchaseLogDialog,
                    showSellLogDialog = showSellLogDialog,
                )
            }

            SocialNotificationValue::class.java -> {
                ItemSocialNotification(
                    socialNotificationValue = items[idx] as SocialNotificationValue,
                    { id ->
                        trackAndReadSocialNotification(id, amplitude, items[idx], readNotification)
                    },
                    openLink = openLink,
                    navigateToUserPage = navigateToUserPage,
                    navigateToPostPageByPostId = navigateToPostPageByPostId,
                    navigateToPostPageComment = navigateToPostPageComment,
                    navigateToGuestbookPage = navigateToGuestbookPage,
                    navigateToPartyContentPage = navigateToPartyContentPage,
                    navigateToMyPartyPage = navigateToMyPartyPage,
                    showPurchaseLogDialog = showPurchaseLogDialog,
                )
            }

            // Follow rows use the post-by-id navigation, passed here under the name
            // navigateToPostPage.
            FollowNotificationValue::class.java -> {
                ItemFollowNotificationNewPost(
                    followNotificationValue = items[idx] as FollowNotificationValue,
                    { id ->
                        trackAndReadFollowNotification(id, amplitude, items[idx], readNotification)
                    },
                    navigateToPostPage = navigateToPostPageByPostId,
                )
            }

            NewsNotificationValue::class.java -> {
                // News rows differ from the other branches: each click builds a new
                // ReadNotificationAction and calls it at once with the id.
                ItemNewsNotification(
                    newsNotificationValue = items[idx] as NewsNotificationValue,
                    { id ->
                        ReadNotificationAction(amplitude, items[idx], readNotification)(id)
                    },
                    navigateToPostPage = navigateToPostPageByPostId,
                    navigateToGuestbookPage = navigateToGuestbookPage,
                    openLink = openLink,
                    showCommentReportDialog = showCommentReportDialog,
                    showPostReportDialog = showPostReportDialog,
                )
            }

            else -> {
                // Any other runtime class throws while composing, so every entry in items must be
                // one of the four handled classes.
                throw Exception("noti type is not supported")
            }
        }

        // For indices that isAlarmAdIndex accepts, the ad row is composed in the same item slot,
        // right after the notification row.
        if (isAlarmAdIndex(idx)) {
            val context = LocalContext.current
            // The slot index while its ad loads; the listeners clear it when the request ends.
            val adLoaded = rememberSaveable { mutableStateOf<Int?>(null) }
            // Uses plain remember, not rememberSaveable, so the ad object is lost when the screen
            // is recreated, while adLoaded survives it.
            val nativeAd =
                remember {
                    mutableStateOf<NativeAd?>(null)
                }
            // Keyed on Unit, so the load starts once when this slot enters composition and is
            // cancelled when it leaves. The loader receives the nativeAd holder, and any write to
            // that holder recomposes the row.
            LaunchedEffect(Unit) {
                NativeAdLoader(context, adLoaded, idx, nativeAd)()
            }
            // The row is also shown while the ad is still null, with its placeholder texts.
            val loadedAd = nativeAd.value
            // Fills the space the item slot gives to the ad row.
            BoxWithConstraints(
                modifier = Modifier.fillMaxSize(),
            ) {
                AdNotificationItem(loadedAd)
            }
        }
    }
}
