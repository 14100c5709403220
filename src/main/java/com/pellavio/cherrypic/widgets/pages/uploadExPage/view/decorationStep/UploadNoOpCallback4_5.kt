package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

/**
 * Holds a parameterless lambda that returns Unit without touching any state.
 */
val UploadNoOpCallback4_5: () -> Unit = {}
