/*
 * Runs the caller's disconnect callback once, passing nothing and returning nothing.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView

private fun onDisconnected(onDisconnected: () -> Unit)
{
    onDisconnected()
}
