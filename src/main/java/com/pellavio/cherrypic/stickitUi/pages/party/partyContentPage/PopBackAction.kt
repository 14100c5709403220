/*
 * Wraps popBack as a function object that simply calls it.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

class PopBackAction(private val popBack: () -> Unit) : () -> Unit {
    override fun invoke() = popBack()
}
