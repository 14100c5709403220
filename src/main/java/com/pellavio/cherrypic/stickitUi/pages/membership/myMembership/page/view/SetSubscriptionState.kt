/*
 * Writes one fixed ETypeSubscriptionPackageState into the given MutableState on each call, so
 * Compose readers of that state pick up the new value. Repeated calls leave the state unchanged.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.data.enumData.type.ETypeSubscriptionPackageState

internal class SetSubscriptionState(
    private val subscriptionState: MutableState<ETypeSubscriptionPackageState>,
    private val newState: ETypeSubscriptionPackageState,
) : () -> Unit {
    override fun invoke() {
        subscriptionState.value = newState
    }
}
