/*
 * A shared no-argument action that does nothing when invoked.
 */
package com.pellavio.cherrypic.widgets.common.view.cabinetPicker

object EmptyClickAction : () -> Unit {
    override fun invoke() {}
}
