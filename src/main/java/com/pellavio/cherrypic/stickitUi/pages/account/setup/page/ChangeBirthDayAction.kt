/*
 * Wraps the given callback as a function object whose invocation simply runs it.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.setup.page

internal class ChangeBirthDayAction(
    private val changeBirthDay: () -> Unit
) : () -> Unit {
    override fun invoke() {
        changeBirthDay()
    }
}
