package com.pellavio.cherrypic.widgets.pages.notificationPage.view.newsTab

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.models.vo.notification.CommentReportResultValue
import com.pellavio.cherrypic.models.vo.notification.NewsNotificationValue
import com.pellavio.cherrypic.models.vo.notification.PostReportResultValue
import com.pellavio.cherrypic.widgets.pages.notificationPage.notificationTypeOf
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.NotificationPageNotificationItem2
import kotlinx.coroutines.launch

/** A news notification's row (announcements, events, report results): a tap reads it, then follows it. */
@Composable
fun ItemNewsNotification(
    newsNotificationValue: NewsNotificationValue,
    readNotification: suspend (Long) -> Unit,
    navigateToPostPage: (Long) -> Unit,
    navigateToGuestbookPage: (Long) -> Unit,
    openLink: (String) -> Unit,
    showCommentReportDialog: (CommentReportResultValue) -> Unit,
    showPostReportDialog: (PostReportResultValue) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val type = notificationTypeOf(newsNotificationValue.type) ?: return
    NotificationPageNotificationItem2(newsNotificationValue, type, ECategoryNotification.NEWS) {
        scope.launch {
            handleNewsNotificationClick(
                newsNotificationValue, readNotification, type, openLink, navigateToPostPage,
                showPostReportDialog, showCommentReportDialog, navigateToGuestbookPage,
            )
        }
    }
}
