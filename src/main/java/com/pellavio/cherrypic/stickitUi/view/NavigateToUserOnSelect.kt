/*
 * Turns a Boolean selection callback into navigation to the captured user's page, firing only when
 * the state is true.
 */
package com.pellavio.cherrypic.stickitUi.view

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class NavigateToUserOnSelect(
    private val navigateToUserPage: (Long) -> Unit,
    private val userId: Long
) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(state: Boolean) {
        if (state) navigateToUserPage(userId)
    }

}
