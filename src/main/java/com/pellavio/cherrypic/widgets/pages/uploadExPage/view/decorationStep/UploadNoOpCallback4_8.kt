package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

/**
 * Holds a parameterless lambda with an empty body, producing only Unit.
 */
val UploadNoOpCallback4_8: () -> Unit = {}
