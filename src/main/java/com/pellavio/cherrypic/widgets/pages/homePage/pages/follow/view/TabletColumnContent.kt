/*
 * Builds the tablet list with an "all" entry at the top, then one entry per followed user. Every
 * entry is built from the same list, screen type, focus, callback and coroutine scope. Selection
 * goes through a callback that also receives the scope.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import androidx.compose.foundation.lazy.LazyListScope
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue
import kotlinx.coroutines.CoroutineScope

internal class TabletColumnContent(
    private val followingUserList: List<FollowingUserValue>,
    private val screenType: ETypeScreenByWidth,
    private val focusedFollowingUser: FollowingUserValue?,
    private val dirty: Int,
    private val setFollowingUserSelected: (FollowingUserValue?, CoroutineScope) -> Unit,
    private val scope: CoroutineScope
) {
    operator fun invoke(lazyColumn: LazyListScope) {
        val allItemContent = TabletAllItemContent(
            screenType = this.screenType,
            focusedFollowingUser = this.focusedFollowingUser,
            dirty = this.dirty,
            setFollowingUserSelected = this.setFollowingUserSelected,
            scope = this.scope
        )
        // Added before the users, so it always sits at list position 0.
        lazyColumn.item(
            content = { allItemContent(this) }
        )

        val itemsContent = TabletItemsContent(
            items = this.followingUserList,
            screenType = this.screenType,
            focusedFollowingUser = this.focusedFollowingUser,
            dirty = this.dirty,
            setFollowingUserSelected = this.setFollowingUserSelected,
            scope = this.scope
        )
        // The count and the content-type lookup read the list that the item builder indexes, so
        // indices stay in range. With 3 users there are 4 entries, and the users get item indices
        // 0 to 2. key = null uses position keys, and each content type is null.
        lazyColumn.items(
            count = this.followingUserList.size,
            key = null,
            itemContent = { index -> itemsContent(this, index) },
            contentType = TabletContentType(
                contentType = TabletNullContentType,
                items = this.followingUserList
            )::invoke
        )
    }
}
