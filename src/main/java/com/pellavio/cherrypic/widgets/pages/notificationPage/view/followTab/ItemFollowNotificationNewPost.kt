package com.pellavio.cherrypic.widgets.pages.notificationPage.view.followTab

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.models.vo.notification.FollowNotificationValue
import com.pellavio.cherrypic.widgets.pages.notificationPage.notificationTypeOf
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.NotificationPageNotificationItem2
import kotlinx.coroutines.launch

/** A followed user's new post: a tap reads the notification (if unread), then opens the post. */
@Composable
fun ItemFollowNotificationNewPost(
    followNotificationValue: FollowNotificationValue,
    readNotification: suspend (Long) -> Unit,
    navigateToPostPage: (Long) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val type = notificationTypeOf(followNotificationValue.type) ?: return
    NotificationPageNotificationItem2(followNotificationValue, type, ECategoryNotification.FOLLOW) {
        scope.launch {
            if (!followNotificationValue.read) readNotification(followNotificationValue.notificationId)
            navigateToPostPage(followNotificationValue.postId)
        }
    }
}
