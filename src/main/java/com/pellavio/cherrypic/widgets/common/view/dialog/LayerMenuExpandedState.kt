/*
 * Returns a new Compose MutableState<Boolean> set to false on every call, so each caller owns its
 * own flag.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object LayerMenuExpandedState: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
