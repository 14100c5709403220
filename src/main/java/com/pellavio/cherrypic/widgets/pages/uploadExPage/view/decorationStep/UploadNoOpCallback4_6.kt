package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

/**
 * Holds a shared lambda taking nothing and doing nothing when it is called.
 */
val UploadNoOpCallback4_6: () -> Unit = {}
