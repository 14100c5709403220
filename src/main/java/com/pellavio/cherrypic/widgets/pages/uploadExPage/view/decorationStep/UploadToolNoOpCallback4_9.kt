/*
 * Holds a lambda that takes a Tool, ignores it, and returns Unit.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Tool

val UploadToolNoOpCallback4_9: (Tool) -> Unit = {}
