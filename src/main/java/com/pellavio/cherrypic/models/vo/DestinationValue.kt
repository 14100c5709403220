/*
 * Defines a closed set of destination variants: each subclass is either a singleton object that
 * takes no arguments or a data class holding the ids or strings it needs. Because the class is
 * sealed, a when over it can be exhaustive without an else branch.
 */
package com.pellavio.cherrypic.models.vo

import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult

sealed class DestinationValue {
    object HomePage : DestinationValue()

    /**
     * tabName has a default, so this variant can be built with no argument, unlike SettingPage.
     */
    data class AnnouncementPage(
        val tabName: String = "",
    ) : DestinationValue()

    object LoginPage : DestinationValue()

    data class SettingPage(
        val tabName: String,
    ) : DestinationValue()

    data class UserPage(
        val userId: Long,
    ) : DestinationValue()

    /**
     * All three fields are nullable, so any of them may be absent.
     */
    data class PartyHomePage(
        val partyId: Long?,
        val contentId: Long?,
        val detail: String?,
    ) : DestinationValue()

    object NotificationPage : DestinationValue()

    data class GuestbookPage(
        val userId: Long,
    ) : DestinationValue()

    data class DirectMessagePage(
        val roomId: String,
    ) : DestinationValue()

    data class SearchPage(
        val keyword: String,
        val category: ECategorySearchResult,
    ) : DestinationValue()

    data class TagPage(
        val tagId: Long,
    ) : DestinationValue()

    object CheckInEventPage : DestinationValue()

    object KeyboardSettingPage : DestinationValue()

    data class PostPage(val postId: Long) : DestinationValue()
    data class PostPageComment(val postId: Long, val commentId: Long) : DestinationValue()

    object SubscriptionPlanPage : DestinationValue()
}
