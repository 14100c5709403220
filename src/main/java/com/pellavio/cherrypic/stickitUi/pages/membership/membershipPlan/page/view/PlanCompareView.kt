package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.pellavio.cherrypic.data.theme.CherrypicTheme

// Preview of the plan comparison, with local states standing in for the
// subscription and purchase flags.
@Preview
@Composable
private fun CompareViewPreview() {
    // Each flag is remembered so a toggle survives recomposition. The same state objects go to
    // both the view model and PreviewContent, so a change made through either is seen by the
    // other.
    val subscribingMembership = remember { mutableStateOf(false) }
    val cannotSubscribe = remember { mutableStateOf(false) }
    val purchasedMembershipTicket = remember { mutableStateOf(false) }
    val purchasedStudioPlan = remember { mutableStateOf(false) }
    val purchasedStylePlan = remember { mutableStateOf(false) }
    // The first plan, index 0, starts selected.
    val selected = remember { mutableStateOf(0) }
    // The style plan state backs cherrypicMembershipTicket and the studio plan state backs
    // fastStickItPlanTicket.
    val vm = object : PlanCompareViewModel(
        cannotSubscribe = cannotSubscribe,
        subscribingMembership = subscribingMembership,
        stickItMembershipTicket = purchasedMembershipTicket,
        cherrypicMembershipTicket = purchasedStylePlan,
        fastStickItPlanTicket = purchasedStudioPlan,
    ) {
        // Builds a local file name from the index, so index 2 gives "video_2.mp4".
        override fun resolveVideoUrl(index: Int): String = "video_$index.mp4"

        // Subscribing does nothing in the preview, so no flag changes from it.
        override fun subscribe() {}
    }

    CherrypicTheme {
        BoxWithConstraints {
            PreviewContent(
                vm = vm,
                selected = selected,
                subscribingMembership = subscribingMembership,
                cannotSubscribe = cannotSubscribe,
                purchasedMembershipTicket = purchasedMembershipTicket,
                purchasedStylePlan = purchasedStylePlan,
                purchasedStudioPlan = purchasedStudioPlan,
            )
        }
    }
}
