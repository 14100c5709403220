/*
 * Calls submit only when given true; false does nothing.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.pages

class SubmitWhenChecked(
    private val submit: () -> Unit
):(Boolean) -> Unit {
    override fun invoke(isFirstPage: Boolean) {
        if (isFirstPage) {
            submit()
        }
    }
}
