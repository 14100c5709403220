/*
 * Singleton one-argument callback that discards its String and returns Unit.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

internal object RegisterPageLambda3_1_1 : Function1<String, Unit> {
    override fun invoke(it: String) = Unit
}
