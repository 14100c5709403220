/*
 * Keeps two fixed composables that render the plan purchase confirm dialog with sample data and
 * differ only in the target plan.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.dialog

import androidx.compose.runtime.Composable

import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan

object ComposableSingletonsPurchasePlanConfirmDialogKt {
    /**
     * CHERRY_STYLE variant with a total price of 1000, 10 remaining tickets and callbacks that do
     * nothing.
     */
    @JvmField
    internal val lambda1: @Composable () -> Unit =
        {
            PurchasePlanConfirmDialog(
                totalPrice = 1000,
                targetPlan = ETypeCherryPlan.CHERRY_STYLE,
                onDismissRequest = { },
                onConfirmRequest = { },
                remainTickets = 10,
            )
        }

    /**
     * Same inputs as lambda1 except the target plan, so any visual difference comes from
     * CHERRY_STUDIO alone.
     */
    @JvmField
    internal val lambda2: @Composable () -> Unit =
        {
            PurchasePlanConfirmDialog(
                totalPrice = 1000,
                targetPlan = ETypeCherryPlan.CHERRY_STUDIO,
                onDismissRequest = { },
                onConfirmRequest = { },
                remainTickets = 10,
            )
        }
}
