/*
 * Copies each reported Float into the shared itemToolX state, where any reader of that state sees
 * it.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.runtime.MutableFloatState

internal class ItemToolXUpdate(private val itemToolX: MutableFloatState) : (Float) -> Unit {
    override fun invoke(it: Float) { itemToolX.floatValue = it }
}
