/*
 * Holds a lambda that discards its Brush and Int arguments and returns Unit.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Brush

val UploadBrushNoOp4_2_3_7_1: (Brush, Int) -> Unit = { _, _ -> }
