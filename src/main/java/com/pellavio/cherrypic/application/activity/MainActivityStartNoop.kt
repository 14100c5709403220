/*
 * Suspending callable that performs no work and returns Unit right away.
 */
package com.pellavio.cherrypic.application.activity

internal object MainActivityStartNoop : suspend () -> Unit {
    override suspend fun invoke() = Unit
}
