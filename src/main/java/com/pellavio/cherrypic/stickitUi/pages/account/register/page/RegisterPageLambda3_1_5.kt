/*
 * Singleton one-argument callback that drops its String input and returns Unit.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

internal object RegisterPageLambda3_1_5 : Function1<String, Unit> {
    override fun invoke(it: String) = Unit
}
