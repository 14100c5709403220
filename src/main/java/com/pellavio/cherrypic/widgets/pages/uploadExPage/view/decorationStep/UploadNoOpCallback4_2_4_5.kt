package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

/**
 * Holds an argumentless lambda with an empty body, so invoking it changes nothing.
 */
val UploadNoOpCallback4_2_4_5: () -> Unit = {}
