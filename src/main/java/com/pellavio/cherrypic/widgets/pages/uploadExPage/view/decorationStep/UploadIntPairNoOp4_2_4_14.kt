package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

/**
 * Holds a lambda that takes two Int values and ignores both.
 */
val UploadIntPairNoOp4_2_4_14: (Int, Int) -> Unit = { _, _ -> }
