/*
 * Declares the read-only following state: user and post lists, plus a refreshing flag and focused
 * user held as Compose State values.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.runtime.State

import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue
import com.pellavio.cherrypic.models.vo.post.PostValue

interface HomeFollowViewModelBase {

    // Following User

    val followingUserList: List<FollowingUserValue>
    val followingUserPostList: List<PostValue>
    val followingPostsRefreshing: State<Boolean>
    val focusedUser: State<FollowingUserValue?>
}
