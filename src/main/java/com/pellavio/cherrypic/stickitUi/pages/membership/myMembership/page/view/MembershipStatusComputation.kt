/*
 * Builds the CherrypicerValue for a membership from two Boolean flags, an androidIap flag and a
 * subscription state, all held in Compose MutableState. It is a function object given to
 * derivedStateOf, so each value read inside invoke becomes a dependency. The two membership flags
 * decide which parts are filled in.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.data.enumData.type.ETypeCherrypicerState
import com.pellavio.cherrypic.data.enumData.type.ETypePaymentMethod
import com.pellavio.cherrypic.data.enumData.type.ETypeSubscriptionPackageState
import com.pellavio.cherrypic.models.vo.subscription.CherrypicerValue
import com.pellavio.cherrypic.models.vo.subscription.SubscriptionValue
import com.pellavio.cherrypic.models.vo.subscription.TicketValue
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecondMillis
import com.pellavio.cherrypic.utils.date.epochSecond.toServerFormString

internal class MembershipStatusComputation(
    private val subscribingMembership: MutableState<Boolean>,
    private val purchasedMembershipTicket: MutableState<Boolean>,
    private val androidIap: MutableState<Boolean>,
    private val subscriptionState: MutableState<ETypeSubscriptionPackageState>,
) : () -> CherrypicerValue? {
    override fun invoke(): CherrypicerValue? {
        // Branch order matters. Both flags give subscription and ticket parts, subscribing alone
        // gives only the subscription part, ticket alone gives only the ticket part, and neither
        // gives null.
        return if (subscribingMembership.value && purchasedMembershipTicket.value) {
            CherrypicerValue(
                startDate = "2024-04-11",
                endDate = "2024-05-11",
                endDateServerForm = getCurrentEpochSecondMillis().toServerFormString()!!,
                subscriptionValue = SubscriptionValue(
                    nextPayment = "2024-06-11",
                    paymentData = if (androidIap.value) ETypePaymentMethod.google_IAP else ETypePaymentMethod.IAP,
                    state = subscriptionState.value,
                ),
                ticketValue = TicketValue(ETypePaymentMethod.IAP, ETypeCherrypicerState.active),
            )
        } else if (subscribingMembership.value) {
            CherrypicerValue(
                startDate = "2024-04-11",
                endDate = "2024-05-11",
                endDateServerForm = getCurrentEpochSecondMillis().toServerFormString()!!,
                subscriptionValue = SubscriptionValue(
                    nextPayment = "2024-06-11",
                    paymentData = if (androidIap.value) ETypePaymentMethod.google_IAP else ETypePaymentMethod.IAP,
                    state = subscriptionState.value,
                ),
            )
        } else if (purchasedMembershipTicket.value) {
            CherrypicerValue(
                startDate = "2024-04-11",
                endDate = "2024-05-11",
                endDateServerForm = getCurrentEpochSecondMillis().toServerFormString()!!,
                ticketValue = TicketValue(ETypePaymentMethod.IAP, ETypeCherrypicerState.active),
            )
        } else {
            null
        }
    }
}
