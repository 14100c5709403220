/*
 * Supplies a factory object: each invocation returns a new, separate Compose boolean state that
 * starts as false.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object PushEnabledDialogVisibility : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
