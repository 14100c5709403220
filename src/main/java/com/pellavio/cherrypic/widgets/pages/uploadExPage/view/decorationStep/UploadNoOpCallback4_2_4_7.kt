package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

/**
 * Holds a parameterless lambda with an empty body that always returns Unit.
 */
val UploadNoOpCallback4_2_4_7: () -> Unit = {}
