/*
 * Adapts onTitleClicked to a Boolean callback that fires only on true.
 */
package com.pellavio.cherrypic.stickitUi.view

internal inline fun titleClickListener(crossinline onTitleClicked: () -> Unit): (Boolean) -> Unit = { isTitleClicked -> if (isTitleClicked) onTitleClicked() }
