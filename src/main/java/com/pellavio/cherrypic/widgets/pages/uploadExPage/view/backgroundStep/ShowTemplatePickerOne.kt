/*
 * Adapts a boolean setter into a no-argument action that always passes true.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

internal class ShowTemplatePickerOne(
    private val showTemplatePicker: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() = showTemplatePicker(true)
}
