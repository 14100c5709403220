/*
 * Singleton one-argument callback accepting a String and doing nothing with it.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

internal object RegisterPageLambda3_1_7 : Function1<String, Unit> {
    override fun invoke(it: String) = Unit
}
