/*
 * Resets the delete-content dialog state by passing null instead of an id.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

internal class DeleteContentDialogAction(
    private val showDeleteContentDialog: (id: Long?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showDeleteContentDialog(null)
    }
}
