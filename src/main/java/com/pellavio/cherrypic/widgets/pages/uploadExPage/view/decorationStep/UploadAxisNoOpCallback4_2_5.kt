/*
 * Holds a shared lambda that accepts an Axis and does nothing.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Axis

val UploadAxisNoOpCallback4_2_5: (Axis) -> Unit = {}
