/*
 * Defines a callback that takes an Int index and ignores it, because its body is empty.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

val colorViewLambda2Callback: (Int) -> Unit = { index ->
}
