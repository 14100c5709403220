/*
 * Like the pressure variant, returns a separate MutableState that starts false on each call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class BrushTipOptionViewOpen : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
