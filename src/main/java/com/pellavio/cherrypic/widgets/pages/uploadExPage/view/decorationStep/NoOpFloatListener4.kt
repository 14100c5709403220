/*
 * A singleton Float callback that does nothing with its input.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

internal object NoOpFloatListener4 : (Float) -> Unit {
    override fun invoke(p1: Float) { }
}
