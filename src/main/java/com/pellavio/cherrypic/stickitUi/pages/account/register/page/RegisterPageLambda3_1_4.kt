/*
 * Singleton zero-argument callback whose invoke does nothing but return Unit.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

internal object RegisterPageLambda3_1_4 : Function0<Unit> {
    override fun invoke() = Unit
}
