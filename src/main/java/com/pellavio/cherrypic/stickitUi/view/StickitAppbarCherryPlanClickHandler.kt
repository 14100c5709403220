/*
 * Turns a boolean click flag into a navigateToCherryPlan call, made only when the flag is true.
 */
package com.pellavio.cherrypic.stickitUi.view

internal class StickitAppbarCherryPlanClickHandler(
    val navigateToCherryPlan: () -> Unit,
): (Boolean) -> Unit {
    override fun invoke(isClicked: Boolean) = if (isClicked) navigateToCherryPlan()
    else Unit
}
