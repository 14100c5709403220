package com.pellavio.cherrypic.stickitUi.pages.membership.myMembership.page.view

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.pellavio.cherrypic.data.enumData.type.ETypeSubscriptionPackageState
import com.pellavio.cherrypic.data.theme.CherrypicTheme

// Preview of the membership plan view, backed by local state and a preview view model.
@Composable
@Preview
private fun MembershipPlanViewPreview() {
    // Each flag is remembered so it survives recomposition; the same MutableState objects go to
    // both the view model and the content, so a change made through either is seen by the other.
    val subscribingMembership = remember { mutableStateOf(false) }
    val cannotSubscribe = remember { mutableStateOf(false) }
    val purchasedMembershipTicket = remember { mutableStateOf(false) }
    val purchasedStudioPlan = remember { mutableStateOf(false) }
    val purchasedStylePlan = remember { mutableStateOf(false) }
    val androidIap = remember { mutableStateOf(false) }
    // Starts in the active subscription state; the other flags start false.
    val subscriptionState = remember { mutableStateOf(ETypeSubscriptionPackageState.active) }
    // Built on every recomposition without remember, but it only wraps the remembered states, so
    // no toggled value is lost.
    val viewModel = MembershipPlanViewPreviewViewModel(
        cannotSubscribe = cannotSubscribe,
        subscribingMembership = subscribingMembership,
        purchasedMembershipTicket = purchasedMembershipTicket,
        isAndroidIap = androidIap,
        subscriptionState = subscriptionState,
        purchasedStylePlan = purchasedStylePlan,
        purchasedStudioPlan = purchasedStudioPlan
    )
    CherrypicTheme {
        // BoxWithConstraints supplies the available size to the content it wraps.
        BoxWithConstraints {
            MembershipPlanViewPreviewContent(
                subscribingMembership = subscribingMembership,
                viewModel = viewModel,
                cannotSubscribe = cannotSubscribe,
                purchasedMembershipTicket = purchasedMembershipTicket,
                purchasedStudioPlan = purchasedStudioPlan,
                purchasedStylePlan = purchasedStylePlan,
                isAndroidIap = androidIap,
                subscriptionState = subscriptionState
            )
        }
    }
}
