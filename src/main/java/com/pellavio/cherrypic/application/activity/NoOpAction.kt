/*
 * Shared callback that does nothing when invoked.
 */
package com.pellavio.cherrypic.application.activity

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
