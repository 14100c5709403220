/*
 * Calls purchaseCherryPlan only when passed true; false does nothing and returns Unit.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.view.calendar

private class PurchaseOnTrueAction(
    private val purchaseCherryPlan: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = if (p1) purchaseCherryPlan.invoke() else Unit
}
