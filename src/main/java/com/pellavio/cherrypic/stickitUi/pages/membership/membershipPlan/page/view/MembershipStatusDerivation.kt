/*
 * Derives the preview membership status from two boolean states, as the function
 * PlanCompareViewModel hands to derivedStateOf for membershipStatus. Each call reads both flags
 * and returns a sample CherrypicerValue whose subscription and ticket parts match the flags that
 * are on, or null when neither is.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

import androidx.compose.runtime.MutableState

import com.pellavio.cherrypic.data.enumData.type.ETypeCherrypicerState
import com.pellavio.cherrypic.data.enumData.type.ETypePaymentMethod
import com.pellavio.cherrypic.data.enumData.type.ETypeSubscriptionPackageState
import com.pellavio.cherrypic.models.vo.subscription.CherrypicerValue
import com.pellavio.cherrypic.models.vo.subscription.SubscriptionValue
import com.pellavio.cherrypic.models.vo.subscription.TicketValue
import com.pellavio.cherrypic.utils.date.epochSecond.getCurrentEpochSecondMillis
import com.pellavio.cherrypic.utils.date.epochSecond.toServerFormString

/**
 * Takes the states PlanCompareViewModel passes in, so changing either state changes the next
 * result.
 */
internal class MembershipStatusDerivation(
    private val subscribingMembership: MutableState<Boolean>,
    private val purchasedMembershipTicket: MutableState<Boolean>,
) : () -> CherrypicerValue? {

    override fun invoke(): CherrypicerValue? {
        // endDateServerForm comes from the current time on every call, while the start, end and
        // next-payment dates stay fixed.
        return when {
            // The both-flags case must come first; placed lower, a single-flag branch would match
            // first and drop one of the two parts.
            subscribingMembership.value && purchasedMembershipTicket.value -> {
                CherrypicerValue(
                    startDate = "2024-04-11",
                    endDate = "2024-05-11",
                    endDateServerForm = toServerFormString(getCurrentEpochSecondMillis())!!,
                    subscriptionValue = SubscriptionValue(
                        nextPayment = "2024-06-11",
                        paymentData = ETypePaymentMethod.IAP,
                        state = ETypeSubscriptionPackageState.active,
                    ),
                    ticketValue = TicketValue(
                        paymentData = ETypePaymentMethod.IAP,
                        state = ETypeCherrypicerState.active,
                    ),
                )
            }

            // Reached only when the ticket flag is off: subscribing true and ticket false gives
            // subscriptionValue with no ticketValue argument.
            subscribingMembership.value -> {
                CherrypicerValue(
                    startDate = "2024-04-11",
                    endDate = "2024-05-11",
                    endDateServerForm = toServerFormString(getCurrentEpochSecondMillis())!!,
                    subscriptionValue = SubscriptionValue(
                        nextPayment = "2024-06-11",
                        paymentData = ETypePaymentMethod.IAP,
                        state = ETypeSubscriptionPackageState.active,
                    ),
                )
            }

            // Reached only when subscribing is false and the ticket is held, so only ticketValue
            // is passed.
            purchasedMembershipTicket.value -> {
                CherrypicerValue(
                    startDate = "2024-04-11",
                    endDate = "2024-05-11",
                    endDateServerForm = toServerFormString(getCurrentEpochSecondMillis())!!,
                    ticketValue = TicketValue(
                        paymentData = ETypePaymentMethod.IAP,
                        state = ETypeCherrypicerState.active,
                    ),
                )
            }

            else -> null
        }
    }
}
