package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.pellavio.cherrypic.models.vo.user.UserSearchValue
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue

// Item content for a user entry in the search results; the modifier is left at its default.
private fun searchResultUserItem(
    selfId: Long?,
    setFollow: State<(UserEditFollowDataValue) -> Unit>,
    navigateToUserPage: (Long) -> Unit,
): @Composable (UserSearchValue) -> Unit = { item ->
    ItemSearchResultUser(
        selfId = selfId,
        user = item,
        setFollow = setFollow,
        onClick = navigateToUserPage,
    )
}
