/*
 * Creates a fresh Compose Int state for the previously shown event index, starting at -1, below
 * any list index.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object PrevShownEventIndexInit : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(-1)
    }

}
