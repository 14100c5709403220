package com.pellavio.cherrypic.widgets.pages.notificationPage.view.socialTab

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.models.vo.notification.SocialNotificationValue
import com.pellavio.cherrypic.widgets.pages.notificationPage.notificationTypeOf
import com.pellavio.cherrypic.widgets.pages.notificationPage.view.NotificationPageNotificationItem2
import kotlinx.coroutines.launch

/** A social notification's row: a tap reads it, then opens what it is about (post, comment, user, guest book, party). */
@Composable
fun ItemSocialNotification(
    socialNotificationValue: SocialNotificationValue,
    readNotification: suspend (Long) -> Unit,
    openLink: (String) -> Unit,
    navigateToUserPage: (Long) -> Unit,
    navigateToPostPageByPostId: (Long) -> Unit,
    navigateToPostPageComment: (Long, Long) -> Unit,
    navigateToGuestbookPage: (Long) -> Unit,
    navigateToPartyContentPage: (Long?, Long?) -> Unit,
    navigateToMyPartyPage: () -> Unit,
    showPurchaseLogDialog: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val type = notificationTypeOf(socialNotificationValue.type) ?: return
    NotificationPageNotificationItem2(socialNotificationValue, type, ECategoryNotification.SOCIAL) {
        scope.launch {
            handleSocialNotificationClick(
                socialNotificationValue, readNotification, type, navigateToPostPageComment, navigateToPostPageByPostId,
                navigateToPartyContentPage, navigateToUserPage, openLink, showPurchaseLogDialog, navigateToGuestbookPage,
                navigateToMyPartyPage,
            )
        }
    }
}
