/*
 * Adapts a content-type function that works on items into one that works on indices, by looking up
 * items[index] first.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

internal class PartyUploadBackgroundMenuContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
