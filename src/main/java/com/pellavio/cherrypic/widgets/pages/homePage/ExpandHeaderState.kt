/*
 * Creates a new Compose boolean state starting at true; each invoke returns a separate, unshared
 * instance.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ExpandHeaderState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(true)
    }
}
