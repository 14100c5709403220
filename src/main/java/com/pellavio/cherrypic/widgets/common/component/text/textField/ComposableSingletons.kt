/*
 * Three empty composable lambdas, two without a receiver and one with a ColumnScope receiver;
 * being top-level vals, each is one shared instance.
 */
package com.pellavio.cherrypic.widgets.common.component.text.textField

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Suppress("VariableCompositionError", "UnusedReceiverParameter", "LocalVariableName")
internal val lambda1: @Composable () -> Unit = {
}

/**
 * The ColumnScope receiver lets this fit column-content slots.
 */
@Suppress("VariableCompositionError", "UnusedReceiverParameter", "LocalVariableName")
internal val lambda2: @Composable ColumnScope.() -> Unit = {
}

@Suppress("VariableCompositionError", "UnusedReceiverParameter", "LocalVariableName")
internal val lambda3: @Composable () -> Unit = {
}
