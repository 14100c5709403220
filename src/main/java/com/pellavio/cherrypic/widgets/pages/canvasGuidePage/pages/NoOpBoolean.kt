/*
 * Takes a Boolean and does nothing with it on any call.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

private object NoOpBoolean : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
