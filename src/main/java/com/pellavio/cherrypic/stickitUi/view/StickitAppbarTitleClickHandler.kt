/*
 * Calls onTitleClicked when the boolean click flag is true and does nothing when it is false.
 */
package com.pellavio.cherrypic.stickitUi.view

internal class StickitAppbarTitleClickHandler(
    val onTitleClicked: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isClicked: Boolean) {
        if (isClicked) onTitleClicked()
    }
}
