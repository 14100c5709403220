/*
 * Replaces searched users with the response data, clearing first so no old results remain.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageUserValue

private fun DirectMessageViewModel.replaceSearchedUsers(response: ApiState<List<DirectMessageUserValue>>): Boolean {
    _searchedUsers.clear()
    // Throws on null data; returns false when data is an empty list.
    return _searchedUsers.addAll(response.data!!)
}
