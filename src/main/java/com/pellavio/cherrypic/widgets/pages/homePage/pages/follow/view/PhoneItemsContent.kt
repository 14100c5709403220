/*
 * Draws one followed user in the phone list, looked up by position, with a tap that selects that
 * user.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue

internal class PhoneItemsContent(
    private val items: List<FollowingUserValue>,
    private val setFollowingUserSelected: (FollowingUserValue?) -> Unit,
    private val dirty: Int,
    private val focusedFollowingUser: FollowingUserValue?
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val userItem: FollowingUserValue = items[index]

        // remember reuses the select action across recompositions until the callback or the user
        // changes, and then builds a new one. A null name shows the unknown-user string, and focus
        // is decided by equality with the focused user.
        return PhoneItem(
            action = remember(
                setFollowingUserSelected,
                userItem
            ) { return@remember PhoneSelectUserAction(setFollowingUserSelected, userItem) },
            profile = userItem.userProfile.orEmpty(),
            userName = userItem.userName ?: LocalContext.current.getString(R.string.unknown_user_name),
            isFocused = userItem == this.focusedFollowingUser
        )
    }
}
