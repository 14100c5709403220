/*
 * Inverts the cannotSubscribe state each time it runs; for example, false becomes true and true
 * becomes false.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

import androidx.compose.runtime.MutableState

internal class ToggleCannotSubscribe(
    private val cannotSubscribe: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        cannotSubscribe.value = !cannotSubscribe.value
    }
}
