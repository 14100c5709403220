/*
 * Plan-selection callback that accepts any ETypeCherryPlan and does nothing with it.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan

internal object IgnorePlanSelection : (ETypeCherryPlan) -> Unit {
    override fun invoke(it: ETypeCherryPlan) {
        /* no-op */
    }
}
