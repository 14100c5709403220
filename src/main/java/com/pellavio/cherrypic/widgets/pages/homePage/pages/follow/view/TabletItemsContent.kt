/*
 * Draws one followed user in the tablet list, picked by position, with a tap that selects that
 * user through the shared coroutine scope.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue
import kotlinx.coroutines.CoroutineScope

internal class TabletItemsContent(
    private val items: List<FollowingUserValue>,
    private val screenType: ETypeScreenByWidth,
    private val focusedFollowingUser: FollowingUserValue?,
    private val dirty: Int,
    private val setFollowingUserSelected: (FollowingUserValue?, CoroutineScope) -> Unit,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index comes from items(count = size) over this same list, so it stays below
        // items.size. A shorter list here would throw.
        val userItem: FollowingUserValue = items[index]

        // A null name becomes the unknown-user string and a null profile becomes empty. Focus is
        // decided by equality, so only a user equal to the focused one is marked.
        return TabletUserItem(
            screenType = this.screenType,
            onClick = TabletSelectUserAction(
                setFollowingUserSelected = this.setFollowingUserSelected,
                followingUser = userItem,
                scope = this.scope
            ),
            profile = userItem.userProfile.orEmpty(),
            userName = userItem.userName ?: LocalContext.current.getString(R.string.unknown_user_name),
            isFocused = userItem == this.focusedFollowingUser
        )
    }
}
