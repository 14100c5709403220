/*
 * Adapts a close callback into a reusable no-argument function object.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog

internal class CloseViewAction(
    private val closeView: () -> Unit
) : () -> Unit {
    override fun invoke() {
        closeView()
    }
}
