/*
 * When invoked, this no-argument callable passes false to showSnackbar.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal class ShowSnackbarFalse(
    private val showSnackbar: (Boolean) -> Unit,
) : () -> Unit {

    override fun invoke(
    ) { showSnackbar(false) }
}
