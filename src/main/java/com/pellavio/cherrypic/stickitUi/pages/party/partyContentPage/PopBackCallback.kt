/*
 * A function object whose invoke forwards directly to the popBack lambda.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage

class PopBackCallback(private val popBack: () -> Unit) : () -> Unit {
    override fun invoke() = popBack()
}
