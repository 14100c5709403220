package com.pellavio.cherrypic.stickitUi.pages.membership.dialog

import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.stickitUi.pages.membership.data.StickitPlanBenefit
import com.pellavio.cherrypic.stickitUi.pages.membership.data.imageRes
import com.pellavio.cherrypic.stickitUi.pages.membership.data.messageRes
import com.pellavio.cherrypic.stickitUi.pages.membership.data.textRes
import com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view.getPlanNameTextRes

/**
 * Holds one fixed composable that shows the plan benefit detail dialog with sample content. The
 * benefit is always AllPlanAvailable and the plan name comes from plan index 0.
 */
object ComposableSingletonsPlanBenefitDetailDialogKt {
    /**
     * Dismissing does nothing here, so the dialog only closes when the caller stops composing it.
     */
    @JvmField
    internal val lambda1: @Composable () -> Unit =
        {
            val testBenefit = StickitPlanBenefit.AllPlanAvailable
            PlanBenefitDetailDialog(
                onDismissRequest = { },
                planNameRes = 0.getPlanNameTextRes(),
                titleTextRes = testBenefit.textRes(),
                messageTextRes = testBenefit.messageRes(),
                imageRes = testBenefit.imageRes(),
                theme = EStickitColorTheme.default(),
            )
        }
}
