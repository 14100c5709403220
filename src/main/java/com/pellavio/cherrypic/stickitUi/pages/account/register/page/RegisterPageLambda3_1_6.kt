/*
 * Singleton zero-argument callback that performs no work and returns Unit.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

internal object RegisterPageLambda3_1_6 : Function0<Unit> {
    override fun invoke() = Unit
}
