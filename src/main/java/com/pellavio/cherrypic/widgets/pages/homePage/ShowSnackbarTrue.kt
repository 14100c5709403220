/*
 * When invoked, this no-argument callable passes true to showSnackbar.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

internal class ShowSnackbarTrue(
    private val showSnackbar: (Boolean) -> Unit,
) : () -> Unit {

    override fun invoke(
    ) { showSnackbar(true) }
}
