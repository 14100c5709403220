/*
 * Turns a tap on a social notification into a single action. It first marks an unread notification
 * as read through the supplied suspend callback. It then picks a destination by notification type
 * and calls the matching navigation, link or dialog callback with ids taken from the value. The
 * function holds no state: every effect goes through lambdas the caller passes in, so the caller
 * owns both navigation and the read request. Types not matched here get only the read step.
 */
package com.pellavio.cherrypic.widgets.pages.notificationPage.view.socialTab

import com.pellavio.cherrypic.data.enumData.type.ETypeNotification
import com.pellavio.cherrypic.models.vo.notification.SocialNotificationValue

suspend fun handleSocialNotificationClick(
    value: SocialNotificationValue,
    readNotification: suspend (Long) -> Unit,
    type: ETypeNotification,
    navigateToPostPageComment: (Long, Long) -> Unit,
    navigateToPostPageByPostId: (Long) -> Unit,
    navigateToPartyContentPage: (Long?, Long?) -> Unit,
    navigateToUserPage: (Long) -> Unit,
    openLink: (String) -> Unit,
    showPurchaseLogDialog: () -> Unit,
    navigateToGuestbookPage: (Long) -> Unit,
    navigateToMyPartyPage: () -> Unit,
) {
    // Already-read values skip the read request. Because the callback suspends, navigation starts
    // only after it returns.
    if (!value.read) {
        readNotification(value.notificationId)
    }

    // Most branches apply !! to the ids they need. A notification of that type that lacks its
    // postId, commentId, triggeredBy or targetUserId throws NullPointerException instead of
    // navigating.
    when (type) {
        ETypeNotification.comment -> {
            navigateToPostPageComment(value.postId!!, value.commentId!!)
        }
        ETypeNotification.subComment -> {
            // Replies open at the parent comment when one exists. For example, parentCommentId 5
            // with commentId 9 goes to (postId, 5), while a null parent falls back to (postId, 9).
            navigateToPostPageComment(value.postId!!, value.parentCommentId ?: value.commentId!!)
        }
        ETypeNotification.receiveDonateComment -> {
            navigateToPostPageComment(value.postId!!, value.commentId!!)
        }
        ETypeNotification.sendDonateComment -> {
            navigateToPostPageComment(value.postId!!, value.commentId!!)
        }
        ETypeNotification.postLike -> {
            navigateToPostPageByPostId(value.postId!!)
        }
        ETypeNotification.commentLike -> {
            // Uses the same parent-first choice as subComment, so a like on a reply lands on its
            // parent comment.
            navigateToPostPageComment(value.postId!!, value.parentCommentId ?: value.commentId!!)
        }
        ETypeNotification.itemUsed -> {
            // Either id alone is enough to open the party content page, and the other is passed as
            // null. With both null it falls back to the post, and with no postId either the tap
            // does nothing.
            if(value.partyId != null || value.contentId != null) {
                navigateToPartyContentPage(value.partyId, value.contentId)
            }else {
                value.postId?.let {
                    navigateToPostPageByPostId(it)
                }
            }
        }
        ETypeNotification.newProductPostOfFollowingForFollower -> {
            navigateToPostPageByPostId(value.postId!!)
        }
        ETypeNotification.newProductPostForTarget -> {
            navigateToPostPageByPostId(value.postId!!)
        }
        ETypeNotification.follow -> {
            navigateToUserPage(value.triggeredBy!!)

        }
        ETypeNotification.adminMarketing -> {
            // Link-driven types open value.link and silently do nothing when it is null.
            value.link?.let {
                openLink(it)
            }
        }
        ETypeNotification.productBuy -> {
            showPurchaseLogDialog()
        }
        ETypeNotification.newPostOfFollower -> {
            navigateToPostPageByPostId(value.postId!!)
        }
        ETypeNotification.guestBook -> {
            navigateToGuestbookPage(value.targetUserId!!)
        }
        ETypeNotification.guestBookLike -> {
            navigateToGuestbookPage(value.targetUserId!!)
        }
        ETypeNotification.receiveDonateGuestBook -> {
            navigateToGuestbookPage(value.targetUserId!!)
        }
        ETypeNotification.donateGuestBook -> {
            navigateToGuestbookPage(value.targetUserId!!)
        }
        ETypeNotification.refundPartyRewardMoney -> {
            value.link?.let {
                openLink(it)
            }
        }
        ETypeNotification.rewardPeriodStart -> {
            value.link?.let {
                openLink(it)
            }
        }
        ETypeNotification.rewardMoneyPartyCompleted -> {
            value.link?.let {
                openLink(it)
            }
        }
        ETypeNotification.awardPartyWinner -> {
            value.link?.let {
                openLink(it)
            }
        }
        ETypeNotification.noRewardPartyEndedToHost -> {
            value.link?.let {
                openLink(it)
            }
        }
        ETypeNotification.noRewardPartyEndedToJoiner -> {
            value.link?.let {
                openLink(it)
            }
        }
        ETypeNotification.participatedPartyDeleted -> {
            value.link?.let {
                openLink(it)
            }
        }
        ETypeNotification.createRewardMoneyParty -> {
            value.link?.let {
                openLink(it)
            }
        }
        ETypeNotification.likePartyContent -> {
            value.link?.let {
                openLink(it)
            }
        }
        ETypeNotification.useItemInParty -> {
            value.link?.let {
                openLink(it)
            }
        }
        // Calls navigateToMyPartyPage without any id from the value. Any type not listed falls to
        // the empty else branch.
        ETypeNotification.partyCreatorSignOut -> {
            navigateToMyPartyPage()
        }
        else -> {
        }
    }
}
