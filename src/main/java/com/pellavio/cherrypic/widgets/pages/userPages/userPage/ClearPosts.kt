/*
 * Empties the view model's post list in place.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

internal fun UserPageViewModel.clearPosts() {
    _postList.clear()
}
