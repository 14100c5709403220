/*
 * Calls the source-view callback with null rather than a content id.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

internal class ShowSourceViewAction(
    private val showSourceViewByContentId: (id: Long?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        showSourceViewByContentId(null)
    }
}
