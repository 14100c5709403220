package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

/**
 * Holds a shared argumentless lambda that returns Unit and does nothing else.
 */
val UploadNoOpCallback4_2_6: () -> Unit = {}
