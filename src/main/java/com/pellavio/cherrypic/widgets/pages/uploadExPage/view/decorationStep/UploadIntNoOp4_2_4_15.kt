package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

/**
 * Holds a lambda accepting one Int that returns Unit without any effect.
 */
val UploadIntNoOp4_2_4_15: (Int) -> Unit = {}
