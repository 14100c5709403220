/*
 * Callable that first closes the activity together with the activities below it that share its
 * affinity, then clears the view model's subscription purchase token.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.appcompat.app.AppCompatActivity

internal class FinishAppAndClearToken(
    private val activity: AppCompatActivity,
    private val viewModel: NewHomeViewModel,
) : () -> Unit {

    override fun invoke(
    ) {
        activity.finishAffinity()
        viewModel.clearSubscriptionPackagePurchaseToken()
    }
}
