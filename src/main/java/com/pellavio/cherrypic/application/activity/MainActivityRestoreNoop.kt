/*
 * Suspending callable that does nothing and returns Unit right away when invoked.
 */
package com.pellavio.cherrypic.application.activity

internal object MainActivityRestoreNoop : suspend () -> Unit {
    override suspend fun invoke() = Unit
}
