package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

/**
 * Holds a parameterless lambda whose empty body returns Unit when it is called.
 */
val UploadNoOpCallback4_2_4_11: () -> Unit = {}
