/*
 * A suspending function with an empty body, so a call returns at once and changes no state.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myNoteView

internal suspend fun loadMoreGrid() {}
