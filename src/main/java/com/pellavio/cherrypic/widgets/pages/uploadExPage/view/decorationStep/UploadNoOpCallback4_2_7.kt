package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

/**
 * Holds a parameterless lambda that does nothing; callers can invoke it freely.
 */
val UploadNoOpCallback4_2_7: () -> Unit = {}
