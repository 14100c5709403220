/*
 * Runs the caller's success callback once, with no arguments or result.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

private fun onSuccess(onSuccess: () -> Unit)
{
    onSuccess()
}
