/*
 * Converts the searched users with the model's convert, then appends the converted entries to its
 * user list; it is a suspend function.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.models.dto.repo.user.SearchUserModel

internal suspend fun loadInitUserListAdd(model: SearchResultViewModel, list: List<SearchUserModel>) =
    model._userList.addAll(model.convert(list))
