/*
 * Read-only contract the membership screens use for display prices, subscription and login flags,
 * and per-plan price, purchase and receipt lookups. Only cherryBalance and membershipStatus are
 * Compose State, so only reads of those two track later changes through the State; the rest are
 * plain values.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership

import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.models.vo.subscription.CherryPlanReceiptValue
import com.pellavio.cherrypic.models.vo.subscription.CherrypicerValue

@Stable
interface MembershipViewModelBase {
    val membershipSubscribePrice: String
    val membershipSubscribeOriginalPrice: String

    val membershipTicketPrice: String
    val membershipTicketOriginalPrice: String

    val cannotStartSubscribe: Boolean
    val usingMembership: Boolean

    val cherryBalance: State<Int>

    val isSubscribingMembership: Boolean

    val isPurchasedMembershipTicket: Boolean

    fun getPlanPrice(type: ETypeCherryPlan): Int

    fun isPlanPurchased(type: ETypeCherryPlan): Boolean

    /**
     * Nullable result, so callers must handle a plan that has no receipt.
     */
    fun getPlanReceipt(type: ETypeCherryPlan): CherryPlanReceiptValue?

    val isLogin: Boolean

    val membershipStatus: State<CherrypicerValue?>
}
