/*
 * Describes the signed-in user's cached session data and the suspend calls that refresh it. Every
 * load and init call except loadUserInfo takes an access token and returns only ApiState<Unit>,
 * carrying no payload beyond Unit. Values typed as State can be observed by Compose; the remaining
 * properties are plain lists, maps, booleans and ids.
 */
package com.pellavio.cherrypic.repositories.sources.local.userInfo

import android.content.Context
import androidx.compose.runtime.State
import com.pellavio.cherrypic.data.enumData.menu.category.ECategoryMyPagePostPublic
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.subscription.CherryPlanReceiptValue
import com.pellavio.cherrypic.models.vo.subscription.CherrypicerValue
import com.pellavio.cherrypic.models.vo.tag.communityTag.FollowingCommunityTagValue
import com.pellavio.cherrypic.models.vo.user.MyUserValue

interface CherrypicUserInfo {
    val isLoaded: Boolean
    /** The call form most callers use; the JVM name keeps it apart from the property's getter. */
    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("isLoadedNow") fun isLoaded(): Boolean = isLoaded
    val user: State<MyUserValue?>
    /**
     * Typed as a plain List rather than State, so the interface itself promises callers no change
     * notification.
     */
    val followingTags: List<FollowingCommunityTagValue>
    suspend fun initFollowingTags(accessToken: String): ApiState<Unit>
    suspend fun loadMoreFollowingTags(accessToken: String): ApiState<Unit>
    val followingTagsForAmplitude: List<String>
    val blockedUserIds: List<Long>
    suspend fun loadBlockedUserIds(accessToken: String): ApiState<Unit>
    val blockedPostIds: List<Long>
    suspend fun loadBlockedPostIds(accessToken: String): ApiState<Unit>
    val cherrypicerState: State<CherrypicerValue?>
    suspend fun loadCherrypicerState(accessToken: String): ApiState<Unit>
    val usingCherryStyle: Boolean
    val usingCherryStudio: Boolean
    val currentIME: State<String>
    val cherryBalance: State<Int>
    suspend fun setCherryBalance(cherry: Int)
    val unreadNotificationMap: Map<ECategoryNotification, Int>
    suspend fun loadCountUnReadNotificationMap(accessToken: String): ApiState<Unit>
    val cherryPlanReceiptMap: State<Map<ETypeCherryPlan, CherryPlanReceiptValue>>
    suspend fun loadCherryPlanReceiptMap(accessToken: String): ApiState<Unit>
    fun isCherryPlanActive(type: ETypeCherryPlan): Boolean
    suspend fun loadCherryBalance(accessToken: String): ApiState<Unit>
    suspend fun loadUserInfo(accessToken: String)
    val selfUserId: Long?
    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("selfUserIdNow") fun getSelfUserId(): Long? = selfUserId
    fun isMe(userId: Long?): Boolean
    suspend fun addOneNameTicket()
    suspend fun consumeOneNameTicket()
    suspend fun logOut()
    /**
     * Returns Boolean? rather than Boolean, so callers must handle a null result as well as true
     * and false.
     */
    fun isBlocked(userId: Long?): Boolean?
    fun refreshCurrentIME(context: Context)
    fun updateUserInfo(defaultPostView: ECategoryMyPagePostPublic)
    fun readOneNotification(category: ECategoryNotification)
    fun readNotificationByTab(category: ECategoryNotification)
    fun readAllNotification()
}
