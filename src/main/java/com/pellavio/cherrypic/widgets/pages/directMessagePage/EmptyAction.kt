/*
 * Shared singleton no-argument function object whose invocation does nothing at all.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
