/*
 * Every call returns a new Compose boolean state, initially false, unshared between callers.
 */
package com.pellavio.cherrypic.stickitUi.view.product.folder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object EditModeState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
