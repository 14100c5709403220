package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

/**
 * Holds a single shared lambda that takes an Int and does nothing.
 */
val UploadIntNoOp4_2_4_12: (Int) -> Unit = {}
