/*
 * Singleton zero-argument callback whose only effect is returning Unit.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

internal object RegisterPageLambda3_1_8 : Function0<Unit> {
    override fun invoke() = Unit
}
