/*
 * Yields null for every index; reading items[index] first still throws on an out-of-range index.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.view

internal class ArrayItemContentType(private val items: Array<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
