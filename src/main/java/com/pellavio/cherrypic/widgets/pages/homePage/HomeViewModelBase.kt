/*
 * Declares what a home page view model must expose: announcements, followed tags, posts, category
 * and filter choices, and header badges, with the changeable values held as Compose State so
 * composables reading them recompose on change.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.runtime.State

import com.pellavio.cherrypic.data.enumData.category.ECategoryHomePost
import com.pellavio.cherrypic.data.enumData.category.ESubcategoryHome
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.models.vo.announcement.HomeAnnouncementValue
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.tag.communityTag.FollowingCommunityTagValue

interface HomeViewModelBase {
    fun isLogin(): Boolean

    val announcementList: List<HomeAnnouncementValue>

    val followingTagList: List<FollowingCommunityTagValue>
    /**
     * Despite its name, this holds a whole tag value, not an id, and may be null.
     */
    val focusedTagId: State<FollowingCommunityTagValue?>

    val postsRefreshing: State<Boolean>
    val postList: List<PostValue>
    fun isFixed(postId: Long): Boolean
    fun getPostQuery(postId: Long): PostQuery

    /**
     * Category and subcategory are nullable, while both filters below are not.
     */
    val postCategory: State<ECategoryHomePost?>
    val subcategory: State<ESubcategoryHome?>
    val productFilter: State<EFilterHomeProduct>
    val priceFilter: State<EFilterHomePrice>

    val hasUnreadMessage: State<Boolean>
    /**
     * Typed as an Int count, not a Boolean flag.
     */
    val hasUnreadNotification: State<Int>
    val cherryBalance: State<Int>
    val checkInNotYet: State<Boolean>
}
