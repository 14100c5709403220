/*
 * Appends posts to the view model's list; returns true if it changed.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

internal fun UserPageViewModel.addPosts(list: List<UserPagePostValue>): Boolean =
    _postList.addAll(list)
