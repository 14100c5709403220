/*
 * Runs the given delete callback and changes no view-model state.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

fun PartyContentViewModel.invokeOnDelete(onDelete: () -> Unit) {
    onDelete()
}
