package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

/**
 * Holds a lambda taking no arguments whose call has no effect.
 */
val UploadNoOpCallback4_2_4_9: () -> Unit = {}
