/*
 * Marks the shared refreshing flag true while the sub-comment list reloads, then clears it
 * afterwards.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.information

import androidx.compose.runtime.MutableState

suspend fun refreshSubComments(refreshing: MutableState<Boolean>, refreshSubCommentList: () -> Unit) {
    refreshing.value = true
    refreshSubCommentList()
    refreshing.value = false
}
