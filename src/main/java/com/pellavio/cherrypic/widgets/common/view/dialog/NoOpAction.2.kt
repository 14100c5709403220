/*
 * A callback that does nothing, for slots that need a () -> Unit.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
