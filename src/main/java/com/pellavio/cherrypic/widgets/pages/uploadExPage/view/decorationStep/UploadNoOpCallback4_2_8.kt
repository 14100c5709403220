package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

/**
 * Holds an empty parameterless lambda, so calling it only returns Unit.
 */
val UploadNoOpCallback4_2_8: () -> Unit = {}
