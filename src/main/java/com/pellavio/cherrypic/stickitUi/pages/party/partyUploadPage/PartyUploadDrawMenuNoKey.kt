/*
 * A key function that ignores its item and always returns null.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

internal data object PartyUploadDrawMenuNoKey : Function1<Any, Any?> {
    override operator fun invoke(item: Any): Any? {
        return null
    }
}
