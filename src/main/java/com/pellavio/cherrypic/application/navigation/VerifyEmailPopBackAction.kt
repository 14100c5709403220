/*
 * Function object that forwards each invocation to the wrapped popBack callback.
 */
package com.pellavio.cherrypic.application.navigation

internal class VerifyEmailPopBackAction(private val popBack: () -> Unit) : () -> Unit {
    override fun invoke() {
        popBack()
    }
}
