/*
 * Renders one user row in the search results by passing each item, together with fixed page-level
 * values, to ItemSearchResultUser. setFollow is held as a State, so the follow handler can change
 * without rebuilding this object. selfId may be null.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.pellavio.cherrypic.models.vo.user.UserSearchValue
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue

data class SearchResultUserItemContent(
    private val selfId: Long?,
    private val setFollow: State<(UserEditFollowDataValue) -> Unit>,
    private val navigateToUserPage: (Long) -> Unit,
) : @Composable (UserSearchValue) -> Unit {
    @Composable
    override fun invoke(item: UserSearchValue) {
        ItemSearchResultUser(
            selfId = selfId,
            user = item,
            setFollow = setFollow,
            onClick = navigateToUserPage,
        )
    }
}
