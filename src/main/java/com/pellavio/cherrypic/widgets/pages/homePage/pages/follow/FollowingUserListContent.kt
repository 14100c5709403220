/*
 * Adapts the following-user strip into lazy list item content by implementing the composable
 * function type itself. An instance can therefore be passed directly where such a lambda is
 * expected. Each composition passes down the view model's user list and current focused user, and
 * hands on the click and paging callbacks unchanged.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue
import com.pellavio.cherrypic.widgets.pages.homePage.HomeFollowViewModelBase
import com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view.FollowingUserListPhone
import kotlinx.coroutines.CoroutineScope

class FollowingUserListContent(
    private val followViewModel: HomeFollowViewModelBase,
    private val focusUser:(FollowingUserValue)->Unit,
    private val loadMoreUserList:(CoroutineScope)->Unit
) :@Composable (LazyItemScope)->Unit{
    @Composable
    override fun invoke(p1: LazyItemScope) {
        FollowingUserListPhone(
            userListValue = followViewModel.followingUserList,
            focusedUser = followViewModel.focusedUser.value,
            clickUserIcon = focusUser,
            loadMoreUserList = loadMoreUserList
        )
    }
}
