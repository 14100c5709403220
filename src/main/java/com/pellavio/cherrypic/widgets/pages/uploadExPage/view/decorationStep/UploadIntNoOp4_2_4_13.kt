package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

/**
 * Holds a lambda that discards its Int argument, having no effect when invoked.
 */
val UploadIntNoOp4_2_4_13: (Int) -> Unit = {}
