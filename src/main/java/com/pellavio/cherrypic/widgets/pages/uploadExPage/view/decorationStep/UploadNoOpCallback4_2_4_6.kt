package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

/**
 * Holds a shared parameterless lambda that performs no action when invoked.
 */
val UploadNoOpCallback4_2_4_6: () -> Unit = {}
