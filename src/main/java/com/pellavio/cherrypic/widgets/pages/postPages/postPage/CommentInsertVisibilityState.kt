/*
 * Each call returns a new nullable Compose boolean state starting at null, a third value beside
 * true and false.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object CommentInsertVisibilityState :
    () -> MutableState<Boolean?> { override fun invoke() = mutableStateOf<Boolean?>(null) }
