/*
 * Holds a lambda taking a Brush and an Int and doing nothing.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Brush

val UploadBrushNoOp4_2_3_9: (Brush, Int) -> Unit = { _, _ -> }
