/*
 * Stores each given index, unchecked, into the shared Int state that holds the selection.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

import androidx.compose.runtime.MutableState

internal class SetSelectedIndex(
    private val selected: MutableState<Int>,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        selected.value = index
    }
}
