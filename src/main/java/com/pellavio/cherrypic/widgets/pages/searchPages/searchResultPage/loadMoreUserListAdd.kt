/*
 * Converts the extra users with the model's convert, then appends them after the users already in
 * the list.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import com.pellavio.cherrypic.models.dto.repo.user.SearchUserModel

internal suspend fun loadMoreUserListAdd(model: SearchResultViewModel, list: List<SearchUserModel>) =
    model._userList.addAll(model.convert(list))
