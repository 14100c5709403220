/*
 * Turns a key function that works on items into one that works on indices, reading items[index]
 * and passing it on.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

internal class PartyUploadBackgroundMenuKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
