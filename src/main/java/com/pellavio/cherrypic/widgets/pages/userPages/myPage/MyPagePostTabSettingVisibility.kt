/*
 * Singleton factory returning a new Compose Boolean state for the post tab setting's visibility,
 * starting at false.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object MyPagePostTabSettingVisibility : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
