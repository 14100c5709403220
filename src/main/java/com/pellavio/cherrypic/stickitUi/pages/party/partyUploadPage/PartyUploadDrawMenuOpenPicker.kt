/*
 * A click handler that forwards each call to the stored onColorPicker callback.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

internal class PartyUploadDrawMenuOpenPicker(
    private val onColorPicker: Function0<Unit>
) : Function0<Unit> {
    override operator fun invoke() {
        onColorPicker()
    }
}
