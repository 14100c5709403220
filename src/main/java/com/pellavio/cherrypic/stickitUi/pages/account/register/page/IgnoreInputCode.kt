/*
 * Holds a no-op string callback that ignores whatever input it receives.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

private object IgnoreInputCode : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
