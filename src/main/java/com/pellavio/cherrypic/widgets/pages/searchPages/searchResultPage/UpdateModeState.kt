/*
 * Creates a new Compose mutable state for the post mode on each call, starting at ALL, so each
 * caller gets its own holder.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.pellavio.cherrypic.data.enumData.status.EStatusPostMode

private object UpdateModeState : () -> MutableState<EStatusPostMode> {
    override fun invoke(): MutableState<EStatusPostMode> {
        return mutableStateOf(EStatusPostMode.ALL)
    }
}
