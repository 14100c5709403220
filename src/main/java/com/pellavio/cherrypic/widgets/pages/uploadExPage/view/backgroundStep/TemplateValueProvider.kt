/*
 * Returns the same template value on every call and serves as an image model.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

internal class TemplateValueProvider(private val value: Int) : () -> Int {
    override fun invoke() = value
}
