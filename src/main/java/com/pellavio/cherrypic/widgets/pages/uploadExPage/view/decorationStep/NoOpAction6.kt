/*
 * A singleton no-argument callback that has no effect when called.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

internal object NoOpAction6 : () -> Unit {
    override fun invoke() { }
}
