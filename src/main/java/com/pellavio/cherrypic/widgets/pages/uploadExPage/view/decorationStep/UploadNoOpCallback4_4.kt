package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

/**
 * Holds a lambda with no parameters whose empty body performs no work.
 */
val UploadNoOpCallback4_4: () -> Unit = {}
