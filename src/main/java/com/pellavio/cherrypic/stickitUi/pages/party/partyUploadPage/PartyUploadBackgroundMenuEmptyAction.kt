/*
 * A click action that does nothing, shared as one stateless object.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

internal data object PartyUploadBackgroundMenuEmptyAction : Function0<Unit> {
    override operator fun invoke() {
    }
}
