package com.pellavio.cherrypic.stickitUi.pages.membership.data

/**
 * index is a display label, not a unique key: numbering restarts at "01" in each plan group, so
 * BrushStdio and CalendarView both carry "01".
 */
sealed class StickitPlanIntroduction(
    val index: String,
) {
    object StylePlanAvailable : StickitPlanIntroduction("01")
    object StudioPlanAvailable : StickitPlanIntroduction("02")
    object ProfileBadge : StickitPlanIntroduction("03")
    object CommentPin : StickitPlanIntroduction("04")

    /**
     * Studio plan entries, numbered from "01" again.
     */
    object BrushStdio :StickitPlanIntroduction("01")
    object CanvasAssistant :StickitPlanIntroduction("02")

    /**
     * Style plan entries, numbered "01" to "06".
     */
    object CalendarView :StickitPlanIntroduction("01")
    object ColorTheme :StickitPlanIntroduction("02")
    object SocialLink :StickitPlanIntroduction("03")
    object PostPin :StickitPlanIntroduction("04")
    object InfiniteNameTicket :StickitPlanIntroduction("05")
    object InfiniteGuestBook :StickitPlanIntroduction("06")

    companion object {
        /**
         * Each getter builds a new list on every read, in display order, which should match the
         * index labels.
         */
        val membershipIntroductions: List<StickitPlanIntroduction>
            get() = listOf(
                StylePlanAvailable,
                StudioPlanAvailable,
                ProfileBadge,
                CommentPin
            )
        val studioPlanIntroductions: List<StickitPlanIntroduction>
            get() = listOf(
                BrushStdio,
                CanvasAssistant
            )
        val stylePlanIntroductions: List<StickitPlanIntroduction>
            get() = listOf(
                CalendarView,
                ColorTheme,
                SocialLink,
                PostPin,
                InfiniteNameTicket,
                InfiniteGuestBook
            )
    }
}
