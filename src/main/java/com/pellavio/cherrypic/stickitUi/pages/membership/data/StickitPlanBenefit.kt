/*
 * Defines the fixed set of plan benefits shown on the membership plan pages and maps each one to
 * its icon, plan name, title text, message text and image. The companion groups the eleven
 * benefits into three lists (style, studio and membership), which planNameRes uses to find a
 * benefit's plan; the other mappers switch on each object directly. Strings come from the app's
 * resources (aliased CherrypicR), while drawables come from the stickit UI module's R.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.R as CherrypicR
import com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view.getPlanNameTextRes
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * Sealed, so the when expressions in textRes, messageRes and imageRes fail to compile until a new
 * object is mapped, but planNameRes silently sends an object to its else branch unless it is also
 * added to a companion list.
 */
sealed class StickitPlanBenefit {
    companion object {
        /**
         * A getter, so every read builds a fresh list; list order is the order callers iterate.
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
         * The two studio benefits; planNameRes checks this list second.
         */
        val studioPlanBenefits: List<StickitPlanBenefit>
            get() = listOf(BrushStdio, CanvasAssistant)
        /**
         * Lists ProfileBadge before CommentPin, unlike the declarations below, so iteration
         * follows this order.
         */
        val membershipBenefits: List<StickitPlanBenefit>
            get() = listOf(AllPlanAvailable,ProfileBadge, CommentPin)
    }
    /**
     * Singleton objects, so the when branches and the in checks compare by identity.
     */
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

/**
 * Draws the benefit's icon tinted with color; every icon is 20.dp high, while widths vary from
 * 13.dp to 20.dp per drawable.
 */
@Composable
fun StickitPlanBenefit.Icon(
    color: Color
) {
    when(this) {
        StickitPlanBenefit.AllPlanAvailable -> {
            CherrypicNewIcon(
                id = R.drawable.all_stickit_membership_icon,
                color = color,
                width = 13.dp,
                height = 20.dp
            )
        }
        StickitPlanBenefit.ProfileBadge -> {
            CherrypicNewIcon(
                id = R.drawable.plan_page_badge_icon,
                color = color,
                width = 20.dp,
                height = 20.dp
            )
        }
        // Same drawable and size as PostPin, so these two benefits show identical icons.
        StickitPlanBenefit.CommentPin -> {
            CherrypicNewIcon(
                id = R.drawable.all_pin_icon,
                color = color,
                width = 15.dp,
                height = 20.dp
            )
        }
        StickitPlanBenefit.BrushStdio -> {
            CherrypicNewIcon(
                id = R.drawable.plan_page_brush_icon,
                color = color,
                width = 16.dp,
                height = 20.dp
            )
        }
        StickitPlanBenefit.CanvasAssistant -> {
            CherrypicNewIcon(
                id = R.drawable.my_page_stats_sticker_layer2,
                color = color,
                width = 20.dp,
                height = 20.dp
            )
        }
        StickitPlanBenefit.CalendarView -> {
            CherrypicNewIcon(
                id = R.drawable.post_page_calendar_icon,
                color = color,
                width = 20.dp,
                height = 20.dp
            )
        }
        StickitPlanBenefit.ColorTheme -> {
            CherrypicNewIcon(
                id = R.drawable.user_profile_page_subscription_benefit_color_theme,
                color = color,
                width = 16.dp,
                height = 20.dp
            )
        }
        StickitPlanBenefit.SocialLink -> {
            CherrypicNewIcon(
                id = R.drawable.user_profile_social_link_ect,
                color = color,
                width = 20.dp,
                height = 20.dp
            )
        }
        StickitPlanBenefit.PostPin -> {
            CherrypicNewIcon(
                id = R.drawable.all_pin_icon,
                color = color,
                width = 15.dp,
                height = 20.dp
            )
        }
        StickitPlanBenefit.InfiniteNameTicket -> {
            CherrypicNewIcon(
                id = R.drawable.my_page_edit_icon,
                color = color,
                width = 16.dp,
                height = 20.dp
            )
        }
        StickitPlanBenefit.InfiniteGuestBook -> {
            CherrypicNewIcon(
                id = R.drawable.plan_page_guest_book_icon,
                color = color,
                width = 20.dp,
                height = 20.dp
            )
        }
    }
}

/**
 * Finds the plan through list membership, checked in the order membership, studio, style, and
 * passes 0, 1 or 2 to getPlanNameTextRes. Example: BrushStdio is not in membershipBenefits but is
 * in studioPlanBenefits, so it yields 1.getPlanNameTextRes(). Each object now sits in exactly one
 * list, so check order matters only if a benefit joins two lists; a benefit in none falls to else
 * and gets 0, the same as membership. Each in check calls a getter and builds a new list.
 */
fun StickitPlanBenefit.planNameRes(): Int {
    return when(this) {
        in StickitPlanBenefit.membershipBenefits -> 0.getPlanNameTextRes()
        in StickitPlanBenefit.studioPlanBenefits -> 1.getPlanNameTextRes()
        in StickitPlanBenefit.stylePlanBenefits -> 2.getPlanNameTextRes()
        else -> 0.getPlanNameTextRes()
    }
}

/**
 * Returns a string resource id from CherrypicR, not the text itself, so callers must resolve it
 * through a Context or composable.
 */
fun StickitPlanBenefit.textRes(): Int {
    return when(this) {
        StickitPlanBenefit.AllPlanAvailable -> CherrypicR.string.subscription_plan_benefit_1_content
        StickitPlanBenefit.ProfileBadge -> CherrypicR.string.subscription_plan_page_benefit_2_profile_badge
        StickitPlanBenefit.CommentPin -> CherrypicR.string.subscription_plan_page_benefit_3_pin_comment
        StickitPlanBenefit.BrushStdio -> CherrypicR.string.subscription_plan_page_package_item_30_cherry_studio_1
        StickitPlanBenefit.CanvasAssistant -> CherrypicR.string.subscription_plan_page_plan_introduce_cherry_studio_ai_assistant_title
        StickitPlanBenefit.CalendarView -> CherrypicR.string.subscription_plan_page_package_item_30_cherry_style_1
        StickitPlanBenefit.ColorTheme -> CherrypicR.string.subscription_plan_page_package_item_30_cherry_style_2
        StickitPlanBenefit.SocialLink -> CherrypicR.string.subscription_plan_page_package_item_30_cherry_style_3
        StickitPlanBenefit.PostPin -> CherrypicR.string.subscription_plan_page_package_item_30_cherry_style_4_
        StickitPlanBenefit.InfiniteNameTicket -> CherrypicR.string.subscription_plan_page_package_item_30_cherry_style_5
        StickitPlanBenefit.InfiniteGuestBook -> CherrypicR.string.subscription_plan_page_package_item_30_cherry_style_6
    }
}

/**
 * Message string id per benefit; keys are numbered within each plan in the same order as the
 * companion lists (membership 1 to 3, studio 1 to 2, style 1 to 6), so reordering a list does not
 * renumber them.
 */
fun StickitPlanBenefit.messageRes(): Int {
    return when(this) {
        StickitPlanBenefit.AllPlanAvailable -> CherrypicR.string.subscription_plan_page_membership_benefit_1
        StickitPlanBenefit.ProfileBadge -> CherrypicR.string.subscription_plan_page_membership_benefit_2
        StickitPlanBenefit.CommentPin -> CherrypicR.string.subscription_plan_page_membership_benefit_3
        StickitPlanBenefit.BrushStdio -> CherrypicR.string.subscription_plan_page_studio_plan_benefit_1
        StickitPlanBenefit.CanvasAssistant -> CherrypicR.string.subscription_plan_page_studio_plan_benefit_2
        StickitPlanBenefit.CalendarView -> CherrypicR.string.subscription_plan_page_style_plan_benefit_1
        StickitPlanBenefit.ColorTheme -> CherrypicR.string.subscription_plan_page_style_plan_benefit_2
        StickitPlanBenefit.SocialLink -> CherrypicR.string.subscription_plan_page_style_plan_benefit_3
        StickitPlanBenefit.PostPin -> CherrypicR.string.subscription_plan_page_style_plan_benefit_4
        StickitPlanBenefit.InfiniteNameTicket -> CherrypicR.string.subscription_plan_page_style_plan_benefit_5
        StickitPlanBenefit.InfiniteGuestBook -> CherrypicR.string.subscription_plan_page_style_plan_benefit_6
    }
}


/**
 * Illustration per benefit, taken from the stickit UI module's R rather than CherrypicR, and
 * numbered within each plan the same way as messageRes.
 */
fun StickitPlanBenefit.imageRes(): Int {
    return when(this) {
        StickitPlanBenefit.AllPlanAvailable -> R.drawable.subscription_plan_page_membership_image_1
        StickitPlanBenefit.ProfileBadge -> R.drawable.subscription_plan_page_membership_image_2
        StickitPlanBenefit.CommentPin -> R.drawable.subscription_plan_page_membership_image_3
        StickitPlanBenefit.BrushStdio -> R.drawable.subscription_plan_page_studio_plan_image_1
        StickitPlanBenefit.CanvasAssistant -> R.drawable.subscription_plan_page_studio_plan_image_2
        StickitPlanBenefit.CalendarView -> R.drawable.subscription_plan_page_style_plan_image_1
        StickitPlanBenefit.ColorTheme -> R.drawable.subscription_plan_page_style_plan_image_2
        StickitPlanBenefit.SocialLink -> R.drawable.subscription_plan_page_style_plan_image_3
        StickitPlanBenefit.PostPin -> R.drawable.subscription_plan_page_style_plan_image_4
        StickitPlanBenefit.InfiniteNameTicket -> R.drawable.subscription_plan_page_style_plan_image_5
        StickitPlanBenefit.InfiniteGuestBook -> R.drawable.subscription_plan_page_style_plan_image_6
    }
}
