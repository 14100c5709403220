/*
 * Implements MembershipViewModelBase by reading seven caller-owned MutableState values, so a
 * change to any of them shows up on the next read of this model. Login is always reported as true,
 * and the cherry balance and every price are constants. Membership status is derived from the
 * subscription, ticket, androidIap and subscriptionState values through
 * MembershipStatusComputation. Plan checks and receipts read the style and studio flags.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import com.pellavio.cherrypic.data.enumData.type.ETypeCherryPlan
import com.pellavio.cherrypic.data.enumData.type.ETypeSubscriptionPackageState
import com.pellavio.cherrypic.models.vo.subscription.CherryPlanReceiptValue
import com.pellavio.cherrypic.models.vo.subscription.CherrypicerValue
import com.pellavio.cherrypic.stickitUi.pages.membership.MembershipViewModelBase

/**
 * The caller owns these states; this class only reads their values and never writes them.
 */
internal class MembershipPlanPreviewViewModel(
    private val cannotSubscribe: MutableState<Boolean>,
    private val subscribingMembership: MutableState<Boolean>,
    private val purchasedMembershipTicket: MutableState<Boolean>,
    private val androidIap: MutableState<Boolean>,
    private val subscriptionState: MutableState<ETypeSubscriptionPackageState>,
    private val purchasedStylePlan: MutableState<Boolean>,
    private val purchasedStudioPlan: MutableState<Boolean>,
) : MembershipViewModelBase {

    override val isLogin: Boolean = true
    override val cannotStartSubscribe: Boolean get() = cannotSubscribe.value

    /**
     * derivedStateOf runs MembershipStatusComputation, which reads the four states, so the result
     * is recomputed when any of them changes.
     */
    override val membershipStatus: State<CherrypicerValue?>
        get() = derivedStateOf(
            MembershipStatusComputation(
                subscribingMembership = subscribingMembership,
                purchasedMembershipTicket = purchasedMembershipTicket,
                androidIap = androidIap,
                subscriptionState = subscriptionState,
            ),
        )

    override val cherryBalance: State<Int> get() = mutableStateOf(1000)

    override val isSubscribingMembership: Boolean get() = subscribingMembership.value
    override val isPurchasedMembershipTicket: Boolean get() = purchasedMembershipTicket.value

    /**
     * True when either flag is set; for example, subscribing false and ticket true gives true.
     */
    override val usingMembership: Boolean
        get() = subscribingMembership.value || purchasedMembershipTicket.value

    /**
     * Any type other than CHERRY_STYLE reads the studio flag, so only the style plan is checked
     * against its own flag.
     */
    override fun isPlanPurchased(type: ETypeCherryPlan): Boolean {
        return if (type == ETypeCherryPlan.CHERRY_STYLE) purchasedStylePlan.value else purchasedStudioPlan.value
    }

    /**
     * A receipt comes back only when the type matches and that plan's flag is set. Both plans get
     * the same expiry and a bonus of 7. Any other type, or an unset flag, gives null.
     */
    override fun getPlanReceipt(type: ETypeCherryPlan): CherryPlanReceiptValue? {
        return when {
            type == ETypeCherryPlan.CHERRY_STYLE && purchasedStylePlan.value -> CherryPlanReceiptValue(
                packageExpiryDate = "2024-05-11",
                bonusDate = 7,
            )
            type == ETypeCherryPlan.CHERRY_STUDIO && purchasedStudioPlan.value -> CherryPlanReceiptValue(
                packageExpiryDate = "2024-05-11",
                bonusDate = 7,
            )
            else -> null
        }
    }

    /**
     * Every plan type gets the same price, 10.
     */
    override fun getPlanPrice(type: ETypeCherryPlan): Int = 10
    override val membershipSubscribePrice: String = "₩1,900"
    override val membershipSubscribeOriginalPrice: String = "₩2,500"
    override val membershipTicketPrice: String = "10"
    override val membershipTicketOriginalPrice: String = "₩5,100"
}
