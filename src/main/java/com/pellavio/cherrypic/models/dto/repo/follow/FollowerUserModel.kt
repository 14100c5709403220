/*
 * Follow record with three ids, an alarm flag and a time string, plus nullable isFollowing and two
 * nullable nested detail models.
 */
package com.pellavio.cherrypic.models.dto.repo.follow

data class FollowerUserModel(
    val id: Long,
    val userId: Long,
    val followerId: Long,
    val alarm: Boolean,
    val createdAt: String,
    val isFollowing: Boolean?,
    val user: FollowerUserDetailModel?,
    val follower: FollowingUserDetailModel?
)
