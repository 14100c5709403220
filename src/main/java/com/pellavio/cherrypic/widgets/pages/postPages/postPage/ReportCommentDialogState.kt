/*
 * Creates a new nullable Long Compose state that starts as null. Each call yields a separate state
 * object.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ReportCommentDialogState : () -> MutableState<Long?> {

    override fun invoke() = mutableStateOf<Long?>(null)
}
