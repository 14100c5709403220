/*
 * A click handler that passes its fixed template index to onTemplate each time it runs.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

internal class PartyUploadTemplateClick(
    private val onTemplate: Function1<Int, Unit>,
    private val index: Int
) : Function0<Unit> {
    override operator fun invoke() {
        onTemplate(index)
    }
}
