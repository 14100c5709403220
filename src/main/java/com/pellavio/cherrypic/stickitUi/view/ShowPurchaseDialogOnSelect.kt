/*
 * Adapts a Boolean selection callback to open the purchase dialog, doing nothing when the state is
 * false.
 */
package com.pellavio.cherrypic.stickitUi.view

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ShowPurchaseDialogOnSelect(private val showPurchaseDialog: () -> Unit) :
    Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(state: Boolean) {
        if (state) showPurchaseDialog()
    }

}
