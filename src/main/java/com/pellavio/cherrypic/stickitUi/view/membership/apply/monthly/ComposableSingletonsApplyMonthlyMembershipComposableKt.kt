/*
 * Holds a composable lambda showing Dialog with fixed text and no-op callbacks.
 */
package com.pellavio.cherrypic.stickitUi.view.membership.apply.monthly

import androidx.compose.runtime.Composable

internal val lambda1: @Composable () -> Unit = {
    Dialog({ }, "maybe", "2023.04.25 ~ 2023.05.24", { }, { })
}
