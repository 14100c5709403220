/*
 * List version: yields null for every index, after reading items[index], which throws when out of
 * range.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page.view

internal class ListItemContentType(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
