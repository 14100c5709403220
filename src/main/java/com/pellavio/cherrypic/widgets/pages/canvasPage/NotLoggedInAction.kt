/*
 * Handles an action that needs a logged-in user. It shows the not-logged-in message as a toast,
 * then navigates to the accounts screen.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

internal class NotLoggedInAction(private val toast: (String) -> Unit, private val notLoginMessage: String, private val navigateToAccounts: () -> Unit) : () -> Unit {
    override fun invoke() = run { toast(notLoginMessage); navigateToAccounts() }
}
