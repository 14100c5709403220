/*
 * A click handler that reports its fixed color to onColorChange each time it is invoked.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

internal class PartyUploadDrawMenuSwatchClick(
    private val onColorChange: Function1<Int, Unit>,
    private val color: Int
) : Function0<Unit> {
    override operator fun invoke() {
        onColorChange(color)
    }
}
