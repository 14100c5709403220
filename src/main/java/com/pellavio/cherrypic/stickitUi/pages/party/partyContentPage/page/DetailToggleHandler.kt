/*
 * Flips detail visibility on click by passing the opposite of the current State to expandDetail.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import androidx.compose.runtime.State

class DetailToggleHandler(
    private val expandDetail: (Boolean) -> Unit,
    private val detailVisibility: State<Boolean>,
) {
    fun onClick(clicked: Boolean) {
        // Calls with false are ignored.
        if (clicked) {
            expandDetail(!detailVisibility.value)
        }
    }
}
