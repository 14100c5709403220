/*
 * Each call creates a separate Compose boolean state starting at false, so no two calls share it.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object CommentListVisibilityState : () -> MutableState<Boolean> { override fun invoke() = mutableStateOf(false) }
