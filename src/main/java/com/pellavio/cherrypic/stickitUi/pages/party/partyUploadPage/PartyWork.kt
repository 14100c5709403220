/*
 * A unit of change that PartyUploadView applies to the view model on a timer tick.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

interface PartyWork {
    fun work(viewModel: PartyUploadViewModel)
}
