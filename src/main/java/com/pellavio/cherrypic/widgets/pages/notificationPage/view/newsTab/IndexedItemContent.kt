/*
 * Draws one row of a lazy news-notification list and serves as that list's item-content lambda.
 * The item at the index is cast to NewsNotificationValue and drawn with the constructor's
 * callbacks. The read callback is the exception: it is wrapped so that it goes through
 * trackNotiDetailAndRead together with the amplitude instance. At indices accepted by
 * isAlarmAdIndex, the row also starts one native ad load when it enters composition and shows the
 * result below the notification.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.newsTab

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.models.vo.notification.CommentReportResultValue
import com.pellavio.cherrypic.models.vo.notification.PostReportResultValue
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.models.vo.notification.NewsNotificationValue
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.AdNotificationItem
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.allView.isAlarmAdIndex
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class IndexedItemContent(
    private val items: List<Any>,
    private val navigateToPostByPostId: (Long) -> Unit,
    private val navigateToGuestBookByUserId: (Long) -> Unit,
    private val openLink: (String) -> Unit,
    private val showCommentReportDialog: (CommentReportResultValue) -> Unit,
    private val showPostReportDialog: (PostReportResultValue) -> Unit,
    private val amplitude: Amplitude,
    private val readNotification: suspend (Long) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit{
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Any item that is not a NewsNotificationValue throws ClassCastException here, even though
        // the list is typed List<Any>.
        val notificationValue = items[index] as NewsNotificationValue
        ItemNewsNotification(
            newsNotificationValue = notificationValue,
            readNotification = { id -> trackNotiDetailAndRead(amplitude, notificationValue, readNotification, id) },
            navigateToPostPage = navigateToPostByPostId,
            navigateToGuestbookPage = navigateToGuestBookByUserId,
            openLink = openLink,
            showCommentReportDialog = showCommentReportDialog,
            showPostReportDialog = showPostReportDialog
        )

        if (isAlarmAdIndex(index)) { // 광고 삽입
            val context = LocalContext.current
            // This state is saveable, so the index survives state restoration, and the same state
            // object is handed to both ad listeners below.
            val adLoadedIdx = rememberSaveable {
                mutableStateOf<Int?>(value = null)
            }
            // Starts null, so AdNotificationItem is first drawn with no ad, and a later write to
            // this state recomposes it.
            val ad = remember { mutableStateOf<NativeAd?>(null) }

            // Keyed on Unit, so the load runs once each time this row enters composition, not on
            // every recomposition.
            LaunchedEffect(key1 = Unit) {
                val adLoader = AdLoader.Builder(context, context.getString(R.string.admob_native_alarm_page_id))
                    .forNativeAd(AdLoadedListener(ad, adLoadedIdx))
                    .withAdListener(AdLoaderListener(adLoadedIdx))
                    .withNativeAdOptions(NativeAdOptions.Builder().build())
                    .build()
                adLoadedIdx.value = index

                val adRequest = AdRequest.Builder().build()
                // Asks for exactly one ad.
                adLoader.loadAds(adRequest, 1)
            }

            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                AdNotificationItem(ad = ad.value)
            }
        }
    }
}
