/*
 * Returns copies of user and post values with a UserChangesValue applied, taking over only the
 * follow flag and, for followings, the alarm setting; every other field keeps its value. The post
 * variants push the follow flag into the nested product when there is one and leave a null product
 * null. Each top-level wrapper compiles to the same JVM signature as the extension it calls, so
 * JvmName gives it a distinct name.
 */
package com.pellavio.cherrypic.sync.updateValues

import com.pellavio.cherrypic.models.vo.follow.FollowerUserValue
import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.product.copy
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.models.vo.user.UserSearchValue
import com.pellavio.cherrypic.models.vo.user.UserValue

fun UserValue.applyChanges(changes: UserChangesValue): UserValue {
    return this.copy(
        isFollow = changes.isFollow
    )
}


fun UserSearchValue.applyChanges(changes: UserChangesValue): UserSearchValue {
    return this.copy(
        isFollowed = changes.isFollow
    )
}


fun FollowingUserValue.applyChanges(changes: UserChangesValue): FollowingUserValue {
    // The follow flag and the alarm are both replaced from the change, even if only one of them
    // moved.
    return this.copy(
        userFollow = changes.isFollow,
        alarm = changes.alarm_
    )
}


fun FollowerUserValue.applyChanges(changes: UserChangesValue): FollowerUserValue {
    return this.copy(
        userFollow = changes.isFollow
    )
}


/**
 * 아래 로직은 user에서 팔로우 여부가 업데이트됐다면 post에서 팔로우 여부를 업데이트 시키는 로직이다.
 */
fun PostDetailValue.applyChanges(changes: UserChangesValue): PostDetailValue {
    // The flag is written in two places here, so isFollowingUser and product.isFollow stay equal.
    return this.copy(
        isFollowingUser = changes.isFollow,
        product = product?.copy(isFollow = changes.isFollow)
    )
}
/**
 * 아래 로직은 user에서 팔로우 여부가 업데이트됐다면 post에서 팔로우 여부를 업데이트 시키는 로직이다.
 */
fun PostValue.applyChanges(changes: UserChangesValue): PostValue {
    // PostValue has only the product to carry the flag, so a post without a product comes back
    // unchanged.
    return this.copy(
        product = product?.copy(isFollow = changes.isFollow)
    )
}

@JvmName("applyUserChangesOfFollowing")
fun applyChanges(user: FollowingUserValue, changes: UserChangesValue): FollowingUserValue = user.applyChanges(changes)

@JvmName("applyUserChangesOfPost")
fun applyChanges(post: PostValue, changes: UserChangesValue): PostValue = post.applyChanges(changes)

@JvmName("applyUserChangesOfDetail")
fun applyChanges(post: PostDetailValue, changes: UserChangesValue): PostDetailValue = post.applyChanges(changes)
