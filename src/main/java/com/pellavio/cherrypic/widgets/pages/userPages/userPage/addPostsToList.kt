/*
 * Appends the given posts to the view model's post list and returns the Boolean that addAll gives
 * back.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.userPage

suspend fun UserPageViewModel.addPostsToList(list: List<UserPagePostValue>): Boolean =
    _postList.addAll(list)
