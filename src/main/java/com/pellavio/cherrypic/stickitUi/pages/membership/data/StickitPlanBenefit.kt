package com.pellavio.cherrypic.stickitUi.pages.membership.data

sealed class StickitPlanBenefit {
    companion object {
        /**
         * A getter returns a new list on every access; the objects inside are shared singletons,
         * so list order is the display order.
         */
        val stylePlanBenefits: List<StickitPlanBenefit>
            get() = listOf(
                CalendarView,
                ColorTheme,
                SocialLink,
                PostPin,
                InfiniteNameTicket,
                InfiniteGuestBook
            )
        /**
         * The studio plan has two benefits.
         */
        val studioPlanBenefits: List<StickitPlanBenefit>
            get() = listOf(BrushStdio, CanvasAssistant)
        /**
         * membershipBenefits names AllPlanAvailable, ProfileBadge and CommentPin in that order,
         * which differs from declaration order below.
         */
        val membershipBenefits: List<StickitPlanBenefit>
            get() = listOf(AllPlanAvailable,ProfileBadge, CommentPin)
    }
    object CalendarView : StickitPlanBenefit()
    object ColorTheme : StickitPlanBenefit()
    object SocialLink : StickitPlanBenefit()
    object PostPin : StickitPlanBenefit()
    object InfiniteNameTicket : StickitPlanBenefit()
    object InfiniteGuestBook : StickitPlanBenefit()

    object BrushStdio : StickitPlanBenefit()
    object CanvasAssistant : StickitPlanBenefit()

    object AllPlanAvailable : StickitPlanBenefit()
    object CommentPin : StickitPlanBenefit()
    object ProfileBadge : StickitPlanBenefit()
}
