/*
 * Binds one template value to the select callback so it can be used as a no-argument click action.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

internal class TemplateSelectAction(
    private val selectTemplate: (Int) -> Unit,
    private val value: Int,
) : () -> Unit {

    override fun invoke() = selectTemplate(value)
}
