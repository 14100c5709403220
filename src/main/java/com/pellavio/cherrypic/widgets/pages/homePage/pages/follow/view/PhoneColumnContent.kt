/*
 * Fills a lazy list for the phone layout with a focused-user header followed by one entry per
 * followed user. The header builder and the per-item builder get the same list, focus and
 * selection callback, so both draw from one snapshot of the state. The item count and the
 * content-type lookup also read that list, which keeps every index in range.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import androidx.compose.foundation.lazy.LazyListScope
import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue

internal class PhoneColumnContent(
    private val followingUserList: List<FollowingUserValue>,
    private val focusedFollowingUser: FollowingUserValue?,
    private val setFollowingUserSelected: (FollowingUserValue?) -> Unit,
    private val dirty: Int
) {
    operator fun invoke(lazyRow: LazyListScope) {
        val focusedItemHeader = PhoneFocusedItemHeader(
            selectedUserApp = this.focusedFollowingUser,
            selectCurrentUser = this.setFollowingUserSelected,
            dirty = this.dirty
        )
        lazyRow.item(content = { focusedItemHeader(this) })

        val itemsContent = PhoneItemsContent(
            items = this.followingUserList,
            focusedFollowingUser = this.focusedFollowingUser,
            setFollowingUserSelected = this.setFollowingUserSelected,
            dirty = this.dirty
        )
        // key = null falls back to position keys. With 3 users the list holds 4 entries: the
        // header first, then the users at item indices 0 to 2.
        lazyRow.items(
            count = this.followingUserList.size,
            key = null,
            itemContent = { index -> itemsContent(this, index) },
            contentType = PhoneContentType(
                contentType = PhoneNullContentType,
                items = this.followingUserList
            )::invoke
        )
    }
}
