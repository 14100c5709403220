/*
 * Holds a lambda that accepts a Float, ignores it, and returns Unit.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

val UploadFloatNoOp4_2_4_8: (Float) -> Unit = {}
