/*
 * Defines a no-argument callback with an empty body that colorViewCloseButton passes as onClick.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

val colorViewCloseClick: () -> Unit = {
}
