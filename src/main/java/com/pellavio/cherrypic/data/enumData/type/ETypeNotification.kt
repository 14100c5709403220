/*
 * Gives each notification kind a title string, an optional icon that replaces the category icon,
 * and a flag for an action button on the item. Many kinds share one title, so the title alone
 * cannot tell kinds apart; only the constant can. A constant with only a title keeps the defaults:
 * no override icon and hasAction false.
 */
package com.pellavio.cherrypic.data.enumData.type

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pellavio.cherrypic.R

/**
 * The kinds of notification the server sends, named as its payload "type" strings.
 * notificationTypeNameRes is the kind's title, overrideCategoryIcon replaces the category icon
 * when set, and hasAction shows the decorate button on the item.
 */
enum class ETypeNotification(
    @StringRes val notificationTypeNameRes: Int,
    @DrawableRes val overrideCategoryIcon: Int? = null,
    val hasAction: Boolean = false
) {
    /**
     * A constant given only a title keeps the category icon and shows no button on its item.
     */
    comment(R.string.type_notification_comment),
    subComment(R.string.type_notification_subcomment),
    /**
     * Receiving and sending a donation share the cherry-prize title, as do the two donation guest
     * book kinds below.
     */
    receiveDonateComment(R.string.type_notification_cherry_prize),
    sendDonateComment(R.string.type_notification_cherry_prize),
    postLike(R.string.type_notification_like),
    commentLike(R.string.type_notification_like),
    /**
     * hasAction is true for four kinds: this one, the two new-product-post kinds just below, and
     * useItemInParty.
     */
    itemUsed(R.string.type_notification_etc, hasAction = true),
    newProductPostOfFollowingForFollower(R.string.type_notification_new_post, hasAction = true),
    newProductPostForTarget(R.string.type_notification_new_post, hasAction = true),
    newPostOfFollower(R.string.type_notification_new_post),
    follow(R.string.type_notification_follow),
    adminMarketing(R.string.type_notification_marketing),
    productBuy(R.string.type_notification_buy),
    /**
     * This is the only kind that sets overrideCategoryIcon. The settlement kinds share its sell
     * title but keep the category icon.
     */
    productSelled(R.string.type_notification_sell, R.drawable.new_ic_notification_page_sell_log_title),
    settlementRequested(R.string.type_notification_sell),
    settlementApproved(R.string.type_notification_sell),
    guestBook(R.string.type_notification_comment),
    guestBookLike(R.string.type_notification_like),
    receiveDonateGuestBook(R.string.type_notification_cherry_prize),
    donateGuestBook(R.string.type_notification_cherry_prize),
    /**
     * From here down to partyCreatorSignOut, each kind takes the party title except
     * likePartyContent, which takes the like title.
     */
    refundPartyRewardMoney(R.string.type_notification_party),
    rewardPeriodStart(R.string.type_notification_party),
    rewardMoneyPartyCompleted(R.string.type_notification_party),
    awardPartyWinner(R.string.type_notification_party),
    noRewardPartyEndedToHost(R.string.type_notification_party),
    noRewardPartyEndedToJoiner(R.string.type_notification_party),
    participatedPartyDeleted(R.string.type_notification_party),
    createRewardMoneyParty(R.string.type_notification_party),
    likePartyContent(R.string.type_notification_like),
    useItemInParty(R.string.type_notification_party, hasAction = true),
    partyCreatorSignOut(R.string.type_notification_party),
    adminNews(R.string.type_notification_announce),
    adminEvent(R.string.type_notification_event),
    /**
     * Reports on posts, comments and guest books all share the report title, whether they tell a
     * result or say the report was invalid.
     */
    reportPostResult(R.string.type_notification_report),
    reportCommentResult(R.string.type_notification_report),
    reportPostInvalid(R.string.type_notification_report),
    reportGuestBookInvalid(R.string.type_notification_report),
    hidePopularPost(R.string.type_notification_cherrypic),
    undoRevealPopularPost(R.string.type_notification_cherrypic),
    adminStopPost(R.string.type_notification_cherrypic),
    adminStopComment(R.string.type_notification_cherrypic)
}
