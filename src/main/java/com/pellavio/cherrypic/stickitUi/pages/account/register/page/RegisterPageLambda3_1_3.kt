/*
 * Singleton one-argument callback that ignores the given String, returning Unit.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

internal object RegisterPageLambda3_1_3 : Function1<String, Unit> {
    override fun invoke(it: String) = Unit
}
