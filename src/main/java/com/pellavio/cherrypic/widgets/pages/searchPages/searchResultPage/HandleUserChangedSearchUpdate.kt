/*
 * Maps a user search entry to the value that applyChanges returns for the stored user changes, so
 * user updates also reach search results.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.models.vo.user.UserSearchValue
import com.pellavio.cherrypic.sync.updateValues.applyChanges

internal class HandleUserChangedSearchUpdate(private val changes: UserChangesValue) :
    (UserSearchValue) -> UserSearchValue {
    override fun invoke(it: UserSearchValue): UserSearchValue =
        it.applyChanges(changes)
}
