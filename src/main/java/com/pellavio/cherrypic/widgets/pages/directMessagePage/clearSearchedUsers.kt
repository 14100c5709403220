/*
 * Empties the searched-user results in place, keeping the same list object.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

private fun DirectMessageViewModel.clearSearchedUsers() {
    _searchedUsers.clear()
}
