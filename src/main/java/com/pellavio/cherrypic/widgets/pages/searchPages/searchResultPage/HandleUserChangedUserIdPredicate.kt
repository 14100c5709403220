/*
 * Returns true for user search entries whose userId equals the given id, which selects them for
 * updating.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.models.vo.user.UserSearchValue

internal class HandleUserChangedUserIdPredicate(private val userId: Long) :
    (UserSearchValue) -> Boolean {
    override fun invoke(v: UserSearchValue): Boolean =
        v.userId == userId
}
