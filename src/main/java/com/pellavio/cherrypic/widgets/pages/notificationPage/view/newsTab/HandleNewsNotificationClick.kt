/*
 * Handles a tap on a news notification. It first marks the notification read if it is unread, then
 * picks an action from the notification type: open a link, go to a post, show a report-result
 * dialog, or open a guest book. Every action is a lambda passed in by the caller, so this function
 * keeps no state and only decides which callback runs.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.newsTab

import com.pellavio.cherrypic.data.enumData.type.ETypeNotification
import com.pellavio.cherrypic.models.vo.notification.CommentReportResultValue
import com.pellavio.cherrypic.models.vo.notification.NewsNotificationValue
import com.pellavio.cherrypic.models.vo.notification.PostReportResultValue
import com.pellavio.cherrypic.utils.web.isHttpUrl

suspend fun handleNewsNotificationClick(
    value: NewsNotificationValue,
    readNotification: suspend (notificationId: Long) -> Unit,
    type: ETypeNotification, // 공지 또는 이벤트 또는 게시글 신고 결과
    openLink: (String)-> Unit,
    navigateToPostByPostId: (Long)-> Unit,
    showPostReportDialog: (PostReportResultValue)-> Unit,
    showCommentReportDialog: (CommentReportResultValue)-> Unit,
    navigateToGuestBookByUserId: (Long)-> Unit
) {
    // The read call suspends and finishes before any routing; notifications that are already read
    // skip it.
    if (!value.read) readNotification(value.notificationId)

    when(type) {
        // Admin news and events open the link as given, with no URL check; a null link does
        // nothing.
        ETypeNotification.adminNews, ETypeNotification.adminEvent -> {
            value.link?.let { link ->
                openLink(link)
            }
        }
        //post 신고 결과 밣았을 때
        ETypeNotification.reportPostResult -> {
            value.reportResultValue?.let {
                // The report result can be any subtype; a subtype that does not match this
                // notification type is ignored.
                if(it is PostReportResultValue) {
                    // 신고 결과 다이얼로그 표시
                    showPostReportDialog(it)
                }
            }
        }
        //comment 신고 결과 밣았을 때
        ETypeNotification.reportCommentResult -> {
            value.reportResultValue?.let {
                if(it is CommentReportResultValue) {
                    // 신고 결과 다이얼로그 표시
                    showCommentReportDialog(it)
                }
            }
        }
        //post 신고 무효 처리 됐을 때 - 해당 link 신고 페이지 열기로 이동
        ETypeNotification.reportPostInvalid -> {
            value.link?.let {
                // Only links that pass isHttpUrl are opened here, unlike the admin branches.
                if(it.isHttpUrl()) openLink(value.link!!)
            }
        }

        // These two types expect postId to be present and navigate to that post.
        ETypeNotification.hidePopularPost -> {
            //해당 게시글로 이동
            navigateToPostByPostId(value.postId!!)
        }
        ETypeNotification.undoRevealPopularPost -> {
            navigateToPostByPostId(value.postId!!)
        }

        ETypeNotification.adminStopPost -> {
           value.link?.let {
               openLink(it)
           }
        }

        ETypeNotification.adminStopComment -> {
            value.link?.let {
                openLink(it)
            }
        }

        // A guest-book report goes to the target user's guest book instead of a link; types not
        // listed fall through to the empty else.
        ETypeNotification.reportGuestBookInvalid -> {
           value.targetUserId?.let {
               navigateToGuestBookByUserId(it)
           }
        }

        else -> {}
    }
}
