/*
 * Suspending callable with an empty body that returns Unit immediately when invoked.
 */
package com.pellavio.cherrypic.application.activity

internal object MainActivityStartLaterNoop : suspend () -> Unit {
    override suspend fun invoke() = Unit
}
