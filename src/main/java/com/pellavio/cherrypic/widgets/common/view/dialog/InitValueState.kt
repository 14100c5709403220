/*
 * Each invocation creates a new observable Boolean state set to false, so separate callers never
 * share updates.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object InitValueState: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }

}
