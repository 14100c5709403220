package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

/**
 * Holds a parameterless lambda that does nothing, returning Unit on every call.
 */
val UploadNoOpCallback4_2_4_4: () -> Unit = {}
