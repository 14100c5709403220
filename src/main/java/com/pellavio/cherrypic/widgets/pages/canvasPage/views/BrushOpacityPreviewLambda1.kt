/*
 * Defines a composable lambda with an empty body, so invoking it emits no UI.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.compose.runtime.Composable

val brushOpacityPreviewLambda1: @Composable () -> Unit = {
}
