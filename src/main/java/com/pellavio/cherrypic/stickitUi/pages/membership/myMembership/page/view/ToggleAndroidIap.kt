/*
 * Flips the androidIap flag on each call, so two calls restore the original value.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

import androidx.compose.runtime.MutableState

internal class ToggleAndroidIap(
    private val androidIap: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        androidIap.value = !androidIap.value
    }
}
