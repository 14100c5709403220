/*
 * Supplies a new Compose state that starts at the pair (-1L, 0) each time it is invoked.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object MessageSendCountLogInit: ()->MutableState<Pair<Long,Int>>{
    override fun invoke(): MutableState<Pair<Long, Int>> {
        return mutableStateOf(Pair(-1L, 0))
    }
}
