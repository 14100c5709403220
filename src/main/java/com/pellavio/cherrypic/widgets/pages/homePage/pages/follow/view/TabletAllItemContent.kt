/*
 * Draws the leading "all" entry of the tablet list, which stands for no single user being chosen.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue
import kotlinx.coroutines.CoroutineScope

internal class TabletAllItemContent(
    private val screenType: ETypeScreenByWidth,
    private val focusedFollowingUser: FollowingUserValue?,
    private val dirty: Int,
    private val setFollowingUserSelected: (FollowingUserValue?, CoroutineScope) -> Unit,
    private val scope: CoroutineScope
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // A tap sends a null user with the shared scope. The entry shows as focused exactly when
        // the focused user is null, so it is never focused together with a user entry.
        TabletAllItem(
            screenType = this.screenType,
            onClick = TabletSelectAllAction(
                setFollowingUserSelected = this.setFollowingUserSelected,
                scope = this.scope
            ),
            isFocused = this.focusedFollowingUser == null
        )
    }
}
