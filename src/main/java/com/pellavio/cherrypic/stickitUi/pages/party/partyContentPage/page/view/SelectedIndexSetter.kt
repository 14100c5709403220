/*
 * Callback that stores the given index in the shared mutable state, replacing any earlier
 * selection.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.view

import androidx.compose.runtime.MutableState

internal class SelectedIndexSetter(private val selected: MutableState<Int?>) : (Int) -> Unit {
    override fun invoke(index: Int) {
        selected.value = index
    }
}
