/*
 * Sets the shared refreshing flag while the comment-list refresh callback runs.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.runtime.MutableState

suspend fun refreshComments(
    refreshing: MutableState<Boolean>,
    refreshCommentList:   () -> Unit
) {
    refreshing.value = true
    refreshCommentList()
    // Runs only after the non-suspending callback returns.
    refreshing.value = false
}
