/*
 * Defines the fixed feature introductions shown on the subscription plan pages, grouped into three
 * lists, and maps each one to an illustration and a string resource. Each entry carries a
 * two-digit index string that restarts at "01" in each group, so an index is only unique within
 * its own list. Callers take one of the companion lists and, for each entry, render
 * IntroductionImage and resolve textRes. Both extensions use exhaustive when expressions over the
 * sealed class, so adding an object without adding a branch to each one fails to compile.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.data

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.stickitUi.component.image.StickitImage

/**
 * index is a display label, not an identifier: several objects share the same value, such as "01"
 * for StylePlanAvailable, BrushStdio and CalendarView.
 */
sealed class StickitPlanIntroduction(
    val index: String,
) {
    /**
     * Membership group, indexed "01" to "04" in the same order as membershipIntroductions.
     */
    object StylePlanAvailable : StickitPlanIntroduction("01")
    object StudioPlanAvailable : StickitPlanIntroduction("02")
    object ProfileBadge : StickitPlanIntroduction("03")
    object CommentPin : StickitPlanIntroduction("04")

    /**
     * Studio plan group; its index numbering starts over at "01".
     */
    object BrushStdio :StickitPlanIntroduction("01")
    object CanvasAssistant :StickitPlanIntroduction("02")

    /**
     * Style plan group, indexed "01" to "06" in the same order as stylePlanIntroductions.
     */
    object CalendarView :StickitPlanIntroduction("01")
    object ColorTheme :StickitPlanIntroduction("02")
    object SocialLink :StickitPlanIntroduction("03")
    object PostPin :StickitPlanIntroduction("04")
    object InfiniteNameTicket :StickitPlanIntroduction("05")
    object InfiniteGuestBook :StickitPlanIntroduction("06")

    companion object {
        /**
         * Each getter builds a new list on every access, and list order matches the index order of
         * its group.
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

/**
 * Draws the entry's illustration at a fixed 108 by 65 dp. Some drawables are shared:
 * StylePlanAvailable and ColorTheme both use the palette image, StudioPlanAvailable and BrushStdio
 * the brush image, and CommentPin and PostPin the pin image. The content description includes the
 * object's toString() result.
 */
@Composable
fun StickitPlanIntroduction.IntroductionImage() =
    StickitImage(
        resId = when (this) {
            StickitPlanIntroduction.StylePlanAvailable -> R.drawable.plan_page_palette_image
            StickitPlanIntroduction.StudioPlanAvailable -> R.drawable.plan_page_brush_image
            StickitPlanIntroduction.ProfileBadge -> R.drawable.plan_page_badge_image
            StickitPlanIntroduction.CommentPin -> R.drawable.plan_page_pin_image
            StickitPlanIntroduction.BrushStdio -> R.drawable.plan_page_brush_image
            StickitPlanIntroduction.CanvasAssistant -> R.drawable.plan_page_assistant_image
            StickitPlanIntroduction.CalendarView -> R.drawable.plan_page_calendar_image
            StickitPlanIntroduction.ColorTheme -> R.drawable.plan_page_palette_image
            StickitPlanIntroduction.SocialLink -> R.drawable.plan_page_social_link_image
            StickitPlanIntroduction.PostPin -> R.drawable.plan_page_pin_image
            StickitPlanIntroduction.InfiniteNameTicket -> R.drawable.plan_page_name_ticket_image
            StickitPlanIntroduction.InfiniteGuestBook -> R.drawable.plan_page_guest_book_image
        },
        modifier = Modifier
            .size(
                width = 108.dp,
                height = 65.dp,
            ),
        contentDescription = "plan_introduce_image_$this",
    )

/**
 * Resolves the label through the app module's R, not the ui module's R used for the drawables.
 * Each string name's numeric suffix matches the entry's index within its group.
 */
@StringRes
fun StickitPlanIntroduction.textRes(): Int {
    return when (this) {
        StickitPlanIntroduction.StylePlanAvailable -> com.pellavio.cherrypic.R.string.subscription_plan_page_introduce_membership_1
        StickitPlanIntroduction.StudioPlanAvailable -> com.pellavio.cherrypic.R.string.subscription_plan_page_introduce_membership_2
        StickitPlanIntroduction.ProfileBadge -> com.pellavio.cherrypic.R.string.subscription_plan_page_introduce_membership_3
        StickitPlanIntroduction.CommentPin -> com.pellavio.cherrypic.R.string.subscription_plan_page_introduce_membership_4
        StickitPlanIntroduction.BrushStdio -> com.pellavio.cherrypic.R.string.subscription_plan_page_introduce_studio_plan_1
        StickitPlanIntroduction.CanvasAssistant -> com.pellavio.cherrypic.R.string.subscription_plan_page_introduce_studio_plan_2
        StickitPlanIntroduction.CalendarView -> com.pellavio.cherrypic.R.string.subscription_plan_page_introduce_style_plan_1
        StickitPlanIntroduction.ColorTheme -> com.pellavio.cherrypic.R.string.subscription_plan_page_introduce_style_plan_2
        StickitPlanIntroduction.SocialLink -> com.pellavio.cherrypic.R.string.subscription_plan_page_introduce_style_plan_3
        StickitPlanIntroduction.PostPin -> com.pellavio.cherrypic.R.string.subscription_plan_page_introduce_style_plan_4
        StickitPlanIntroduction.InfiniteNameTicket -> com.pellavio.cherrypic.R.string.subscription_plan_page_introduce_style_plan_5
        StickitPlanIntroduction.InfiniteGuestBook -> com.pellavio.cherrypic.R.string.subscription_plan_page_introduce_style_plan_6
    }
}
