/*
 * Supplies a fresh Compose MutableState holding false each time it is invoked.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object CollapseHeaderStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
