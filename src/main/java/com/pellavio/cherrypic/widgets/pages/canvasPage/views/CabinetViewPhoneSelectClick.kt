/*
 * Wraps the select callback as a no-argument function object that forwards every call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

internal class CabinetViewPhoneSelectClick(
    private val onClickSelect: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClickSelect()
    }
}
