/*
 * Supplies a fresh Compose boolean state that starts closed (false).
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object IsOpenStateFactory : () -> MutableState<Boolean> by { mutableStateOf(false) }
