package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

/**
 * Holds an argumentless lambda whose invocation has no effect beyond returning Unit.
 */
val UploadNoOpCallback4_7: () -> Unit = {}
