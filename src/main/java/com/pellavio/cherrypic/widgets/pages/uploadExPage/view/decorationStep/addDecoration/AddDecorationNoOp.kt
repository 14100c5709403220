/*
 * Provides a no-argument callback that does nothing when invoked.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration

internal object AddDecorationNoOp : () -> Unit {
    override fun invoke() {
    }
}
