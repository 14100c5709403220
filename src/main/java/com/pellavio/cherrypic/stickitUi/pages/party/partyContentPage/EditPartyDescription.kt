/*
 * Updates the loaded party's description, does nothing if no detail is loaded, then calls
 * onSuccess.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

fun PartyContentViewModel.editPartyDescription(description: String, onSuccess: () -> Unit) {
    _partyDetailValue.value = _partyDetailValue.value?.copy(
        partyDescription = description
    )
    onSuccess()
}
