/*
 * Singleton no-argument action that does nothing when invoked.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
