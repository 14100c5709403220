/*
 * Holds a lambda that takes an Axis, ignores it, and returns Unit.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Axis

val UploadAxisNoOpCallback4_3: (Axis) -> Unit = {}
