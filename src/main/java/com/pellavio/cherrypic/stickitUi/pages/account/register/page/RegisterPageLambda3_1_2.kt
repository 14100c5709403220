/*
 * Singleton zero-argument callback that does nothing and simply returns Unit.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

internal object RegisterPageLambda3_1_2 : Function0<Unit> {
    override fun invoke() = Unit
}
