/*
 * Switches the subscribing-membership flag to its opposite on every call, writing straight into
 * the caller's MutableState.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

import androidx.compose.runtime.MutableState

internal class ToggleSubscribingMembership(
    private val subscribingMembership: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        subscribingMembership.value = !subscribingMembership.value
    }
}
