/*
 * A singleton no-argument callback whose invoke returns without any effect.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

internal object NoOpAction2 : () -> Unit {
    override fun invoke() { }
}
